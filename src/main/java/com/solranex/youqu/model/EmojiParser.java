package com.solranex.youqu.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.solranex.youqu.R;
import com.solranex.youqu.util.EmojiData;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字的转换：parseEmoji 把文字里的表情字符换成 EmojiUtil 显示的 [e]code[/e]，convertEmoji 反过来，
 * addFace 做成输入框里显示图片的文字。
 * Only the characters that have a picture in EmojiData are converted.
 */
public class EmojiParser {
	private static final Pattern CODE_PATTERN = Pattern.compile("\\[e\\](.*?)\\[/e\\]", Pattern.CASE_INSENSITIVE);
	private static EmojiParser instance;

	// code point -> [e]code[/e]
	private final Map<Integer, String> codes = new HashMap<Integer, String>();

	private EmojiParser() {
		for (String text : EmojiData.characters) {
			Matcher matcher = CODE_PATTERN.matcher(text);
			if (matcher.matches()) {
				codes.put(Integer.parseInt(matcher.group(1), 16), text);
			}
		}
	}

	public static synchronized EmojiParser getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiParser();
		}
		return instance;
	}

	/**
	 * "好😄" -> "好[e]1f604[/e]". A variation selector (U+FE0F) after a converted character is
	 * dropped.
	 */
	public String parseEmoji(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			int codePoint = text.codePointAt(i);
			i += Character.charCount(codePoint);
			String code = codes.get(codePoint);
			if (code == null) {
				sb.appendCodePoint(codePoint);
				continue;
			}
			sb.append(code);
			if (i < text.length() && text.charAt(i) == '\ufe0f') {
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * "好[e]1f604[/e]" -> "好😄".
	 */
	public String convertEmoji(String text) {
		if (text == null)
			return null;
		Matcher matcher = CODE_PATTERN.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String chars;
			try {
				chars = new String(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
			} catch (IllegalArgumentException e) {
				chars = matcher.group();
			}
			matcher.appendReplacement(sb, Matcher.quoteReplacement(chars));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * The text with the picture imgId shown over all of it, sized like the emoji in EmojiUtil. The
	 * picture's source "[code]" is what EmojiUtil.spannableToText turns back into the character.
	 */
	public SpannableString addFace(Context context, int imgId, String text) {
		int size = context.getResources().getDimensionPixelSize(R.dimen.emoji_size);
		Drawable drawable = context.getResources().getDrawable(imgId);
		drawable.setBounds(0, 0, size, size);
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ImageSpan(drawable, "[" + Integer.toHexString(text.codePointAt(0)) + "]"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
