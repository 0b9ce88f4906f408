/*
 * Handles the reply to sending a new message from FriendNewMsgActivity. When
 * DialogUtil.checkResponse accepts it, the content field is emptied and a short success toast is
 * shown. Failures are ignored, and onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendNewMsgSendHandler extends CachedResponseHandler {
    final FriendNewMsgActivity activity;

    FriendNewMsgSendHandler(FriendNewMsgActivity friendnewmsgactivity) {
        super();
        activity = friendnewmsgactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity.getBaseActivity(), content))
        {
            // The text is cleared only on an accepted send, so a rejected send leaves the typed
            // message in place.
            activity.contentEdit.setText("");
            PromptUtils.showShortToast(activity.getBaseActivity(), R.string.msg_new_send_success);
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
