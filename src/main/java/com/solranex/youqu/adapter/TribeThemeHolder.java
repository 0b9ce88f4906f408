package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one theme row's child views; it is kept as the row's tag.
 */
class TribeThemeHolder {
    final TribeThemeAdapter adapter;
    public ImageView head;
    public TextView nick;
    public TextView time;
    public ImageView sex;
    public TextView school;
    public TextView zan;
    public TextView reply;
    public GridView imgs;
    public TextView themeTitle;
    public TextView content;
    public View body;
    public View headLayout;

    TribeThemeHolder(TribeThemeAdapter adapter) {
        this.adapter = adapter;
    }
}
