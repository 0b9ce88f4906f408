/*
 * Loads the list of activity tags for the edit screen. A reply accepted by checkResponse is
 * parsed, its tag array is passed to the adapter through setTags, and the tag popup is then shown.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityTagListVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActManagerDetailTagHandler extends CachedResponseHandler {

	final ActManagerDetailActivity activity;

	ActManagerDetailTagHandler(ActManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			GetActivityTagListVO tagList = JSON.parseObject(result,
					GetActivityTagListVO.class);
			activity.tagAdapter.setTags(tagList.getActivityTagArray());
			// The popup is shown only after the tags are set, so it opens with the new list.
			activity.tagPopup.show();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
