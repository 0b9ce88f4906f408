/*
 * Opens PersonInfoActivity for a reply's author when the head image in a ThemeReplayAdapter row is
 * tapped, passing only that reply's user id. The adapter supplies the context that starts the
 * screen.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.model.ThemeReplayItem;

class ReplierProfileClickListener implements View.OnClickListener {
    final ThemeReplayAdapter adapter;
    private final ThemeReplayItem reply;

    ReplierProfileClickListener(ThemeReplayAdapter adapter, ThemeReplayItem reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonInfoActivity.class);
        intent.putExtra("userId", reply.getUserId());
        adapter.context.startActivity(intent);
    }
}
