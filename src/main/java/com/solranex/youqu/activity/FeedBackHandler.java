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
    public void onFailure(int i, Header[] aheader, Object obj, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        if (DialogUtil.checkResponse(activity, s)) {
            PromptUtils.showShortToast(activity.getBaseActivity(), R.string.act_feedback_finish);
            activity.contentEditText.setText("");
        }
    }
}
