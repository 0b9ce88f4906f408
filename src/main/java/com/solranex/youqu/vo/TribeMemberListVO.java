/*
 * Pairs an ArrayList of TribeMemberItem with memberNumber, a String rather than an int. Nothing
 * ties the two, so a list of 3 items with memberNumber "10" is accepted as is.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.TribeMemberItem;

import java.util.ArrayList;

public class TribeMemberListVO extends BaseResponse{
	
	private ArrayList<TribeMemberItem> memberArray;
	
	private String memberNumber;

	public ArrayList<TribeMemberItem> getMemberArray() {
		return memberArray;
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberArray(ArrayList<TribeMemberItem> memberArray) {
		this.memberArray = memberArray;
	}

	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}

	
}
