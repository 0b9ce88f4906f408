/*
 * Holds the single string key from a push message's extra data.
 */
package com.solranex.youqu.vo;

/**
 * 推送附加字段：部落 id
 */
public class PushExtraVO {
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
