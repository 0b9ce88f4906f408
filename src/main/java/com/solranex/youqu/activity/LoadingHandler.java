/*
 * Decides when LoadingActivity moves on once message 0 arrives. It posts a navigateNext runnable
 * either at once or after the rest of a 3000 ms minimum; other messages are ignored.
 */
package com.solranex.youqu.activity;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final LoadingActivity activity;

    LoadingHandler(LoadingActivity loadingactivity) {
        super();
        activity = loadingactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
            // keep the loading screen up for at least three seconds
            if(activity.elapsedMillis > 3000L)
                postDelayed(new LoadingImmediateJump(this), 0L);
            else
                postDelayed(new LoadingDelayedJump(this), 3000L - activity.elapsedMillis);
            break;
        }
        super.handleMessage(message);
    }
}
