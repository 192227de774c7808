/*
 * True only when external storage is mounted writable, so a read-only mount counts as not mounted.
 */
package cn.galvevio.youxi.util;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
