/*
 * Holds one tribe row's views, including the red-dot tip icon, reused through the row's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TribeListHolder {
    public ImageView kindIcon;
    public ImageView icon;
    public TextView title;
    public TextView creator;
    public TextView memberCount;
    public ImageView tipIcon; 
}
