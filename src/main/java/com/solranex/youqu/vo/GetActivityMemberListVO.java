/*
 * Response adding an int number and a list of ActivityMemberItem entries to the BaseResponse
 * fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityMemberItem;

import java.util.ArrayList;

public class GetActivityMemberListVO extends BaseResponse {
	private int number;
	/**
	 * Package-private, so classes in this package can use it directly; it stays null until set.
	 */
	ArrayList<ActivityMemberItem> activityMemberArray;

	public ArrayList<ActivityMemberItem> getActivityMemberArray() {
		return activityMemberArray;
	}

	public int getNumber() {
		return number;
	}

	public void setActivityMemberArray(ArrayList<ActivityMemberItem> activityMemberArray) {
		this.activityMemberArray = activityMemberArray;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
}
