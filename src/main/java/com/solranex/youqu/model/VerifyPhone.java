package com.solranex.youqu.model;

import com.solranex.youqu.base.BaseResponse;

/**
 * Response that adds the verification code (kept as text) to the BaseResponse fields.
 */
public class VerifyPhone extends BaseResponse {

	private String verificationCode;

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
