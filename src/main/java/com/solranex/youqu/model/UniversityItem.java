/*
 * Holds a university's id and name as strings; both are null until the setters fill them, and no
 * checks are made.
 */
package com.solranex.youqu.model;

/**
 * 学校
 */
public class UniversityItem {
	private String universityId;
	private String universityName;

	public String getUniversityId() {
		return universityId;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setUniversityId(String universityId) {
		this.universityId = universityId;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
}
