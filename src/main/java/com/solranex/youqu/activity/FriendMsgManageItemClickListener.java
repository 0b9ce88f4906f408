/*
 * Toggles the checked state of a row in FriendMsgManageActivity's message list. It keeps the
 * item's check flag, the row's CheckBox and the activity's allChecked flag in step.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.FriendMsgPreItem;

class FriendMsgManageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FriendMsgManageActivity activity;

    FriendMsgManageItemClickListener(FriendMsgManageActivity friendmsgmanageactivity) {
        activity = friendmsgmanageactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Positions map directly to messages indices here, with no header offset.
        FriendMsgPreItem friendmsgpreitem = (FriendMsgPreItem)activity.messages.get(i);
        CheckBox checkbox = (CheckBox)view.findViewById(R.id.cb_state);
        if(!friendmsgpreitem.isCheck())
        {
            checkbox.setChecked(true);
            friendmsgpreitem.setCheck(true);
            // all items are checked only if none is left unchecked
            int j = 0;
            // Example: with three items where the tapped one was the last unchecked, each pass
            // sets allChecked true and the loop returns when j reaches 3. If item 1 were still
            // unchecked, the loop would set false and return at j = 1.
            do
            {
                if(j >= activity.messages.size())
                    return;
                if(!((FriendMsgPreItem)activity.messages.get(j)).isCheck())
                {
                    activity.allChecked = false;
                    return;
                }
                activity.allChecked = true;
                j++;
            } while(true);
        } else
        {
            // Unchecking any item means not all are checked, so allChecked is cleared without
            // scanning.
            activity.allChecked = false;
            checkbox.setChecked(false);
            friendmsgpreitem.setCheck(false);
        }
    }
}
