/*
 * Plain holder for one activity in a list, with int codes for its type and status, String times,
 * and a toString that prints every field except isShow.
 */
package com.solranex.youqu.model;

public class ActivityItem {

	/**
	 * Values 1 to 5 intended for activityType; nothing in the class checks that activityType is
	 * one of them.
	 */
	public static final int TYPE_GEREN = 1;
	public static final int TYPE_SHETUAN = 2;
	public static final int TYPE_XIAOFANG = 3;
	public static final int TYPE_GUANFANG = 4;
	public static final int TYPE_YUANSHI = 5;

	/**
	 * Values 1 to 3 intended for activityStatus; setActivityStatus does not check them either.
	 */
	public static final int STATUS_MUJIZHONG = 1;
	public static final int STATUS_JINXINGZHONG = 2;
	public static final int STATUS_YIGUOQI = 3;
	
	private String activityId; //活动ID
	private String activityName;//活动名称
	private String activityTag;//活动标签
	private int activityType;//活动类型
	private int activityStatus;//活动状态
	private String photo; //活动图片
	private int number;// 剩余名额
	private String startTime;// 活动开始时间
	private String endTime;// 活动结束时间
	/**
	 * All three times are Strings here, whereas other model classes keep createTime as a long.
	 */
	private String createTime;
	private String user;// 发布者
	/**
	 * Exposed as isShow() and setShow, so the bean property name is show; it defaults to false.
	 */
	private boolean isShow;
	public String getActivityId() {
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
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getNumber() {
		return number;
	}
	public String getPhoto() {
		return photo;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getUser() {
		return user;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setActivityId(String activityId) {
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUser(String user) {
		this.user = user;
	}
	@Override
	public String toString() {
		return "ActivityItem [activityId=" + activityId + ", activityName="
				+ activityName + ", activityTag=" + activityTag
				+ ", activityType=" + activityType + ", activityStatus="
				+ activityStatus + ", photo=" + photo + ", number=" + number
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", createTime=" + createTime + ", user=" + user + "]";
	}
	
	
	
	
}
