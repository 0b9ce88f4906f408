/*
 * Holds one activity of a tribe: image, type, id, tag, name, participant count and status. Type
 * and status are bare ints with no constants or checks in this class, and the class is not
 * Serializable. Each accessor moves one field.
 */
package com.solranex.youqu.model;

public class TribeActItem {

	/** 活动图片 */
	private String photo;

	/** 活动类型 */
	private int activityType;

	/** 活动id */
	private int activityId;

	/** 活动标签 */
	private String activityTag;

	/** 活动名字 */
	private String activityName;

	/** 活动人数 */
	private int number;

	/** 活动状态 */
	private int activityStatus;

	public int getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public int getActivityStatus() {
		return activityStatus;
	}

	public String getActivityTag() {
		return activityTag;
	}

	public int getActivityType() {
		return activityType;
	}

	/**
	 * Returns the participant count as stored; it defaults to 0, and nothing keeps it
	 * non-negative.
	 */
	public int getNumber() {
		return number;
	}

	public String getPhoto() {
		return photo;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityStatus(int activityStatus) {
		this.activityStatus = activityStatus;
	}

	public void setActivityTag(String activityTag) {
		this.activityTag = activityTag;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
