/*
 * Ensures the image cache folder exists on construction and maps a game id and url to a file in
 * it, named by CacheUtils.encodeFileName so that CacheUtils can read the image back.
 */
package cn.galvevio.youxi.util;

import android.content.Context;

import cn.galvevio.youxi.app.AppConfig;

import java.io.File;

public class FileCache {
    private File cacheDir;

    public FileCache(Context context) {
        String foldPath = FileUtils.getFolderPath(context, AppConfig.CACHE_PATH_IMAGE);
        cacheDir = new File(foldPath);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getFile(String game_id, String url) {
        String filename = CacheUtils.encodeFileName(game_id, url);
        File f = new File(cacheDir, filename);
        return f;
    }
}
