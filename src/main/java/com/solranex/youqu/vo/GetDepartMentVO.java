/*
 * Response adding a list of DepartmentItem entries to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.DepartmentItem;

import java.util.ArrayList;

public class GetDepartMentVO extends BaseResponse {

	/**
	 * Starts as an empty list, so getDepartmentArray is non-null unless null is set explicitly.
	 */
	private ArrayList<DepartmentItem> departmentArray = new ArrayList<DepartmentItem>();

	public ArrayList<DepartmentItem> getDepartmentArray() {
		return departmentArray;
	}

	public void setDepartmentArray(ArrayList<DepartmentItem> departmentArray) {
		this.departmentArray = departmentArray;
	}

}
