/*
 * Extends BaseResponse with a list of strings that starts empty rather than null.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

import java.util.ArrayList;

public class RedTipALLVO2 extends BaseResponse{
	private ArrayList<String> activityMemberArray = new ArrayList<String>();

	public ArrayList<String> getActivityMemberArray() {
		return activityMemberArray;
	}

	/**
	 * Replaces the list reference, so passing null undoes the empty default.
	 */
	public void setActivityMemberArray(ArrayList<String> activityMemberArray) {
		this.activityMemberArray = activityMemberArray;
	}
	
}
