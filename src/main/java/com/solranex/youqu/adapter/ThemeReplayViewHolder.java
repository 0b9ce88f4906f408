/*
 * Holds the views of one ThemeReplayAdapter row, including the report icon and gender image. They
 * are found once at inflation and reused through the view tag, together with the owning adapter.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeReplayViewHolder {
    public ImageView headImage;

    public TextView nickText;

    public TextView floorText;

    public TextView timeText;

    public ImageView sexImage;

    public TextView contentText;

    public ImageView reportImage;

    public ImageView sexBadge;

    final ThemeReplayAdapter adapter;

    ThemeReplayViewHolder(ThemeReplayAdapter adapter) {
        this.adapter = adapter;
    }
}
