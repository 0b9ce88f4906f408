/*
 * Serializable holder for one member of an activity: the member record id, the author id and the
 * member's user id, along with nickname, head photo, gender, an int checkStatus, a manifesto and a
 * check flag.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class ActivityMemberItem  implements Serializable{
	private static final long serialVersionUID = 1L;
private String activityMemberId;
private String authorId;
private String userId;
private String nickname;
private String headPhoto;
private int gender;  //性别
/**
 * An int here, while ActUserInfo keeps checkStatus as a String; this class defines no values for
 * it.
 */
private int checkStatus;
private String manifesto; //自我介绍
/**
 * Independent of checkStatus: setCheck never changes checkStatus, and the flag defaults to false.
 */
private boolean check ; 

 
public String getActivityMemberId() {
	return activityMemberId;
}
public String getAuthorId() {
	return authorId;
}
public int getCheckStatus() {
	return checkStatus;
}
public int getGender() {
	return gender;
}
public String getHeadPhoto() {
	return headPhoto;
}
public String getManifesto() {
	return manifesto;
}
public String getNickname() {
	return nickname;
}
public String getUserId() {
	return userId;
}
public boolean isCheck() {
	return check;
}
public void setActivityMemberId(String activityMemberId) {
	this.activityMemberId = activityMemberId;
}
public void setAuthorId(String authorId) {
	this.authorId = authorId;
}
public void setCheck(boolean check) {
	this.check = check;
}
public void setCheckStatus(int checkStatus) {
	this.checkStatus = checkStatus;
}
public void setGender(int gender) {
	this.gender = gender;
}
public void setHeadPhoto(String headPhoto) {
	this.headPhoto = headPhoto;
}
public void setManifesto(String manifesto) {
	this.manifesto = manifesto;
}
public void setNickname(String nickname) {
	this.nickname = nickname;
}
public void setUserId(String userId) {
	this.userId = userId;
}
 
 
}
