/*
 * Extends BaseResponse with one list of UserFriendItem entries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.UserFriendItem;

import java.util.ArrayList;

public class GetUserFriendListVO extends BaseResponse {
	/**
	 * Package-private and null until set. The setter stores the caller's list itself, so later
	 * edits to that list show through.
	 */
	ArrayList<UserFriendItem> friendArray;

	public ArrayList<UserFriendItem> getFriendArray() {
		return friendArray;
	}

	public void setFriendArray(ArrayList<UserFriendItem> friendArray) {
		this.friendArray = friendArray;
	}

}
