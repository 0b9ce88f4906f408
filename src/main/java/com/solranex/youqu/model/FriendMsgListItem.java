/*
 * Plain serializable holder for one entry of a friend message list: a sender's nickname, head
 * photo and user id, a message id and text, two timestamps, and a selection flag. Every accessor
 * just reads or writes its field with no validation, so nulls and any long values pass through
 * unchanged.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class FriendMsgListItem  implements Serializable{
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String headPhoto;
	private String messageId;
	private String message;
	private String userId;
	private long systemTime;
	private long createTime;
	/**
	 * Starts false for a new object; only setChecked changes it, and it is serialized along with
	 * the message data.
	 */
	private boolean isChecked;
	
	public long getCreateTime() {
		return createTime;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getMessage() {
		return message;
	}
	public String getMessageId() {
		return messageId;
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
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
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
