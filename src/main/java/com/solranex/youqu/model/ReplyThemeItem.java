/*
 * Serializable record of one reply to a topic: who replied (nickname, head photo, numeric user
 * id), which topic and floor, the reply text, its creation time, and a selection flag. Every
 * method is a direct field read or write.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class ReplyThemeItem implements Serializable {
	/** 序列化 */
	private static final long serialVersionUID = 1L;
	/** 昵称 */
	private String nickName;
	/** 头像 */
	private String headPhoto;
	/** 发起的createtime */
	private long createTime;
	/** 回复的用户Id */
	private int userId;
	/** 被回复的话题id */
	private int replyThemeId;
	/** 回复的楼层 */
	private int floor;
	/** 回复的内容 */
	private String replyContent;
	/** 是否被选中  */
	private boolean isCheck = false;

	public long getCreateTime() {
		return createTime;
	}

	public int getFloor() {
		return floor;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getNickName() {
		return nickName;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public int getReplyThemeId() {
		return replyThemeId;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * The field is explicitly set to false, the same value Java would give it, so a new item
	 * starts unselected.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyThemeId(int replyThemeId) {
		this.replyThemeId = replyThemeId;
	}

	/**
	 * The user id is an int here, while ThemeReplayItem stores it as a String, so values moved
	 * between the two need converting.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
