/*
 * Holds the views of one ReplyManageAdapter row, found once when the row is inflated and reused
 * through the view tag, together with the owning adapter.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ReplyManageViewHolder {
    public ImageView headImage;

    public TextView nickText;

    public TextView timeText;

    public TextView contentText;

    public CheckBox checkBox;

    public TextView floorText;

    final ReplyManageAdapter adapter;

    ReplyManageViewHolder(ReplyManageAdapter adapter) {
        this.adapter = adapter;
    }

}
