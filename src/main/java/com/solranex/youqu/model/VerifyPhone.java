package com.solranex.youqu.model;

import com.solranex.youqu.base.BaseResponse;

/**
 * Response that adds an int verification code to the BaseResponse fields.
 */
public class VerifyPhone extends BaseResponse {

	private int verificationCode;

	public int getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(int verificationCode) {
		this.verificationCode = verificationCode;
	}
}
