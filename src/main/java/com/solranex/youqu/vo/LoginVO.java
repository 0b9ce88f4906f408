/*
 * Extends BaseResponse with account data: an id and token, profile text, university details and
 * three int codes. The five ACCOUNT_TYPE constants give the values that accountType is compared
 * against. Every field is a plain property with a getter and setter and no validation.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class LoginVO extends BaseResponse {

	/**
	 * The constants run from 1 to 5 with no 0, so an accountType left at the int default of 0
	 * matches none of them.
	 */
	public static final int ACCOUNT_TYPE_GEREN = 1;// 1.个人用户
	public static final int ACCOUNT_TYPE_SHETUAN = 2;// 2.社团用户
	public static final int ACCOUNT_TYPE_XIAOFANG = 3;// 3.校访用户
	public static final int ACCOUNT_TYPE_GUANFANG = 4;// 4.官方用户
	public static final int ACCOUNT_TYPE_YUNYING = 5;// 5.运营用户

	/**
	 * All String fields start null. Only the four int fields have a non-null default, which is 0.
	 */
	private String imgServer;
	private String userId;
	private String token;
	private String telephone;
	private String nickname;
	private String headPhoto;
	private String signature;
	/**
	 * Stored as a raw int; this class defines no constants for its values.
	 */
	private int gender;
	private String universityId;
	private String universityName;
	/**
	 * Kept as text, with no date parsing done here.
	 */
	private String schoolTime;
	private int accountStatus;
	private int accountType;
	private int bindingType;

	public int getAccountStatus() {
		return accountStatus;
	}

	public int getAccountType() {
		return accountType;
	}

	public int getBindingType() {
		return bindingType;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getImgServer() {
		return imgServer;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSchoolTime() {
		return schoolTime;
	}

	public String getSignature() {
		return signature;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getToken() {
		return token;
	}

	public String getUniversityId() {
		return universityId;
	}

	public String getUniversityName() {
		return universityName;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	/**
	 * Accepts any int, so values outside 1 to 5 are stored unchanged.
	 */
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setBindingType(int bindingType) {
		this.bindingType = bindingType;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setImgServer(String imgServer) {
		this.imgServer = imgServer;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSchoolTime(String schoolTime) {
		this.schoolTime = schoolTime;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUniversityId(String universityId) {
		this.universityId = universityId;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}
