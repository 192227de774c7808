/*
 * encrypt and decrypt both build their cipher through cipher, so the same seed gives the same key
 * in both directions. encrypt turns UTF-8 text into hex, and decrypt reverses it.
 */
package com.daldavel.hub.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with a key derived from a seed (the UDID); the cipher text travels as hex. */
public class CryptoAES {

	public String encrypt(String seed, String cleartext) throws Exception {
		byte[] enc = cipher(Cipher.ENCRYPT_MODE, seed).doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : enc) {
			// Masking keeps negative bytes as two digits, so -1 becomes ff. With PKCS5 padding, a
			// 5-byte text encrypts to 16 bytes, which is 32 hex characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String decrypt(String seed, String encrypted) throws Exception {
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			// Each pair of hex digits is one byte; a non-hex pair throws NumberFormatException.
			enc[i] = (byte)Integer.parseInt(encrypted.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(enc), "UTF-8");
	}

	private static Cipher cipher(int mode, String seed) throws Exception {
		byte[] key = new byte[16];
		// The key is the first 16 bytes of the seed's SHA-256 digest, which makes it an AES-128
		// key.
		System.arraycopy(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 0, key, 0, 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
