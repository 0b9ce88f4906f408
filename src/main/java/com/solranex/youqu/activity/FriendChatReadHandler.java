/*
 * Passes a chat reply body to DialogUtil.checkResponse and ignores the result. Failures do
 * nothing.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class FriendChatReadHandler extends CachedResponseHandler {
    final FriendChatActivity activity;

    FriendChatReadHandler(FriendChatActivity friendchatactivity) {
        super();
        activity = friendchatactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.checkResponse(activity, content);
    }
}
