/*
 * Holds one report type as three strings: an id, a display name and a description, each read and
 * written directly. Unlike most neighbouring models it is not Serializable, so it cannot go where
 * Serializable is required.
 */
package com.solranex.youqu.model;

/**
* 举报类型
*/
public class ReportTypeItem {
	
	/** id*/
	private String reportTypeId;
    /** name*/
	private String  reportTypeName;
	/** 描述*/
	private String describe;
	
	public String getDescribe() {
		return describe;
	}
	public String getReportTypeId() {
		return reportTypeId;
	}
	public String getReportTypeName() {
		return reportTypeName;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setReportTypeId(String reportTypeId) {
		this.reportTypeId = reportTypeId;
	}
	public void setReportTypeName(String reportTypeName) {
		this.reportTypeName = reportTypeName;
	}
	
	
}
