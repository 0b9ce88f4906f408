/*
 * Handles the reply to sending a chat message. onStart shows a progress dialog. An accepted reply
 * clears and refocuses the input box, then calls loadMessages. A failure or rejected reply
 * dismisses the dialog; on success it is not dismissed here.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendChatSendHandler extends CachedResponseHandler {
    final FriendChatActivity activity;

    FriendChatSendHandler(FriendChatActivity friendchatactivity) {
        super();
        activity = friendchatactivity;
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
            activity.inputEdit.setText("");
            activity.inputEdit.requestFocus();
            activity.loadMessages();
        } else {
            DialogUtil.dismissProgress();
        }
    }
}
