/*
 * Extends BaseResponse with three int binding flags, one per third-party account, each read
 * against the two status constants.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetThridBindStateVO extends BaseResponse{

	public static final int STATUS_BINDED=0;
	public static final int STATUS_NOT_BINDED=1;
	
	/**
	 * An unset int field reads 0, which equals STATUS_BINDED, so a flag that was never filled
	 * looks bound.
	 */
	private int qqThird;
	private int weiboThird;
	private int weixinThird;
	public int getQqThird() {
		return qqThird;
	}
	public int getWeiboThird() {
		return weiboThird;
	}
	public int getWeixinThird() {
		return weixinThird;
	}
	public void setQqThird(int qqThird) {
		this.qqThird = qqThird;
	}
	public void setWeiboThird(int weiboThird) {
		this.weiboThird = weiboThird;
	}
	public void setWeixinThird(int weixinThird) {
		this.weixinThird = weixinThird;
	}
	
}
