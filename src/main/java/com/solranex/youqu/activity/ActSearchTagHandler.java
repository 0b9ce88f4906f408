/*
 * Loads activity tags for the search screen and shows them in the label popup once a reply passes
 * checkResponse.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityTagListVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActSearchTagHandler extends CachedResponseHandler {

	final ActSearchActivity activity;

	ActSearchTagHandler(ActSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			GetActivityTagListVO tagListVO = JSON.parseObject(result,
					GetActivityTagListVO.class);
			// Tags are passed through addTags here, while the manager's tag handler uses setTags.
			activity.labelAdapter.addTags(tagListVO.getActivityTagArray());
			// The popup opens only after the tags are given to the adapter.
			activity.labelPopup.show();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
