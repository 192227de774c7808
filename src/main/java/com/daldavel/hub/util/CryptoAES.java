/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, and decrypts it again. The key is the
 * first 16 bytes of the SHA-256 digest of the seed's UTF-8 bytes, so any one seed always gives the
 * same key. Both directions get their Cipher from cipher(), which is why decrypt only works with
 * the seed that encrypt was given.
 */
package com.daldavel.hub.util;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES (CBC, a random IV ahead of the cipher text) with a key derived from a seed (the UDID); the two travel as hex. */
public class CryptoAES {

	public String encrypt(String seed, String cleartext) throws Exception {
		byte[] iv = new byte[16];
		// A fresh 16-byte IV for each call, so the same seed and text encrypt to a different hex
		// string each time.
		new SecureRandom().nextBytes(iv);
		byte[] text = cipher(Cipher.ENCRYPT_MODE, seed, new IvParameterSpec(iv)).doFinal(cleartext.getBytes("UTF-8"));
		byte[] enc = new byte[iv.length + text.length];
		System.arraycopy(iv, 0, enc, 0, iv.length);
		System.arraycopy(text, 0, enc, iv.length, text.length);
		StringBuilder sb = new StringBuilder();
		for (byte b : enc) {
			// Masking with 0xff stops negative bytes from sign-extending, so each byte becomes
			// exactly two lowercase hex digits; for example, byte -1 becomes 255 and is written
			// "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String decrypt(String seed, String encrypted) throws Exception {
		// Two hex digits make one byte, so integer division drops a trailing odd digit; non-hex
		// characters make parseInt throw NumberFormatException.
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			enc[i] = (byte)Integer.parseInt(encrypted.substring(i * 2, i * 2 + 2), 16);
		}
		// The first 16 bytes are the IV and the rest is the cipher text; input shorter than 16
		// bytes makes IvParameterSpec throw.
		return new String(cipher(Cipher.DECRYPT_MODE, seed, new IvParameterSpec(enc, 0, 16)).doFinal(enc, 16, enc.length - 16), "UTF-8");
	}

	private static Cipher cipher(int mode, String seed, IvParameterSpec iv) throws Exception {
		byte[] key = new byte[16];
		// Only 16 of the 32 digest bytes are kept, which gives a 128-bit AES key.
		System.arraycopy(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 0, key, 0, 16);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), iv);
		return cipher;
	}
}
