/*
 * Response adding the user's tribe membership status code to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

/**
 * 用户加入部落的状态：1 帐号未认证，2 未加入，3 审核中，4 已加入
 */
public class UserJoinTribeStatusVO extends BaseResponse {
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
