/*
 * Pairs an activity count with a createTime timestamp stored as a long, with no checking or
 * conversion.
 */
package com.solranex.youqu.model;

public class CalendarActItem {
	private int activityNumber;
	private long createTime;

	public int getActivityNumber() {
		return activityNumber;
	}

	public long getCreateTime() {
		return createTime;
	}	
	public void setActivityNumber(int activityNumber) {
		this.activityNumber = activityNumber;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
