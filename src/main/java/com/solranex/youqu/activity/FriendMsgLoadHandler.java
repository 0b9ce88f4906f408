/*
 * Loads the friend message previews into FriendMsgActivity. A response passing
 * DialogUtil.checkResponse is parsed into FriendMsgPreVO, its preview array becomes
 * activity.messages, and a new FriendMsgAdapter over it is set on msgListView. The tap, long-press
 * and delete handlers in this package index into that messages list.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.FriendMsgAdapter;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.FriendMsgPreVO;

import org.apache.http.Header;

class FriendMsgLoadHandler extends CachedResponseHandler {
    final FriendMsgActivity activity;

    FriendMsgLoadHandler(FriendMsgActivity friendmsgactivity) {
        super();
        activity = friendmsgactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            FriendMsgPreVO friendmsgprevo = JSON.parseObject(content, FriendMsgPreVO.class);
            activity.messages = friendmsgprevo.getFriendMessagePreviewArray();
            activity.adapter = new FriendMsgAdapter(activity, activity.messages);
            activity.msgListView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        // The list's refresh state is stopped here in onFinish, alongside the progress dialog,
        // rather than in onSuccess.
        activity.msgListView.stopRefresh();
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
