/*
 * Extends BaseResponse with one list of ReportTypeItem entries.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ReportTypeItem;

import java.util.ArrayList;

public class GetReportTypeListVO extends BaseResponse {
	/**
	 * Has no initializer, so callers must handle null when the setter was never called.
	 */
	private ArrayList<ReportTypeItem> reportTypeArray;

	public ArrayList<ReportTypeItem> getReportTypeArray() {
		return reportTypeArray;
	}

	public void setReportTypeArray(ArrayList<ReportTypeItem> reportTypeArray) {
		this.reportTypeArray = reportTypeArray;
	}

}
