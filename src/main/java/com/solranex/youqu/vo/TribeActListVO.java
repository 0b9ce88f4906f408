/*
 * Adds one ArrayList of ActivityItem to BaseResponse; it is null until set, and the getter returns
 * the stored list itself, not a copy.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityItem;

import java.util.ArrayList;

public class TribeActListVO extends BaseResponse{
	
	private ArrayList<ActivityItem> activityArray;

	public ArrayList<ActivityItem> getActivityArray() {
		return activityArray;
	}

	public void setActivityArray(ArrayList<ActivityItem> activityArray) {
		this.activityArray = activityArray;
	}

	
}
