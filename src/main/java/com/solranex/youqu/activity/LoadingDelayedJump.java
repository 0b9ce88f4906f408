/*
 * Runnable posted by LoadingHandler after the rest of the minimum wait; it calls the loading
 * screen's navigateNext.
 */
package com.solranex.youqu.activity;

class LoadingDelayedJump implements Runnable {
    final LoadingHandler handler;

    LoadingDelayedJump(LoadingHandler loadinghandler) {
        handler = loadinghandler;
    }

    @Override
    public void run()
    {
        handler.activity.navigateNext();
    }
}
