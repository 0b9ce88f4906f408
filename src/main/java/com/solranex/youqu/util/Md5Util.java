/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as uppercase hex, two characters
 * per byte, which is 32 characters for MD5.
 */
package com.solranex.youqu.util;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("DefaultLocale")
public class Md5Util {

	/**
	 * 计算MD5
	 * @param source
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static String md5(String source) throws NoSuchAlgorithmException {
		return digest(source, "MD5");
	}
	
	@SuppressLint("DefaultLocale")
	private static String digest(String source, String algorithmName) throws NoSuchAlgorithmException
	{
		MessageDigest messageDigest = MessageDigest.getInstance(algorithmName);

		try {
			byte buff[] = messageDigest.digest(source.getBytes("utf8"));

			StringBuilder result = new StringBuilder(buff.length << 1);

			for (int i = 0; i < buff.length; i++)
			{
				// The & 15 keeps four bits despite sign extension. Byte 0xAB is -85, -85 >> 4 is
				// -6, and -6 & 15 is 10, giving 'a'; the low nibble gives 'b', and the result is
				// uppercased to "AB".
				result.append(Character.forDigit((buff[i] >> 4) & 15, 16));
				result.append(Character.forDigit(buff[i] & 15, 16));
			}
			return result.toString().toUpperCase();
		}
		catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}
}
