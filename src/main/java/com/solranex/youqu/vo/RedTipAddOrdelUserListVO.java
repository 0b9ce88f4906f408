/*
 * A plain bean with two int ids and an int status. Its toString is what RedTipAllVO prints for
 * each element of its addOrdelUser list.
 */
package com.solranex.youqu.vo;

public class RedTipAddOrdelUserListVO {

	private int activityId;

	private int userId;

	private int timeHyStatus;

	public int getActivityId() {
		return activityId;
	}

	public int getTimeHyStatus() {
		return timeHyStatus;
	}

	public int getUserId() {
		return userId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setTimeHyStatus(int timeHyStatus) {
		this.timeHyStatus = timeHyStatus;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// With activityId 5, userId 9 and timeHyStatus 1, this returns "RedTipAddOrdelUserListVO
		// [activityId=5, userId=9, timeHyStatus=1]".
		return "RedTipAddOrdelUserListVO [activityId=" + activityId + ", userId=" + userId + ", timeHyStatus="
				+ timeHyStatus + "]";
	}
}
