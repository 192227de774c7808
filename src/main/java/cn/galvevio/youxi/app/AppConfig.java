/*
 * Relative cache folder names, with the image and APK folders both nested under one shared root
 * folder.
 */
package cn.galvevio.youxi.app;

public class AppConfig {
    public static final String CACHE_PATH_ROOT = "wyx";
    public static final String CACHE_PATH_IMAGE = CACHE_PATH_ROOT + "/image";
    public static final String CACHE_PATH_APK = CACHE_PATH_ROOT + "/apk";
}
