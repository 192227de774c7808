/*
 * Reads one meta-data entry from this app's own manifest and returns it as a string.
 */
package cn.galvevio.youxi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class MetadataUtils {

    public static String getMetadata(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string values are converted with toString, so a numeric entry 123 comes back as
            // "123", and a missing bundle or key gives null.
            Object value = ai.metaData == null ? null : ai.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (NameNotFoundException e) {
            return null;
        }
    }
}
