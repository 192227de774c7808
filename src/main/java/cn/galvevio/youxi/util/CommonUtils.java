/*
 * Shared helpers for building and sending API requests and for game list display. encodeUrl turns
 * a Bundle into a deterministic query string; requestUrl prefixes it with the fixed service
 * endpoint, passes it through addFCode4GameUrl and hands it to HttpClientUtils, while
 * getWebGameUrl appends the stored access token to game links. The remaining methods format
 * ratings, sizes and descriptions for views, detect whether the app runs under its own package or
 * an embedded one, and open the system settings screen.
 */
package cn.galvevio.youxi.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.NameValuePair;

public class CommonUtils {

    /**
     * Substring of the package name that marks the stand-alone build in isStandAlone.
     */
    public static final String SING_SINGLE_FALG = "_sinas";

    /**
     * 将Bundle型参数编码
     * 
     * @param parameters
     * @return
     */
    public static String encodeUrl(Bundle parameters) {
        if (parameters != null) {
            ArrayList<String> keyList = new ArrayList<String>();
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String key : parameters.keySet())
                keyList.add(key);
            // Sorting makes the result independent of Bundle key order, so equal parameters give
            // the same string, which the response cache relies on as its key; for {b=2, a=x y} the
            // output is a=x+y&b=2.
            Collections.sort(keyList);
            for (String key : keyList) {
                if (first)
                    first = false;
                else
                    sb.append("&");
                // A key with no String value writes no pair, though its separator is still added.
                if (parameters.getString(key) != null)
                    sb.append(URLEncoder.encode(key) + "="
                            + URLEncoder.encode(parameters.getString(key)));
            }
            return sb.toString();
        }
        return "";
    }

    public static HashMap<String, String> requestUrl(
            Context context, String channelID, Bundle parameters) {
        String urlGame = "http://api.example/appsvc/appsvc.php?"
                + encodeUrl(parameters);
        // The fcode is added after the encoded parameters and joined with '&', since this url
        // already contains '?'.
        urlGame = addFCode4GameUrl(context, urlGame);
        return HttpClientUtils.request(context, channelID, urlGame);
    }

    public static HashMap<String, String> requestUrl(
            Context context, String channelID, String token, Bundle parameters) {
        String urlGame = "http://api.example/appsvc/appsvc.php?"
                + encodeUrl(parameters);
        urlGame = addFCode4GameUrl(context, urlGame);
        // Same as the other overload but forwards the token to HttpClientUtils.
        return HttpClientUtils.request(context, channelID, token, urlGame);
    }

    public static String postUrl(Context context,
            HashMap<String, String> headerMap, ArrayList<NameValuePair> params) {
        return HttpClientUtils.post(context, headerMap,
                "http://api.example/appsvc/appsvc.php", params);
    }

    public static String addFCode4GameUrl(Context context, String url) {
        if (!StringUtils.isBlank(url)) {
            // The first character of the FCODE_KEY metadata value is dropped before use; without
            // that metadata the url is returned unchanged.
            String fcode = MetadataUtils.getMetadata(context, "FCODE_KEY");
            if (!StringUtils.isBlank(fcode)) {
                StringBuffer sb = new StringBuffer();
                if (url.contains("?")) {
                    sb.append(url).append("&fcode=")
                            .append(fcode.substring(1));
                } else {
                    sb.append(url).append("?fcode=")
                            .append(fcode.substring(1));
                }
                url = sb.toString();
            }
        }
        return url;
    }

    /**
     * Gets the index inside {@code}intArray{@code} while the value of the index
     * is {@code}value{@code}
     * 
     * @param intArray
     * @param value
     * @return the value of index if {@code}intArray{@code} is not null and
     *         {@code}value{@code} can be found in intArray; return 0 if intArray
     *         is null or value is not int intArray
     * 
     */
    public static int getIndex(int[] intArray, int value) {
        // Returns the first matching position; a null or empty array, or a value that is not
        // present, gives 0.
        if (intArray != null && intArray.length != 0) {
            for (int i = 0; i < intArray.length; i++) {
                if (value == intArray[i])
                    return i;
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Whether {@code}value{@code} are inside {@code}gifts{@code}
     * 
     * @param value
     * @param gifts
     * @return
     */
    public static boolean contains(ArrayList<Integer> gifts, int value) {
        if (null != gifts) {
            for (int i = 0; i < gifts.size(); i++) {
                if (value == gifts.get(i).intValue())
                    return true;
            }
            return false;
        }
        return false;
    }

    public static String getFormatSize(String size) {
        if (size.contains(".")) {
            // Keeps one digit after the last dot, so 12.345 becomes 12.3, and a value with no dot
            // is returned as is.
            return size.substring(0, size.lastIndexOf('.') + 2);
        } else
            return size;
    }

    /**
     * Maps a 0 to 10 degree onto 1 to 5 stars in pairs (0-2 give 1, 3-4 give 2, up to 9-10 giving
     * 5); blank, non-numeric or out-of-range input yields 1.
     */
    public static int getGameRank(String gameDegree) {
        if (StringUtils.isBlank(gameDegree))
            gameDegree = "0";
        int gameDegreeInt = 0;
        try {
            gameDegreeInt = Integer.parseInt(gameDegree);
        } catch (Exception e) {
            gameDegreeInt = 0;
        }
        int result;
        switch (gameDegreeInt) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 2;
                break;
            case 5:
                result = 3;
                break;
            case 6:
                result = 3;
                break;
            case 7:
                result = 4;
                break;
            case 8:
                result = 4;
                break;
            case 9:
                result = 5;
                break;
            case 10:
                result = 5;
                break;
            default:
                result = 1;
                break;
        }
        return result;
    }

    public static String getGameSizeText(String gameKind, String gameSize) {
        // A gameKind of 1 marks a web game, whose size is not shown; otherwise a blank or 0 size
        // shows the unknown-size text, and 12.345 becomes 12.3M.
        if (gameKind.equals("1")) {
            return "网页游戏";
        } else if (StringUtils.isBlank(gameSize) || "0".equals(gameSize)) {
            return "未知大小";
        } else {
            return new StringBuilder(getFormatSize(gameSize)).append("M")
                    .toString();
        }
    }

    public static void setGameDescription(TextView description, String content) {
        // INVISIBLE rather than GONE keeps the view's space in the layout when there is no text.
        if (StringUtils.isBlank(content))
            description.setVisibility(View.INVISIBLE);
        else {
            // Strips the <{hot}> and <{new}> markers from the text before showing it.
            description.setText(content.replaceAll("<\\{hot\\}>", "")
                    .replaceAll("<\\{new\\}>", ""));
            description.setVisibility(View.VISIBLE);
        }
    }

    public static void setGameDescription2(TextView description, String content) {
        if (StringUtils.isBlank(content))
            description.setVisibility(View.INVISIBLE);
        else {
            description.setText(content.replaceAll("\n", "")
                    .replaceAll("\r\n", ""));
            description.setVisibility(View.VISIBLE);
        }
    }

    public static String getWebGameUrl(Context mContext, String url) {
        // Reads access_token from the private userInfo preferences; with no token the url is
        // returned unchanged, otherwise the token is added with '&' or '?' depending on whether a
        // query already exists.
        SharedPreferences sp = mContext.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String access_token = sp.getString("access_token", "");
        if (!StringUtils.isBlank(access_token))
            if (url.contains("?")) {
                url += "&token=" + access_token;
            } else {
                url += "?token=" + access_token;
            }
        return url;
    }
    
    public static boolean isSDKMode(Context context) {

        String packageName = context.getPackageName();

        // Any package name other than the app's own means the code is running embedded in another
        // package.
        return !"cn.galvevio.youxi".equals(packageName);
    }

    /**
     * 是否单机版
     * 
     * @param context
     * @return
     */
    public static boolean isStandAlone(Context context) {
        return isSDKMode(context) && context.getPackageName().contains(SING_SINGLE_FALG);
    }

    /**
     * 获取Application名字
     * 
     * @param instance
     * @return
     */
    public static String getAppName(Activity instance) {
        PackageManager pm = instance.getApplicationContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(instance.getPackageName(), 0);
        } catch (final NameNotFoundException e) {
            ai = null;
        }
        // Falls back to (unknown) when the package lookup fails.
        final String applicationName = (String) (ai != null ? pm
                .getApplicationLabel(ai) : "(unknown)");

        return applicationName;

    }

    /**
     * 打开Setting
     * 
     * @param instance
     */
    public static void openSetting(Activity instance) {
        Intent intent;
        // API levels above 10 use the standard settings action; older ones launch the settings
        // activity by explicit component.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName cm = new ComponentName("com.android.settings",
                    "com.android.settings.Settings");
            intent.setComponent(cm);
            intent.setAction("android.intent.action.VIEW");
        }
        instance.startActivity(intent);
    }
}
