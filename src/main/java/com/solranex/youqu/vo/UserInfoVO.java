/*
 * Serializable holder extending BaseResponse with fifteen fields, two of them lists: activityList
 * of ActInfoSmall and tribeList of TribeInfoSmall. Every method is a plain getter or setter, so no
 * value is computed, compared or copied here. The getters return the same list objects that were
 * set.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActInfoSmall;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoVO extends BaseResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private ArrayList<ActInfoSmall> activityList;
	/**
	 * age is a String and birthday a long, set independently; nothing recomputes one from the
	 * other, so they can disagree.
	 */
	private String age;
	private long birthday;
	private String departmentId;
	private String departmentName;
	private int gender;
	private String headPhoto;
	/**
	 * An int, not a boolean; any value is kept, and it reads 0 until set.
	 */
	private int isFriend;
	private String name;
	private String nickname;
	/**
	 * Held as a String, unlike the long birthday and systemTime, so any date arithmetic on it
	 * needs parsing first.
	 */
	private String schoolTime;
	private String signature;
	private long systemTime;
	/**
	 * Its elements are TribeInfoSmall, which is Serializable, so this list is written along with
	 * the rest of the object.
	 */
	private ArrayList<TribeInfoSmall> tribeList;
	private String universityName;
	public ArrayList<ActInfoSmall> getActivityList() {
		return activityList;
	}
	public String getAge() {
		return age;
	}
	public long getBirthday() {
		return birthday;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public int getGender() {
		return gender;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public int getIsFriend() {
		return isFriend;
	}
	public String getName() {
		return name;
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
	public long getSystemTime() {
		return systemTime;
	}
	public ArrayList<TribeInfoSmall> getTribeList() {
		return tribeList;
	}
	public String getUniversityName() {
		return universityName;
	}
	public void setActivityList(ArrayList<ActInfoSmall> activityList) {
		this.activityList = activityList;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}
	public void setName(String name) {
		this.name = name;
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
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	public void setTribeList(ArrayList<TribeInfoSmall> tribeList) {
		this.tribeList = tribeList;
	}
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

}
