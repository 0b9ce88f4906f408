/*
 * Opens ReportActivity for one comment row of CommentListAdapter, passing module code 6, the
 * comment id as infoId and the author's user id. The field named activity holds the adapter, whose
 * context starts the screen.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.ReportActivity;
import com.solranex.youqu.model.ActivityCommentItem;

class CommentReportClickListener implements View.OnClickListener {
    final CommentListAdapter activity;
    private final ActivityCommentItem comment;

    CommentReportClickListener(CommentListAdapter activity, ActivityCommentItem comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, ReportActivity.class);
        intent.putExtra("module", 6);
        intent.putExtra("infoId", comment.getActivityCommentId());
        intent.putExtra("userId",comment.getUserId());
        activity.context.startActivity(intent);
    }
}
