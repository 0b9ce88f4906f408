package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one theme row's child views in the manage list; it is kept as the row's tag.
 */
class TribeThemeManageHolder {
    final TribeThemeManageAdapter adapter;
    public ImageView head;
    public TextView nick;
    public TextView time;
    public TextView content;
    public TextView zan;
    public TextView reply;
    public GridView imgs;
    public TextView themeTitle;
    public View imgLayout;
    public CheckBox check;

    TribeThemeManageHolder(TribeThemeManageAdapter adapter) {
        this.adapter = adapter;
    }
}
