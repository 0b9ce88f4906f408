/*
 * Handles the reply to deleting replies on ThemeDetailManageActivity. A progress dialog spans the
 * request. If the reply passes checkResponse and has error code 0, every checked reply is removed
 * from the local list and the adapter is refreshed; a nonzero code shows the server's error tip
 * instead.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ThemeDetailDeleteHandler extends CachedResponseHandler {

    final ThemeDetailManageActivity activity;

    ThemeDetailDeleteHandler(ThemeDetailManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            BaseResponse response = JSON.parseObject(content, BaseResponse.class);
            // The error code is checked again after checkResponse; a nonzero code leaves the list
            // as it was.
            if (response.getErrorCode() == 0) {
                PromptUtils.showShortToast(activity, R.string.reply_del_success);
                // removeAll drops every element that equals one in checkedReplies, so the list
                // matches the deletion without a reload; checkedReplies itself is not cleared
                // here.
                activity.replies.removeAll(activity.checkedReplies);
                activity.replyAdapter.notifyDataSetChanged();
            } else {
                PromptUtils.showShortText(activity, response.getErrorTip());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
