/*
 * Handles the reply to deleting messages in TribeMsgManageActivity. An accepted reply removes
 * every checked message from the messages list and redraws the adapter, while a failed request
 * leaves the list as it was.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeMsgDeleteHandler extends CachedResponseHandler {

	final TribeMsgManageActivity activity;

	TribeMsgDeleteHandler(TribeMsgManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			activity.messages.removeAll(activity.checkedMessages);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}
}
