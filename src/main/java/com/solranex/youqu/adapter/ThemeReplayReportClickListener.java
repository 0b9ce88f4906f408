/*
 * Opens ReportActivity for one theme reply, passing module code 4, the reply's id as infoId and
 * its author's user id. CommentReportClickListener sends the same keys with module 6 for comments.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.ReportActivity;
import com.solranex.youqu.model.ThemeReplayItem;

class ThemeReplayReportClickListener implements View.OnClickListener {
    final ThemeReplayAdapter adapter;
    private final ThemeReplayItem reply;

    ThemeReplayReportClickListener(ThemeReplayAdapter adapter, ThemeReplayItem reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ReportActivity.class);
        intent.putExtra("module", 4);
        intent.putExtra("infoId", reply.getReplyThemeId());
        intent.putExtra("userId",reply.getUserId());
        adapter.context.startActivity(intent);
    }
}
