/*
 * Serializable holder for one tribe theme post: the author's user id, nickname, head photo, gender
 * and university name, the theme's name, content and photo, praise and reply counts kept as
 * strings, a create time and a check flag.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class TribeThemeItem implements Serializable{
	/**
	 * Fixed version id for Java serialization; data written by this class is read back only by a
	 * class with the same id.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, not a number, so callers must parse it before doing any arithmetic;
	 * replyNumber is the same.
	 */
	private String praise;
	/**
	 * A long whose unit is not fixed here; it holds whatever the caller passes to setCreateTime
	 * and defaults to 0.
	 */
	private long createTime;
	private String headPhoto;
	private int gender;
	private String nickname;
	private String tribeThemeID;
	private String userId;
	private String replyNumber;
	private String themeContent;
	private String themeName;
	private String themePhoto;
	private String universityName;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read it directly as
	 * well as through isCheck.
	 */
	boolean isCheck;
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getPraise() {
		return praise;
	}
	public String getReplyNumber() {
		return replyNumber;
	}
	public String getThemeContent() {
		return themeContent;
	}
	public String getThemeName() {
		return themeName;
	}
	public String getThemePhoto() {
		return themePhoto;
	}
	public String getUniversityName() {
		return universityName;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public void setReplyNumber(String replyNumber) {
		this.replyNumber = replyNumber;
	}
	public void setThemeContent(String themeContent) {
		this.themeContent = themeContent;
	}
	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
	public void setThemePhoto(String themePhoto) {
		this.themePhoto = themePhoto;
	}
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
	public long getCreateTime() {
		return createTime;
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
	public String getTribeThemeID() {
		return tribeThemeID;
	}
	public String getUserId() {
		return userId;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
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
	public void setTribeThemeID(String tribeThemeID) {
		this.tribeThemeID = tribeThemeID;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
