/*
 * Plain holder for a department's id and name, both strings, which stay null until the setters
 * fill them.
 */
package com.solranex.youqu.model;

/**
 * 院系
 */
public class DepartmentItem {
	private String departmentId;
	private String departmentName;

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
}
