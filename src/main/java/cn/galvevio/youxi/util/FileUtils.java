/*
 * Builds absolute cache folder paths, under external storage when it is mounted and otherwise
 * under the app's private cache directory.
 */
package cn.galvevio.youxi.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 缓存目录（SD卡优先），以分隔符结尾
     */
    public static String getFolderPath(Context context, String path) {
        File root = SDCardUtils.isMounted() ? Environment.getExternalStorageDirectory()
                : context.getCacheDir();
        // The trailing separator lets callers append a file name directly, e.g. path wyx/image
        // gives <root>/wyx/image/.
        return new File(root, path).getAbsolutePath() + File.separator;
    }
}
