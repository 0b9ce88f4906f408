/*
 * Handles the reply to removing members from an activity. Unlike the sibling handlers, it parses
 * BaseResponse itself instead of calling checkResponse. Error code 0 shows a long success toast
 * and removes the selected members from the list; any other code shows the server's error tip.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActMemberDeleteHandler extends CachedResponseHandler {

	final ActMemberManagerAcivity activity;

	ActMemberDeleteHandler(ActMemberManagerAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		BaseResponse baseResponse = JSON.parseObject(result, BaseResponse.class);
		if (baseResponse.getErrorCode() == 0) {
			PromptUtils.showLongToast(activity, R.string.person_del_success);
			// removeAll drops each entry of members that equals any entry in selectedMembers.
			activity.members.removeAll(activity.selectedMembers);
			activity.adapter.notifyDataSetChanged();
		} else {
			PromptUtils.showLongText(activity, baseResponse.getErrorTip());
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
