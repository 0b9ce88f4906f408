/*
 * When run, sets the selection of the handler's chat list to position 1. FriendChatLoadMoreHandler
 * posts it after adding a page.
 */
package com.solranex.youqu.activity;

class FriendChatScrollRunnable implements Runnable {
    final FriendChatLoadMoreHandler handler;

    FriendChatScrollRunnable(FriendChatLoadMoreHandler friendchatloadmorehandler) {
        handler = friendchatloadmorehandler;
    }

    @Override
    public void run() {
        handler.activity.messageListView.setSelection(1);
    }
}
