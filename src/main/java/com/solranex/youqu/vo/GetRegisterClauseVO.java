/*
 * Extends BaseResponse with a single baseInfoUrl string, which is null until the setter stores
 * one.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetRegisterClauseVO extends BaseResponse {

	private String baseInfoUrl;
	public String getBaseInfoUrl() {
		return baseInfoUrl;
	}
	public void setBaseInfoUrl(String baseInfoUrl) {
		this.baseInfoUrl = baseInfoUrl;
	}
	
}
