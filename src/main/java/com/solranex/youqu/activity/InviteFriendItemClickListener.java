/*
 * Forwards taps on InviteFriendActivity's list to toggleItem with the tapped row view and its
 * position, leaving the selection logic to the activity.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

class InviteFriendItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final InviteFriendActivity activity;

    InviteFriendItemClickListener(InviteFriendActivity invitefriendactivity) {
        activity = invitefriendactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.toggleItem(view, i);
    }
}
