/*
 * Reads the CHANNEL_ID meta-data value from the manifest, which is null when the entry is absent.
 */
package cn.galvevio.youxi.util;

import android.content.Context;

public class PhoneUtils {

    /**
     * 渠道号，取自AndroidManifest的meta-data
     */
    public static String getChannelID(Context context) {
        return MetadataUtils.getMetadata(context, "CHANNEL_ID");
    }
}
