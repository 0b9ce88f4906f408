/*
 * Mutable holder that extends BaseResponse with thirteen fields, four int codes and nine strings,
 * each behind a plain getter and setter. No method validates or derives anything. Until a setter
 * runs, the ints read 0 and the strings read null, so an unset code cannot be told apart from a
 * stored 0.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class ThirdPartyLoginVO extends BaseResponse{
	/**
	 * Like the other three int fields, any value is accepted, and nothing here checks it against a
	 * fixed set of codes.
	 */
	private int accountStatus;
	private int accountType;
	private int bindingType;
	private int gender;
	/**
	 * Kept apart from imgServer, and nothing in this class joins the two strings.
	 */
	private String headPhoto;
	private String imgServer;
	private String nickname;
	private String signature;
	private String telephone;
	/**
	 * Stored and returned as given, null included.
	 */
	private String token;
	private String universityId;
	private String universityName;
	private String userId;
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
