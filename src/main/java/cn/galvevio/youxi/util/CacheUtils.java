/*
 * Turns a game id and image url into a cache file name, loads cached images from the image cache
 * folder as drawables, builds local APK paths, and stores or reads API responses in a database
 * cache. Every image helper derives the file name through encodeFileName(gameId, url), so the name
 * used to read must match the one used to write. Response caching keys each entry on the sorted,
 * encoded query string from CommonUtils.encodeUrl, which saveCache and getCache compute the same
 * way.
 */
package cn.galvevio.youxi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import cn.galvevio.youxi.app.AppConfig;
import cn.galvevio.youxi.cache.CacheDBHelper;

import java.io.File;
import java.util.HashMap;

public class CacheUtils {

    public static Drawable getDrawable(Context mContext, String game_id,
            String url) {
        Drawable drawable = null;
        // Only a non-blank url and a positive numeric id reach the file lookup; a non-numeric id
        // makes parseInt throw here.
        boolean canExecute = !StringUtils.isBlank(url)
                && Integer.parseInt(game_id) > 0;
        if (canExecute) {
            String cacheFile = encodeFileName(game_id, url);
            String foldPath = FileUtils.getFolderPath(mContext,
                    AppConfig.CACHE_PATH_IMAGE);
            File file = new File(foldPath, cacheFile);
            if (file != null && file.exists() && file.length() > 0) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // The first decode reads only the dimensions, so the sample size can be chosen
                // before any pixels are allocated.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                o.inJustDecodeBounds = false;
                // Scales down toward a 200-pixel height: an 850-pixel-high image gives 4, while
                // anything under 200 pixels gives 0 and is raised to 1.
                o.inSampleSize = (int) ((float) o.outHeight / 200);
                if (o.inSampleSize <= 0)
                    o.inSampleSize = 1;

                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                        o);
                // Decoding returns null for a file that is not a readable image, which leaves the
                // result null.
                if (bitmap != null) {
                    drawable = new BitmapDrawable(bitmap);
                }
            }
        }
        return drawable;
    }

    public static Drawable getOriginalDrawable(Context mContext,
            String game_id, String url) {
        Drawable drawable = null;
        String cacheFile = encodeFileName(game_id, url);
        String foldPath = FileUtils.getFolderPath(mContext,
                AppConfig.CACHE_PATH_IMAGE);
        File file = new File(foldPath, cacheFile);
        if (file != null && file.exists() && file.length() > 0) {
            // Decodes at full size with no sampling, unlike getDrawable, and skips the id and url
            // checks.
            Bitmap mBit = BitmapFactory.decodeFile(file.getAbsolutePath());
            drawable = new BitmapDrawable(mBit);
        }
        return drawable;
    }

    public static String getGameLocalPath(String url) {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isBlank(url)) {
            // Drops the query from the last '?', then keeps only the last path segment, so an url
            // ending in /game.apk?v=2 gives external storage, the APK cache path, then game.apk
            // with a trailing separator; a blank url yields an empty string.
            if (url.contains("?")) {
                url = url.substring(0, url.lastIndexOf('?'));
            }
            sb.append(Environment.getExternalStorageDirectory())
                    .append(File.separator)
                    .append(AppConfig.CACHE_PATH_APK)
                    .append(File.separator)
                    .append(url.substring(url.lastIndexOf('/') + 1))
                    .append(File.separator);
        }
        return sb.toString();
    }

    public static String getAbsolutePath(Context mContext, String game_id,
            String url) {
        String absoluteFile = null;
        // Returns null when the SD card is not mounted; otherwise the folder path is joined
        // directly with the encoded name.
        if (!SDCardUtils.isMounted())
            return absoluteFile;
        String cacheFile = encodeFileName(game_id, url);
        String foldPath = FileUtils.getFolderPath(mContext,
                AppConfig.CACHE_PATH_IMAGE);
        absoluteFile = new StringBuilder(String.valueOf(foldPath)).append(cacheFile).toString();
        return absoluteFile;
    }

    /**
     * 将传进来的字符串通过规则解析成生成图片所需要的文件名
     * 
     * @param url
     * @return
     */
    public static String encodeFileName(String strGameId, String url) {
        String fileName;
        if (StringUtils.isBlank(url))
            return strGameId + "_";
        else {
            // Only the text after the last '/' is encoded, so id 12 and an url ending in a.png
            // give 12_ followed by the Base64 of a.png.
            fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            return strGameId + "_" + encodeFileName(fileName);
        }
    }

    /**
     * 将传进来的字符串通过BASE 64的规则解析成生成图片所需要的文件名
     * 
     * @param url
     * @return
     */
    public static String encodeFileName(String url) {
        byte[] bytes = url.getBytes();
        return Base64.encode(bytes, 0, bytes.length);
    }

    /**
     * 将Bundle参数编码后生成文件名
     * 
     * @param bundle
     * @return
     */
    public static String encodeFileName(Bundle bundle) {
        String encodeUrl = CommonUtils.encodeUrl(bundle);
        return encodeFileName(encodeUrl);
    }

    public static void saveCache(Context context, Bundle bundle) {
        CacheDBHelper cache2DB = CacheDBHelper.getInstance(context);
        String url = CommonUtils.encodeUrl(bundle);
        HashMap<String, String> hashmap = CommonUtils.requestUrl(context,
                PhoneUtils.getChannelID(context), bundle);
        String errorCode = MapUtils.getString(hashmap, "errorCode");
        // Writes only when the response map has no errorCode and a non-blank body; failed or empty
        // requests write nothing.
        if (StringUtils.isBlank(errorCode)) {
            String response = MapUtils.getString(hashmap, "response");
            if (!StringUtils.isBlank(response)) {
                cache2DB.add("get", "", url, response);
            }
        }
    }

    public static String getCache(Context context, Bundle bundle) {
        CacheDBHelper cache2DB = CacheDBHelper.getInstance(context);
        String url = CommonUtils.encodeUrl(bundle);
        return cache2DB.getBody("get", "", url);
    }

}
