/*
 * After every edit of the watched text, this scrolls the activity's message list to its last row.
 * The two earlier callbacks do nothing, and the activity's messageListView must already be set
 * when typing starts.
 */
package com.solranex.youqu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入私信时，消息列表停在最新一条
 */
class ChatEditWatcher implements TextWatcher {
	final FriendChatActivity activity;

	ChatEditWatcher(FriendChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// getCount() - 1 is the index of the last row: a list of 20 rows gives 19, and an empty
		// list gives -1.
		activity.messageListView.setSelection(activity.messageListView.getCount() - 1);
	}
}
