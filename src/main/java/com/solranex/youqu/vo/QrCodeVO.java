/*
 * A plain bean, not a BaseResponse subclass, holding a system mark, a type code and the id that
 * the type applies to.
 */
package com.solranex.youqu.vo;

public class QrCodeVO {
	
	public static final int TYPE_ACT=1;
	public static final int TYPE_TRIBE=2;
	
	private String systemMark;//系统名称
	/**
	 * Compare this against TYPE_ACT or TYPE_TRIBE. The unset default of 0 matches neither, and the
	 * setter accepts any int.
	 */
	private int type;//1代表活动 2代表社团
	private String dynamicId;//团队或者活动的id
	public String getDynamicId() {
		return dynamicId;
	}
	public String getSystemMark() {
		return systemMark;
	}
	public int getType() {
		return type;
	}
	public void setDynamicId(String dynamicId) {
		this.dynamicId = dynamicId;
	}
	public void setSystemMark(String systemMark) {
		this.systemMark = systemMark;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
