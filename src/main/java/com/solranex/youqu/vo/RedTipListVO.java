/*
 * Extends BaseResponse with a list of RedTipAllVO bundles that starts empty instead of null.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

import java.util.ArrayList;

public class RedTipListVO extends BaseResponse {
	private ArrayList<RedTipAllVO> activityMemberArray = new ArrayList<RedTipAllVO>();

	public ArrayList<RedTipAllVO> getActivityMemberArray() {
		return activityMemberArray;
	}

	public void setActivityMemberArray(ArrayList<RedTipAllVO> activityMemberArray) {
		this.activityMemberArray = activityMemberArray;
	}

	@Override
	public String toString() {
		// Prints three levels deep, since each RedTipAllVO prints its lists and each list prints
		// its records. An empty list gives "RedTipListVO [activityMemberArray=[]]".
		return "RedTipListVO [activityMemberArray=" + activityMemberArray + "]";
	}
}
