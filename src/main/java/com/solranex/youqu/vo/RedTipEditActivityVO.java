/*
 * A plain bean with an activity id, a user id and an int timeStatus, each 0 until set.
 */
package com.solranex.youqu.vo;

public class RedTipEditActivityVO {

	private int activityId;

	private int userId;

	private int timeStatus;

	public int getActivityId() {
		return activityId;
	}

	public int getTimeStatus() {
		return timeStatus;
	}

	public int getUserId() {
		return userId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// For activityId 6, userId 1 and timeStatus 2, this yields "RedTipEditActivityVO
		// [activityId=6, userId=1, timeStatus=2]".
		return "RedTipEditActivityVO [activityId=" + activityId + ", userId=" + userId + ", timeStatus=" + timeStatus
				+ "]";
	}

}
