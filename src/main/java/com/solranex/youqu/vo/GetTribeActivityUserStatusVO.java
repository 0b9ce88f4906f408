/*
 * Response adding the user's status code in a tribe activity to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

/**
 * 部落活动中用户的状态（4、5 可评论）
 */
public class GetTribeActivityUserStatusVO extends BaseResponse {
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
