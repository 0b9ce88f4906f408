/*
 * Opens PersonInfoActivity for the theme's author when the avatar is tapped, passing only the
 * author's user id under "userId".
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.model.TribeThemeItem;

class ThemeHeadClickListener implements View.OnClickListener {
    final TribeThemeAdapter adapter;
    private final TribeThemeItem theme;

    ThemeHeadClickListener(TribeThemeAdapter adapter, TribeThemeItem theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Starts the screen from the context the adapter was built with.
        Intent intent = new Intent(adapter.context, PersonInfoActivity.class);
        intent.putExtra("userId", theme.getUserId());
        adapter.context.startActivity(intent);
    }
}
