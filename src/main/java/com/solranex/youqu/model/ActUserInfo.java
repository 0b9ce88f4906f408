/*
 * Plain holder for a user shown against an activity: id, nickname, manifesto, head photo and a
 * String checkStatus. Unlike ActivityMemberItem, whose checkStatus is an int, this class is not
 * Serializable.
 */
package com.solranex.youqu.model;

public class ActUserInfo {
	private String userId;
	private String nickName;
	private String manifesto;
	private String headPhoto;
	/**
	 * Separate from checkStatus and not derived from it; it holds whatever setChecked last stored,
	 * and is false by default.
	 */
	private boolean checked;
	private String checkStatus;

	public String getCheckStatus() {
		return checkStatus;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getManifesto() {
		return manifesto;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setManifesto(String manifesto) {
		this.manifesto = manifesto;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
