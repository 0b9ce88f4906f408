/*
 * Serializable holder for one tribe member: ids, head photo, nickname, gender, an int check status
 * and a separate checked flag, all reached through getter and setter pairs.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class TribeMemberItem implements Serializable{
	/**
	 * Fixed version id for Java serialization; a serialized member is read back only by a class
	 * with the same id.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boolean flag kept apart from the int checkStatus; setChecked and isChecked touch only this
	 * field.
	 */
	private boolean isChecked;
	private String createUserId;
	private String headPhoto;
	private int gender;
	private int checkStatus;
	private String tribeMemberId;
	private String userId;
	public int getCheckStatus() {
		return checkStatus;
	}
	public String getCreateUserId() {
		return createUserId;
	}
	public int getGender() {
		return gender;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getNickname() {
		return nickname;
	}
	public String getTribeMemberId() {
		return tribeMemberId;
	}
	public String getUserId() {
		return userId;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setTribeMemberId(String tribeMemberId) {
		this.tribeMemberId = tribeMemberId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Declared after the accessors but an ordinary field like the rest; getNickname and
	 * setNickname use it.
	 */
	private String nickname;
}
