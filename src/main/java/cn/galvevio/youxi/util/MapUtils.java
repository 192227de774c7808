/*
 * Looks up a key in a map that may be null, giving null for a null map or a missing key.
 */
package cn.galvevio.youxi.util;

import java.util.HashMap;

public class MapUtils {

    public static String getString(HashMap<String, String> map, String key) {
        return map == null ? null : map.get(key);
    }
}
