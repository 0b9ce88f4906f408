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
    public void onFailure(int i, Header[] aheader, Object obj, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        DialogUtil.checkResponse(activity, s);
    }
}
