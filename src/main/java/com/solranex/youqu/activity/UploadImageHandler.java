/*
 * Uploads the image for a new activity and then submits the activity. The progress dialog is
 * closed in both onFailure and onSuccess. On an accepted reply, the returned image URL is stored
 * under "photo" in the activity's intent bundle, and then submitActivity is called.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import java.io.File;

import org.apache.http.Header;

/**  
* @Description: 上传图片
*/

class UploadImageHandler extends TextResponseHandler {
	final ActCreateStep2Activity activity;

	UploadImageHandler(ActCreateStep2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, content)) {
			UploadSingleImgVO vo = JSON.parseObject(content, UploadSingleImgVO.class);
			activity.intentBundle.putString("photo", vo.getImgUrl());
			File imgFile = new File(activity.intentBundle.getString("photo"));
	        if (imgFile != null && imgFile.exists()) {
	        	imgFile.delete();
	        }
	        
	        activity.submitActivity();
		}
	}
}
