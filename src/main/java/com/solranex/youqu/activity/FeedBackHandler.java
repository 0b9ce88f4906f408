/*
 * Handles the reply to a feedback submission. Once DialogUtil.checkResponse accepts it, a toast
 * confirms sending and the text box is cleared so the same text is not sent again. Failures are
 * ignored.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**
 * Description:<br>
 * 用户反馈
 */
class FeedBackHandler extends CachedResponseHandler {
    final FeedBackAcivity activity;

    FeedBackHandler(FeedBackAcivity feedbackacivity) {
        super();
        activity = feedbackacivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            PromptUtils.showShortToast(activity.getBaseActivity(), R.string.act_feedback_finish);
            activity.contentEditText.setText("");
        }
    }
}
