/*
 * Common status fields for server responses: an integer error code, a request status string and an
 * error tip. They have plain getters and setters and are protected so subclasses can set them
 * directly.
 */
package com.solranex.youqu.base;

public class BaseResponse {
	protected int errorCode;
	protected String requestStatus;
	protected String errorTip;
	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorTip() {
		return errorTip;
	}
	public String getRequestStatus() {
		return requestStatus;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorTip(String errorTip) {
		this.errorTip = errorTip;
	}
	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}
	
}
