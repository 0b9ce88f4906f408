/*
 * Extends BaseResponse with three strings, imgServer, userId and token, each null until set. These
 * are the same first three fields that LoginVO carries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class RegisterVO extends BaseResponse {

	private String imgServer;
	private String userId;
	private String token;

	public String getImgServer() {
		return imgServer;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public void setImgServer(String imgServer) {
		this.imgServer = imgServer;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
