/*
 * Extends BaseResponse with a person's profile: nickname and name, profession, school time, photo,
 * signature, gender, university name and birthday. Each field has a getter and setter that store
 * and return the value unchanged.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class PersonInfoVo extends BaseResponse {
	private String nickname;
	/**
	 * Separate from nickname; the two are set and read independently.
	 */
	private String name;
	private String profession;
	private String schoolTime;
	private String headPhoto;
	private String signature;
	/**
	 * The only int field, so it reads 0 when unset while every String field reads null.
	 */
	private int gender;
	private String universityName;
	/**
	 * Held as a String, so no date format is checked or parsed here.
	 */
	private String birthday;

	public String getBirthday() {
		return birthday;
	}

	public int getGender() {
		return gender;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProfession() {
		return profession;
	}

	public String getSchoolTime() {
		return schoolTime;
	}

	public String getSignature() {
		return signature;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setSchoolTime(String schoolTime) {
		this.schoolTime = schoolTime;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

}
