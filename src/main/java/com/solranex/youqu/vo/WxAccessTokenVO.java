/*
 * Response object that keeps only the openid field, with a plain getter and setter.
 */
package com.solranex.youqu.vo;

/**
 * 微信 access_token 接口的返回（只读 openid）
 */
public class WxAccessTokenVO {
	private String openid;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
