/*
 * Extends BaseResponse with five fields: two ints, isupdate and update, and three strings. The two
 * ints are separate fields with separate accessors, and nothing here relates them to each other or
 * to the version string.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class VersionReturnVo extends BaseResponse{
	private String detailed;
	private String download;
	private int isupdate;
	private int update;
	private String version;
	public String getDetailed() {
		return detailed;
	}
	public String getDownload() {
		return download;
	}
	public int getIsupdate() {
		return isupdate;
	}
	public int getUpdate() {
		return update;
	}
	public String getVersion() {
		return version;
	}
	public void setDetailed(String detailed) {
		this.detailed = detailed;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	public void setIsupdate(int isupdate) {
		this.isupdate = isupdate;
	}
	public void setUpdate(int update) {
		this.update = update;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
}
