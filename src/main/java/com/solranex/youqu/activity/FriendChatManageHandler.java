/*
 * Completes a delete request from FriendChatManageActivity. The progress dialog is shown in
 * onStart and dismissed in onFinish. When DialogUtil.checkResponse accepts the response, the
 * activity's selected items are removed from its list and the adapter redraws.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendChatManageHandler extends CachedResponseHandler {
    final FriendChatManageActivity activity;

    FriendChatManageHandler(FriendChatManageActivity friendchatmanageactivity) {
        super();
        activity = friendchatmanageactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity.getBaseActivity(), content))
        {
            // removeAll drops every entry of items that equals any selected one, and the selection
            // list itself is not cleared here.
            activity.items.removeAll(activity.selectedItems);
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
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
