/*
 * Reports whether a string is null, empty, or becomes empty once trimmed.
 */
package cn.galvevio.youxi.util;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
