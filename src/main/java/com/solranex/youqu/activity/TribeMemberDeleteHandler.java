/*
 * Handles the reply to removing members in TribeMemberManagerAcivity. An accepted reply shows a
 * deletion toast, removes the checked members from the list and redraws the adapter, while a
 * failure changes nothing.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeMemberDeleteHandler extends CachedResponseHandler {

	final TribeMemberManagerAcivity activity;

	TribeMemberDeleteHandler(TribeMemberManagerAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			PromptUtils.showShortToast(activity, R.string.person_del_success);
			// removeAll drops every list element that equals one in checkedMembers, and
			// checkedMembers itself is left as it was.
			activity.members.removeAll(activity.checkedMembers);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
	}
}
