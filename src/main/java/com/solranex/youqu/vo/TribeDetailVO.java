/*
 * Serializable holder extending BaseResponse with thirteen fields, six ints and seven strings.
 * Each field has a plain getter and setter, with no checks within a field or across fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

import java.io.Serializable;

public class TribeDetailVO extends BaseResponse implements Serializable{
	
	/**
	 * Fixed at 1L, so a stream written before fields were added or removed still deserializes, and
	 * added fields come back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Held apart from activityTotal, and nothing here keeps it at or below the total, so 5 against
	 * a total of 3 is accepted.
	 */
	private int activityConductNumber;
	
	private int activityTotal;
	
	/**
	 * Any int is accepted, and nothing here maps it to named states.
	 */
	private int checkStatus;
	
	private String nickname;
	
	private String photo;
	
	/**
	 * Stored as given, and no part of this class builds or checks the link.
	 */
	private String shareUrl;
	
	private int themeNumber;

	private String tribeDescribe;
	
	private String tribeId;
	
	private String tribeName;
	
	/**
	 * tribeNumber and themeNumber are plain ints with no link to any list, since this class holds
	 * none.
	 */
	private int tribeNumber;
	
	private int tribeType;
	
	private String userId;

	public int getActivityConductNumber() {
		return activityConductNumber;
	}

	public int getActivityTotal() {
		return activityTotal;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getThemeNumber() {
		return themeNumber;
	}

	public String getTribeDescribe() {
		return tribeDescribe;
	}

	public String getTribeId() {
		return tribeId;
	}

	public String getTribeName() {
		return tribeName;
	}

	public int getTribeNumber() {
		return tribeNumber;
	}

	public int getTribeType() {
		return tribeType;
	}

	public String getUserId() {
		return userId;
	}

	public void setActivityConductNumber(int activityConductNumber) {
		this.activityConductNumber = activityConductNumber;
	}

	public void setActivityTotal(int activityTotal) {
		this.activityTotal = activityTotal;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setThemeNumber(int themeNumber) {
		this.themeNumber = themeNumber;
	}

	public void setTribeDescribe(String tribeDescribe) {
		this.tribeDescribe = tribeDescribe;
	}

	public void setTribeId(String tribeId) {
		this.tribeId = tribeId;
	}

	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}

	public void setTribeNumber(int tribeNumber) {
		this.tribeNumber = tribeNumber;
	}

	public void setTribeType(int tribeType) {
		this.tribeType = tribeType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
