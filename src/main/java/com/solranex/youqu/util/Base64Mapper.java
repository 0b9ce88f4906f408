/*
 * Scrambles text by Base64-encoding its UTF-8 bytes and then swapping each output character
 * through fixed substitution tables; decoding reverses both steps to recover the text. encodeChar
 * and decodeChar are the per-character steps. The reverse tables built once in the static block
 * let decodeChar undo encodeChar for letters and digits, and the Base64 symbols '+', '/' and '='
 * become '#', '$' and '%' and back. Any other character, such as the line breaks that
 * Base64.DEFAULT inserts, passes through unchanged in both directions.
 */
package com.solranex.youqu.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Mapper {
	private static final char[] upperTable = { 'M', 'D', 'X', 'U', 'P', 'I', 'B',
			'E', 'J', 'C', 'T', 'N', 'K', 'O', 'G', 'W', 'R', 'S', 'F', 'Y',
			'V', 'L', 'Z', 'Q', 'A', 'H' };
	private static final char[] lowerTable = { 'm', 'd', 'x', 'u', 'p', 'i', 'b',
			'e', 'j', 'c', 't', 'n', 'k', 'o', 'g', 'w', 'r', 's', 'f', 'y',
			'v', 'l', 'z', 'q', 'a', 'h' };
	private static final char[] digitTable = { '2', '5', '0', '1', '8', '6', '4',
			'3', '7', '9' };

	private static char[] upperReverseTable;
	private static char[] lowerReverseTable;
	private static char[] digitReverseTable;

	static {
		upperReverseTable = new char[26];
		lowerReverseTable = new char[26];
		digitReverseTable = new char[10];
		for (int i = 0; i < 26; i++) {
			// Each reverse table is indexed by the substituted character and holds the character
			// it replaced, so decodeChar needs a single lookup.
			upperReverseTable[((int) upperTable[i]) - 'A'] = (char) (i + 'A');
			lowerReverseTable[((int) lowerTable[i]) - 'a'] = (char) (i + 'a');
		}
		for (int i = 0; i < 10; i++) {
			digitReverseTable[((int) digitTable[i]) - '0'] = (char) (i + '0');
		}
	}

	public static char encodeChar(char ch) {
		if (ch >= 'A' && ch <= 'Z') {
			return upperTable[ch - 'A'];
		} else if (ch >= 'a' && ch <= 'z') {
			return lowerTable[ch - 'a'];
		} else if (ch >= '0' && ch <= '9') {
			return digitTable[ch - '0'];
		} else if (ch == '+') {
			return '#';
		} else if (ch == '/') {
			return '$';
		} else if (ch == '=') {
			return '%';
		}
		return ch;
	}

	public static String encode(String str) {
		StringBuilder sb = new StringBuilder();
		// A null input returns null without encoding anything.
		if (str != null) {
			try {
				String base64Str = new String(Base64.encode(
						str.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
				for (int i = 0; i < base64Str.length(); i++) {
					sb.append(encodeChar(base64Str.charAt(i)));
				}
				return sb.toString();
			} catch (UnsupportedEncodingException e) {
				return null;
			}

		}
		return null;
	}

	public static char decodeChar(char ch) {
		if (ch >= 'A' && ch <= 'Z') {
			return upperReverseTable[ch - 'A'];
		} else if (ch >= 'a' && ch <= 'z') {
			return lowerReverseTable[ch - 'a'];
		} else if (ch >= '0' && ch <= '9') {
			return digitReverseTable[ch - '0'];
		} else if (ch == '#') {
			return '+';
		} else if (ch == '$') {
			return '/';
		} else if (ch == '%') {
			return '=';
		}
		return ch;
	}

	public static String decode(String str) {

		try {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < str.length(); i++) {
				sb.append(decodeChar(str.charAt(i)));
			}
			String base64Str = sb.toString();
			// Base64 decoding runs only after every substituted character has been mapped back to
			// its Base64 form.
			byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
			String ret = new String(bytes, "UTF-8");
			return ret;
		} catch (UnsupportedEncodingException e) {
			return null;
		}

	}
	
}
