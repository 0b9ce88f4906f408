/*
 * Holds one reply to a topic as returned with a response: floor, reply id and user id as strings,
 * plus gender, head photo, nickname, text and creation time. It extends BaseResponse, so it also
 * carries whatever that base class defines; its own methods only read and write fields.
 */
package com.solranex.youqu.model;

import com.solranex.youqu.base.BaseResponse;

public class ThemeReplayItem extends BaseResponse {
	/** 发送时间 */
	private long createTime;
	/** 楼层 */
	private String floor;
	/** 性别 */
	private int gender;
	/** 头像 */
	private String headPhoto;
	/** 昵称 */
	private String nickname;
	/** 回复内容 */
	private String replyContent;
	/** 回复id */
	private String replyThemeId;
	/** 回复人id */
	private String userId;
	
	public long getCreateTime() {
		return createTime;
	}

	/**
	 * The floor is a String here while ReplyThemeItem uses an int, so callers comparing or sorting
	 * floors must parse it first.
	 */
	public String getFloor() {
		return floor;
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

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyThemeId() {
		return replyThemeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFloor(String floor) {
		this.floor = floor;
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

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyThemeId(String replyThemeId) {
		this.replyThemeId = replyThemeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
