/*
 * Response adding a tribeId string to the BaseResponse fields, with a plain getter and setter.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class CreateTribeVO extends BaseResponse {
	private String tribeId;

	public String getTribeId() {
		return tribeId;
	}

	public void setTribeId(String tribeId) {
		this.tribeId = tribeId;
	}
}
