/*
 * Handles the reply to an image upload from TribeManagerArchiveActivity. An accepted reply is
 * parsed with fastjson for the image URL, which goes with the activity's description to
 * updateTribe. A rejected reply or a failed request dismisses the progress dialog instead, and
 * onFinish adds nothing to the base behaviour.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import org.apache.http.Header;

class TribeManagerArchiveUploadHandler extends TextResponseHandler {

	final TribeManagerArchiveActivity activity;

	TribeManagerArchiveUploadHandler(TribeManagerArchiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// On an accepted reply the dialog stays open, because updateTribe follows immediately.
		if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
			UploadSingleImgVO vo = com.alibaba.fastjson.JSON.parseObject(content, UploadSingleImgVO.class);
			activity.updateTribe(activity.description, vo.getImgUrl());
		} else {
			DialogUtil.dismissProgress();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		DialogUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
