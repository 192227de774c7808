/*
 * Encodes len bytes starting at offset as one unbroken line, because NO_WRAP keeps newlines out of
 * the result.
 */
package cn.galvevio.youxi.util;

/**
 * BASE 64编码，使用URL安全的字符，结果可作文件名
 */
public class Base64 {

    public static String encode(byte[] data, int offset, int len) {
        return android.util.Base64.encodeToString(data, offset, len,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }
}
