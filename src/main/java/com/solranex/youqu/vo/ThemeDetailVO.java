/*
 * Extends BaseResponse with the details of one theme: its ids, content, name and photo, and the
 * creator's head photo, nickname and gender. It also holds a praise flag, two long timestamps and
 * a list of replies. Each field has a plain getter and setter with no checks or conversion.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ThemeReplayItem;

import java.util.ArrayList;

public class ThemeDetailVO extends BaseResponse {
	private String tribeThemeId;
	private String createUserId;
	private String themeContent;
	private String themeName;
	private String themePhoto;
	private String headPhoto;
	private String nickname;
	/**
	 * Stored as an int rather than a boolean, and reads 0 when unset.
	 */
	private int isPraise;
	private int gender;
	/**
	 * Both times are raw long values with no unit conversion here, and each reads 0 when never
	 * set.
	 */
	private long createTime;
	private long systemTime;
	/**
	 * Unlike the list in ReplyThemeVo, this one has no initializer and its element type is
	 * ThemeReplayItem, so it is null until setReplyArray runs.
	 */
	private ArrayList<ThemeReplayItem> replyArray;

	public long getCreateTime() {
		return createTime;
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

	public int getIsPraise() {
		return isPraise;
	}

	public String getNickname() {
		return nickname;
	}

	public ArrayList<ThemeReplayItem> getReplyArray() {
		return replyArray;
	}

	public long getSystemTime() {
		return systemTime;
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

	public String getTribeThemeId() {
		return tribeThemeId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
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

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setReplyArray(ArrayList<ThemeReplayItem> replyArray) {
		this.replyArray = replyArray;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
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

	public void setTribeThemeId(String tribeThemeId) {
		this.tribeThemeId = tribeThemeId;
	}

}
