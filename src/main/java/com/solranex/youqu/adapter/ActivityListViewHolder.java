package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one activity row's child views; it is kept as the row's tag.
 */
class ActivityListViewHolder {
    final ActivityListAdapter2 adapter;
    public ImageView kindView;
    public ImageView iconView;
    public TextView titleView;
    public TextView labelView;
    public ImageView stateView;
    public TextView timeView;
    public TextView leaderView;
    public ImageView manageTipView;
    public TextView countView;

    ActivityListViewHolder(ActivityListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
