/*
 * Finishes a bulk delete for FriendMsgManageActivity. The progress dialog is shown in onStart and
 * dismissed in onFinish. Once DialogUtil.checkResponse accepts the response, every message in
 * selectedMessages is removed from messages and the adapter redraws.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendMsgManageDeleteHandler extends CachedResponseHandler {
    final FriendMsgManageActivity activity;

    FriendMsgManageDeleteHandler(FriendMsgManageActivity friendmsgmanageactivity) {
        super();
        activity = friendmsgmanageactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            // Removal happens only after the server's response is accepted, so a rejected response
            // leaves both the list and the selection as they were.
            activity.messages.removeAll(activity.selectedMessages);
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
