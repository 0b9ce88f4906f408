/*
 * Completes comment publishing once the post reply passes DialogUtil.checkResponse. It shows a
 * success toast, returns result code 3 with postResult set to true, and closes the screen. A
 * failed request produces no feedback here.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class CommentPostHandler extends CachedResponseHandler {
    final CommentPostingActivity activity;

    CommentPostHandler(CommentPostingActivity commentpostingactivity) {
        super();
        activity = commentpostingactivity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            PromptUtils.showShortToast(activity, R.string.comment_publish_success);
            Intent intent = new Intent();
            intent.putExtra("postResult", true);
            activity.setResult(3, intent);
            // The shared pending image selection is emptied so the images picked for this comment
            // are not carried into the next one.
            AppState.pendingPaths.clear();
            activity.finish();
        }
    }
}
