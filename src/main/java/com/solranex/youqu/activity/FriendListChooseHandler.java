/*
 * Fills FriendListChooseActivity's friend list from a friend-list response. A response that passes
 * DialogUtil.checkResponse is parsed into GetUserFriendListVO, and its friend array replaces the
 * activity's friends field. A new FriendListAdapter2 over that list is then set on the list view.
 * Failures are ignored, and onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.FriendListAdapter2;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserFriendListVO;

import org.apache.http.Header;

class FriendListChooseHandler extends CachedResponseHandler {
    final FriendListChooseActivity activity;

    FriendListChooseHandler(FriendListChooseActivity friendlistchooseactivity) {
        super();
        activity = friendlistchooseactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity.getBaseActivity(), content))
        {
            GetUserFriendListVO getuserfriendlistvo = JSON.parseObject(content, GetUserFriendListVO.class);
            // A new adapter is built rather than notifying the old one, because the friends
            // reference itself is replaced and an old adapter would still hold the previous list.
            activity.friends = getuserfriendlistvo.getFriendArray();
            activity.adapter = new FriendListAdapter2(activity.getBaseActivity(), activity.friends);
            activity.friendListView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
