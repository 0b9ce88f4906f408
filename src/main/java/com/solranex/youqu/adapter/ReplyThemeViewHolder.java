/*
 * Keeps the five views of a ReplyThemeAdapter row, found once per inflated row and reused through
 * the view tag, plus the owning adapter.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyThemeViewHolder {
    public ImageView headImage;

    public TextView nickText;

    public TextView floorText;

    public TextView timeText;

    public TextView contentText;

    final ReplyThemeAdapter adapter;

    ReplyThemeViewHolder(ReplyThemeAdapter adapter) {
        this.adapter = adapter;
    }

}
