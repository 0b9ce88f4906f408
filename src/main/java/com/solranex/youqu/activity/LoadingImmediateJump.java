/*
 * Runnable posted by LoadingHandler with no delay once the minimum loading time has passed; it
 * calls navigateNext.
 */
package com.solranex.youqu.activity;

class LoadingImmediateJump implements Runnable {
    final LoadingHandler handler;

    LoadingImmediateJump(LoadingHandler loadinghandler) {
        handler = loadinghandler;
    }

    @Override
    public void run()
    {
        handler.activity.navigateNext();
    }
}
