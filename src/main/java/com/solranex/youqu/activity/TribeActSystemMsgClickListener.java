/*
 * Opens the detail screen for a tapped system message. The message is stored as selectedMessage
 * and passed as the Serializable extra "message" to TribeActSystemMsgDetailActivity.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.CategoryMessage;

class TribeActSystemMsgClickListener implements AdapterView.OnItemClickListener
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgClickListener(TribeActSystemMsgActivity tribeactsystemmsgactivit)
    {
        activity = tribeactsystemmsgactivit;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        // Taps that come before any messages are loaded are ignored.
        if (activity.messages == null)
        {
            return;
        }
        // Positions are shifted by one, so list position 1 reads messages index 0.
        activity.selectedMessage = (CategoryMessage) activity.messages.get(position -1);
        Intent intent = new Intent(activity.getBaseActivity(),
                TribeActSystemMsgDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", activity.selectedMessage);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
