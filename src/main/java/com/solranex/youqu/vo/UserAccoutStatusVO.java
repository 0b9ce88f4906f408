/*
 * Extends BaseResponse with a single int accountStatus, which is 0 until set and has no range
 * check.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class UserAccoutStatusVO extends BaseResponse{
	
	private int accountStatus;

	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	
}
