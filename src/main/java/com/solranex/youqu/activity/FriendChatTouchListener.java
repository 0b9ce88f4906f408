/*
 * Hides faceGridView when the chat view is touched while the grid is shown. It returns false
 * either way, so the touch still reaches the view's own handling.
 */
package com.solranex.youqu.activity;

import android.view.MotionEvent;
import android.view.View;

class FriendChatTouchListener implements View.OnTouchListener {
    final FriendChatActivity activity;

    FriendChatTouchListener(FriendChatActivity friendchatactivity) {
        activity = friendchatactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (activity.faceGridView.isShown()) {
            activity.faceGridView.setVisibility(View.GONE);
            return false;
        }
        return false;
    }
}
