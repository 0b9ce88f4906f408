package com.solranex.youqu.fragment;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserFriendListVO;

import org.apache.http.Header;

/**
 * 获取好友列表
 * 
 */
class FriendListCallback extends CachedResponseHandler {
	
	final FriendListFragment owner;
	
	FriendListCallback(FriendListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content2) {
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(owner.getActivity(), content2)) {
			// 数据加载
			owner.friendListResult =  JSON.parseObject(content2, GetUserFriendListVO.class);
			owner.friendAdapter.setItems(owner.friendListResult.getFriendArray());
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
