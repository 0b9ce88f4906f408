/*
 * Extends BaseResponse with a single list of ActivityItem entries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityItem;

import java.util.ArrayList;

public class GetMyActivityVO extends BaseResponse {
	/**
	 * Declared without an access modifier, so code in the same package can read or replace it
	 * without the accessors. It stays null until assigned.
	 */
	ArrayList<ActivityItem> activityArray;

	public ArrayList<ActivityItem> getActivityArray() {
		return activityArray;
	}

	public void setActivityArray(ArrayList<ActivityItem> activityArray) {
		this.activityArray = activityArray;
	}
	
}
