/*
 * Long-pressing a message row in FriendMsgActivity records that row's preview as selectedItem and
 * asks the activity to show its delete dialog.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.FriendMsgPreItem;

class FriendMsgItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final FriendMsgActivity activity;

    FriendMsgItemLongClickListener(FriendMsgActivity friendmsgactivity) {
        activity = friendmsgactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(activity.messages != null)
        {
            // Position i maps to messages index i - 1, as with the tap listener; selectedItem must
            // be set before showDeleteDialog runs.
            activity.selectedItem = (FriendMsgPreItem)activity.messages.get(i - 1);
            activity.showDeleteDialog();
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
