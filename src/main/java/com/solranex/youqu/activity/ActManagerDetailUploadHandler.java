/*
 * Handles the reply to uploading one image for the activity being edited. Unlike the other
 * handlers here, it extends TextResponseHandler and dismisses the progress dialog in both
 * callbacks. On a checked success it shows the returned image URL in the icon view, stores it as
 * the activity photo and saves the activity.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.UploadSingleImgVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActManagerDetailUploadHandler extends TextResponseHandler {

	final ActManagerDetailActivity activity;

	ActManagerDetailUploadHandler(ActManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, result)) {
			UploadSingleImgVO uploadImgVO = JSON.parseObject(result,
					UploadSingleImgVO.class);
			activity.imageLoader3.displayImage(uploadImgVO.getImgUrl(), activity.ivIcon);
			activity.activity.setPhoto(uploadImgVO.getImgUrl());
			activity.saveActivity();
		}
	}
}
