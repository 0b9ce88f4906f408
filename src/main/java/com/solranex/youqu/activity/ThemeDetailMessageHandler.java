/*
 * Opens the emoji popup on ThemeDetailActivity when a message arrives and the reply-first
 * preference is not yet set, then sets that flag so later messages skip the popup.
 */
package com.solranex.youqu.activity;

import android.os.Handler;
import android.os.Message;

import com.solranex.youqu.util.AppPreferences;

class ThemeDetailMessageHandler extends Handler {

    final ThemeDetailActivity activity;

    /**
     * Uses the default Handler constructor, so the handler is bound to the looper of the thread
     * that creates it.
     */
    ThemeDetailMessageHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // The message contents are not inspected; any message triggers this check.
        if (!AppPreferences.isReplyFirst(activity)) {
            activity.showEmojiPopup();
            AppPreferences.setReplyFirst(activity, true);
        }
        super.handleMessage(msg);
    }
}
