/*
 * Checks whether the user may post in a tribe before a reply is sent from ThemeDetailActivity.
 * onStart shows a progress dialog. With error code 0, statuses 1 to 3 each show a warning dialog
 * and status 4 calls sendReply. A nonzero error code shows the server's error tip instead.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.UserJoinTribeStatusVO;

import org.apache.http.Header;

class JoinTribeStatusHandler extends CachedResponseHandler {

    final ThemeDetailActivity activity;

    JoinTribeStatusHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        // Parsed directly, without DialogUtil.checkResponse, so errors are detected by the error
        // code field alone.
        UserJoinTribeStatusVO vo = JSON.parseObject(retValue, UserJoinTribeStatusVO.class);
        if (vo.getErrorCode() == 0) {
            switch (vo.getStatus()) {
                case 1:
                    // Each warning branch closes the progress dialog itself, because the class has
                    // no onFinish override.
                    DialogUtil.dismissProgress();
                    PromptUtils.showWarningDialogRes(activity, R.string.register_step5_msg);
                    break;
                case 2:
                    DialogUtil.dismissProgress();
                    PromptUtils.showWarningDialogRes(activity, R.string.tribe_detail_not_join);
                    break;
                case 3:
                    // 申请审核中
                    DialogUtil.dismissProgress();
                    PromptUtils.showWarningDialogRes(activity, R.string.tribe_detail_checking);
                    break;
                case 4:
                    // Calls sendReply without closing the progress dialog here.
                    activity.sendReply();
                    break;
            }
        } else {
            DialogUtil.dismissProgress();
            PromptUtils.showShortText(activity, vo.getErrorTip());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        // On a transport failure only the dialog is closed; no message is shown.
        DialogUtil.dismissProgress();
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity);
        super.onStart();
    }
}
