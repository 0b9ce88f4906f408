package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one activity row's child views; it is kept as the row's tag.
 */
class ActivityItemHolder {
    public ImageView kindIcon;
    public ImageView icon;
    public TextView title;
    public TextView label;
    public ImageView stateIcon;
    public TextView time;
    public TextView leader;
    public ImageView manageTip;
    public TextView count;
}
