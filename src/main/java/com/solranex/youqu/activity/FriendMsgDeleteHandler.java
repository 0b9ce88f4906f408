/*
 * Removes one friend message preview from FriendMsgActivity's list once the server confirms the
 * delete. The item to drop is fixed at construction, and the raw response is logged. On a response
 * accepted by DialogUtil.checkResponse, that item is removed and the adapter refreshed. A progress
 * dialog brackets the request, shown in onStart and dismissed in onFinish.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.model.FriendMsgPreItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendMsgDeleteHandler extends CachedResponseHandler {
    final FriendMsgActivity activity;
    /**
     * remove() finds this object in activity.messages by equals, so it should be an element taken
     * from that list.
     */
    private final FriendMsgPreItem item;

    FriendMsgDeleteHandler(FriendMsgActivity friendmsgactivity, FriendMsgPreItem friendmsgpreitem) {
        super();
        activity = friendmsgactivity;
        item = friendmsgpreitem;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        DialogUtil.logInfo("test", (new StringBuilder("URL_DELETE_FRIEND_MESSAGE: ")).append(content).toString());
        if(DialogUtil.checkResponse(activity, content))
        {
            activity.messages.remove(item);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onStart()
    {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
