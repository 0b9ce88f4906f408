package com.solranex.youqu.fragment;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class DeleteFriendCallback extends CachedResponseHandler{
	
	final FriendListFragment owner;
	
	DeleteFriendCallback(FriendListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object responseBody, Throwable error) {
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content) {
		if (DialogUtil.checkResponse(owner.getActivity(), content)) {
			PromptUtils.showShortToast(owner.getActivity(), R.string.friend_delete_success);
			owner.loadFriends();
		}
		
	}
	
	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
	

}
