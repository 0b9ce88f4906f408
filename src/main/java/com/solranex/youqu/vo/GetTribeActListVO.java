/*
 * Extends BaseResponse with one list of TribeActItem entries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.TribeActItem;

import java.util.ArrayList;

public class GetTribeActListVO extends BaseResponse {
	/**
	 * Package-private, so code in the same package can bypass the accessors. It is null until
	 * assigned.
	 */
	ArrayList<TribeActItem> activityList;

	public ArrayList<TribeActItem> getActivityList() {
		return activityList;
	}

	public void setActivityArray(ArrayList<TribeActItem> activityList) {
		this.activityList = activityList;
	}
	
}
