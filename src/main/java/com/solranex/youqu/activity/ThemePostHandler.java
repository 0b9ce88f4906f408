/*
 * Handles the reply to posting a comment on ThemeDetailActivity. On error code 0 the input box is
 * cleared. If fewer than a page of replies is loaded, the theme detail is loaded again through
 * loadThemeDetail; otherwise the progress dialog is closed. A nonzero error code closes the dialog
 * and shows the server's tip.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ThemePostHandler extends CachedResponseHandler {

    final ThemeDetailActivity activity;

    ThemePostHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        BaseResponse response = JSON.parseObject(retValue, BaseResponse.class);
        if (response.getErrorCode() == 0) {
            activity.inputEdit.setText("");

            // With a full page or more already loaded, the new reply is not fetched here and the
            // list is left as it is.
            if (activity.replies.size() < activity.pageSize) {
                // 刷新评论
                DialogUtil.logInfo("ThemeDetailActivity", "refresh after post");
                // Unlike the other branches, this one does not close the progress dialog.
                activity.loadThemeDetail(0, 3);
            } else {
                DialogUtil.dismissProgress();
            }
        } else {
            DialogUtil.dismissProgress();
            PromptUtils.showShortText(activity, response.getErrorTip());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        DialogUtil.dismissProgress();
    }
}
