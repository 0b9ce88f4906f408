/*
 * On a long press, stores the pressed message as selectedMessage and shows the delete dialog.
 * TribeActSystemMsgDeleteHandler later removes that same object.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.CategoryMessage;

class TribeActSystemMsgLongClickListener implements
        AdapterView.OnItemLongClickListener
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgLongClickListener(
            TribeActSystemMsgActivity tribeactsystemmsgactivity)
    {
        activity = tribeactsystemmsgactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        if (activity.messages == null)
        {
            // Returning true consumes the press even when nothing is loaded.
            return true;
        }
        // Uses the same one-row offset as the click listener, so position 1 maps to index 0.
        activity.selectedMessage = (CategoryMessage) activity.messages.get(position -1);
        activity.showDeleteDialog();
        return true;
    }

}
