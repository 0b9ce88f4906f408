package com.solranex.youqu.util;

import com.solranex.youqu.DrawableIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表情面板的数据：ids[i] 是第 i 个表情的图片 DrawableIds.emoji_code，characters[i] 是它在文字里的写法
 * [e]code[/e]（code 为小写十六进制码点，EmojiUtil 按同样的规则找图片）。
 * The faces (U+1F601..U+1F637) come first, so the 30-cell face panels show them. emojiIds and
 * emojiCharacters are the same two arrays.
 */
public class EmojiData {

	public static final int[] ids;

	public static final String[] characters;

	public static final int[] emojiIds;

	public static final String[] emojiCharacters;

	static {
		List<String> faces = new ArrayList<String>();
		List<String> others = new ArrayList<String>();
		for (Field field : DrawableIds.class.getFields()) {
			String name = field.getName();
			if (name.startsWith("emoji_") && !name.equals("emoji_default")) {
				String code = name.substring("emoji_".length());
				int codePoint = Integer.parseInt(code, 16);
				(codePoint >= 0x1f601 && codePoint <= 0x1f637 ? faces : others).add(code);
			}
		}
		Collections.sort(faces);
		Collections.sort(others);
		faces.addAll(others);
		ids = new int[faces.size()];
		characters = new String[faces.size()];
		try {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = DrawableIds.class.getField("emoji_" + faces.get(i)).getInt(null);
				characters[i] = "[e]" + faces.get(i) + "[/e]";
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		emojiIds = ids;
		emojiCharacters = characters;
	}
}
