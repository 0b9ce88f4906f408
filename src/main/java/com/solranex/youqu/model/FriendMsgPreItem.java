/*
 * Serializable holder for a preview of a friend's message: head photo, nickname, gender, user id,
 * latest message text, two timestamps, a read state and a selection flag. Getters and setters copy
 * values straight in and out with no checks.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class FriendMsgPreItem implements Serializable{

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * Values meant for isRead; setIsRead does not enforce them, so any int can be stored and a
     * caller comparing against these constants should handle other values too.
     */
    public static final int HAS_READ=1;
	
	public static final int NOT_READ=0;
	/** 头像路径 */
	 private String headPhoto;
	/**  昵称 */
     private String nickname;
     /** 性别 */
	 private int gender;
	 /**系统时间*/
	 private long systemTime;
	 /**用户id*/
	 private String userId;
	 /** 消息 */
	 private String message;
	 /** 时间 */
	 private long createTime;
	 /** 是否已读 0：未读  1：已读*/
	 private int isRead;

    /**
     * Selection flag kept apart from the read state; it defaults to false and is serialized with
     * the rest.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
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

	public int getIsRead() {
		return isRead;
	}

	public String getMessage() {
		return message;
	}

	public String getNickname() {
		return nickname;
	}

	public long getSystemTime() {
		return systemTime;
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
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
