/*
 * Opens the same detail screen as the body listener when a theme's content text is tapped, picking
 * the activity by the adapter's singleMode flag. It sends the tribe info, theme id and system
 * time, each read from the adapter or theme at click time, but adds no "themeSex" extra.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.ThemeDetailActivity;
import com.solranex.youqu.activity.ThemeDetailSingelActivity;
import com.solranex.youqu.model.TribeThemeItem;

class ThemeContentClickListener implements View.OnClickListener {
    final TribeThemeAdapter adapter;
    private final TribeThemeItem theme;

    ThemeContentClickListener(TribeThemeAdapter adapter, TribeThemeItem theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (adapter.singleMode)
            intent = new Intent(adapter.context, ThemeDetailSingelActivity.class);
        else
            intent = new Intent(adapter.context, ThemeDetailActivity.class);
        if (intent != null)
            intent.putExtra("tribeInfo", adapter.tribeInfo);
        intent.putExtra("themeID", theme.getTribeThemeID());
        intent.putExtra("systemTime", adapter.systemTime);
        adapter.context.startActivity(intent);
    }
}
