/*
 * Describes one friend by user id, nickname, gender code, head photo value and a checked flag, all
 * set through setters and null, 0 or false until then. It is Serializable with a fixed
 * serialVersionUID, so it can be put in an Intent extra.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

/**
 * 好友
 */
public class UserFriendItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String nickname;
	private int gender;
	private String headPhoto;
	private boolean checked;

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
