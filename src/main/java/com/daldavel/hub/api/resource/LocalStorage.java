/*
 * Reads and writes string values in one private SharedPreferences file, optionally encrypted with
 * CSHubInternal's UDID as the key. Writes encrypt, UTF-8 encode and base64-encode; reads undo
 * these steps in reverse order. The encryption flag is static and applies to every later read and
 * write.
 */
package com.daldavel.hub.api.resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.CryptoAES;
import com.daldavel.hub.util.Util;

public class LocalStorage
{
	public static final String HUB_SharedPreferences = "HUB_SharedPreferences";
	public static final String IMAGE_CACHE_DIR = "hub_image_cache";
	public static final String KEY_TEMP_USER = "KEY_TEMP_USER";
	public static final String KEY_LAST_LOGIN_ID = "KEY_LAST_LOGIN_ID";

	private static boolean encryption = false;

	public static void setEncrytion(boolean encrypt)
	{
		encryption = encrypt;
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(HUB_SharedPreferences, Context.MODE_PRIVATE);
	}

	public static String getDataValueWithKey(Context context, String key)
	{
		String value = prefs(context).getString(key, null);
		if (value != null && encryption) {
			try {
				value = new CryptoAES().decrypt(CSHubInternal.getInstance().getUDID(), new String(Util.decodeBase64(value.getBytes()), "UTF-8"));
			} catch (Exception e) {
				// Any exception while decoding or decrypting reads as a missing value, the same as
				// an absent key.
				value = null;
			}
		}
		return value;
	}

	public static void setDataValueWithKey(Context context, String key, String value)
	{
		if (encryption) {
			try {
				value = new String(Util.encodeBase64(new CryptoAES().encrypt(CSHubInternal.getInstance().getUDID(), value).getBytes("UTF-8")));
			} catch (Exception e) {
				// If encryption fails, nothing is written and any old value stays.
				return;
			}
		}
		// commit writes synchronously before returning.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void removeDataValueWithKey(Context context, String key)
	{
		prefs(context).edit().remove(key).commit();
	}

	public static boolean isKeysExist(Context context, String key)
	{
		// Checks the raw key, so the result does not depend on the encryption flag.
		return prefs(context).contains(key);
	}
}
