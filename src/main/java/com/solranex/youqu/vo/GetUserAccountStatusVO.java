/*
 * Extends BaseResponse with one int accountStatus, which reads 0 until the setter stores a value.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetUserAccountStatusVO  extends BaseResponse{
	private int accountStatus;

	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}
	
}
