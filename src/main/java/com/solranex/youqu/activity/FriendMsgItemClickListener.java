/*
 * Opens FriendChatActivity when a row of FriendMsgActivity's message list is tapped. The tapped
 * preview's user id and nickname are passed as the friendId and friendName extras.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.FriendMsgPreItem;

class FriendMsgItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FriendMsgActivity activity;

    FriendMsgItemClickListener(FriendMsgActivity friendmsgactivity) {
        activity = friendmsgactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, FriendChatActivity.class);
        // messages is filled by the load response; while it is null the chat screen still starts,
        // but with no friend extras. Example: tapping position 3 reads messages.get(2).
        if(activity.messages != null)
        {
            // the list's first row is a header, so positions are shifted by one
            FriendMsgPreItem friendmsgpreitem = (FriendMsgPreItem)activity.messages.get(i - 1);
            intent.putExtra("friendId", friendmsgpreitem.getUserId());
            intent.putExtra("friendName", friendmsgpreitem.getNickname());
        }
        activity.startActivity(intent);
    }
}
