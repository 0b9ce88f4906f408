/*
 * Extends BaseResponse with one list of UniversityItem entries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.UniversityItem;

import java.util.ArrayList;

public class GetUniversityListVO extends BaseResponse {
	/**
	 * Package-private and without an initializer, so it is null until set and reachable directly
	 * from classes in this package.
	 */
	ArrayList<UniversityItem> universityList;

	public ArrayList<UniversityItem> getUniversityList() {
		return universityList;
	}

	public void setUniversityList(ArrayList<UniversityItem> universityList) {
		this.universityList = universityList;
	}

}
