/*
 * Serializable holder for one comment on an activity, with the author's id, nickname, gender and
 * head photo, the comment's floor and an activity photo. Its accessors store and return values
 * without any checking.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class ActivityCommentItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private String activityCommentId;
	/** 评论内容 */
	private String content;
	/**
	 * Kept as a long, unlike the String times in ActivityItem; the class does no conversion.
	 */
	private long createTime;
	/** 楼层 */
	private int floor;
	/** 性别 */
	private int gender;
	 /** 用户头像 */
	private String headPhoto;
	private String nickname;
	/** 用户ID */
	private String userId;
	private String activityPhoto;
	/**
	 * The field is named isChecked but is exposed through isChecked() and setChecked, so under
	 * JavaBeans naming the property is checked. It defaults to false and changes only when a
	 * caller sets it.
	 */
	private boolean isChecked ;
	 
	 public String getActivityCommentId() {
		return activityCommentId;
	}
	 public String getActivityPhoto() {
			return activityPhoto;
		}
	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
	public int getFloor() {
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
	public String getUserId() {
		return userId;
	}
	public boolean isChecked() {
		return isChecked;
	}

	 
	public void setActivityCommentId(String activityCommentId) {
		this.activityCommentId = activityCommentId;
	}
	public void setActivityPhoto(String activityPhoto) {
			this.activityPhoto = activityPhoto;
		}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setFloor(int floor) {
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
	public void setUserId(String userId) {
		this.userId = userId;
	}
	 
	 
}
