/*
 * Pairs an emoji's image resource id with its text character; they stay 0 and null until set.
 */
package com.solranex.youqu.model;

/**
 * 表情：图片 id 和对应字符
 */
public class MsgEmojiModle {
	private int id;
	private String character;

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCharacter(String character) {
		this.character = character;
	}
}
