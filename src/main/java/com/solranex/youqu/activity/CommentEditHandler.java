/*
 * Shows the comment tip window on the first message this handler gets, then records that in
 * AppPreferences so later messages skip the tip.
 */
package com.solranex.youqu.activity;

import android.os.Handler;
import android.os.Message;

import com.solranex.youqu.util.AppPreferences;

class CommentEditHandler extends Handler {
    final CommentEditActivity activity;

    CommentEditHandler(CommentEditActivity commenteditactivity) {
        super();
        activity = commenteditactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!AppPreferences.isCommentFirst(activity)) {
            activity.showTipWindow();
            AppPreferences.setCommentFirst(activity, true);
        }
        super.handleMessage(message);
    }
}
