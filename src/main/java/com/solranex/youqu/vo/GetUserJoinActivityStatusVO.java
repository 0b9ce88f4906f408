/*
 * Extends BaseResponse with two separate int codes, activityStatus and status, each 0 until set.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetUserJoinActivityStatusVO extends BaseResponse{
	private int activityStatus;
	/**
	 * Not tied to activityStatus in this class; the two values are stored and returned
	 * independently.
	 */
	private int status;
	public int getActivityStatus() {
		return activityStatus;
	}
	public int getStatus() {
		return status;
	}
	public void setActivityStatus(int activityStatus) {
		this.activityStatus = activityStatus;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
