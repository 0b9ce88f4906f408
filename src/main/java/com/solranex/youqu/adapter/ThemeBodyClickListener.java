/*
 * Opens a theme's detail screen when the body of a theme row is tapped. The adapter's singleMode
 * flag picks the target activity. The tribeInfo and systemTime extras are read from the adapter at
 * click time, not when the listener is made, so values set on the adapter later are still sent.
 * Unlike the content listener, it also passes the theme's gender as "themeSex".
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.ThemeDetailActivity;
import com.solranex.youqu.activity.ThemeDetailSingelActivity;
import com.solranex.youqu.model.TribeThemeItem;

class ThemeBodyClickListener implements View.OnClickListener {
    final TribeThemeAdapter adapter;
    private final TribeThemeItem theme;

    ThemeBodyClickListener(TribeThemeAdapter adapter, TribeThemeItem theme) {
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
        intent.putExtra("themeSex", theme.getGender());
        adapter.context.startActivity(intent);
    }
}
