/*
 * Holds a choice's display text and its integer id, both fixed at construction, and is
 * Serializable with a fixed serialVersionUID.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

/**
 * 单选项：显示文字和提交的 id
 */
public class CommonCheckItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private int id;

	public CommonCheckItem(String content, int id) {
		this.content = content;
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}
}
