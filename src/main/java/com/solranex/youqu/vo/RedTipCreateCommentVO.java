/*
 * A plain bean with an activity id, a user id and an int status, each 0 until set.
 */
package com.solranex.youqu.vo;

public class RedTipCreateCommentVO {

	private int activityId;

	private int userId;

	private int timePLStatus;

	public int getActivityId() {
		return activityId;
	}

	public int getTimePLStatus() {
		return timePLStatus;
	}

	public int getUserId() {
		return userId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setTimePLStatus(int timePLStatus) {
		this.timePLStatus = timePLStatus;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// For activityId 4, userId 2 and timePLStatus 1, the result is "RedTipCreateCommentVO
		// [activityId=4, userId=2, timePLStatus=1]". The prefix is a literal, so renaming the
		// class leaves it unchanged.
		return "RedTipCreateCommentVO [activityId=" + activityId + ", userId=" + userId + ", timePLStatus="
				+ timePLStatus + "]";
	}
}
