/*
 * Caches the views of one tribe row, so TribeListAdapter2 looks them up only when the row is first
 * inflated.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TribeListHolder2 {
    final TribeListAdapter2 adapter;
    public ImageView kindIcon;
    public ImageView icon;
    public TextView title;
    public TextView creator;
    public TextView memberCount;
    public ImageView manageTip;

    TribeListHolder2(TribeListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
