/*
 * Response adding the uploaded image's address, as a string, to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

/**
 * 上传单张图片的返回：图片地址
 */
public class UploadSingleImgVO extends BaseResponse {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
