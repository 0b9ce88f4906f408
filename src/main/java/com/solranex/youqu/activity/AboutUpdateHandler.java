/*
 * Handles the server's reply to the About screen's version check. An accepted reply
 * (DialogUtil.checkResponse) is parsed into a VersionReturnVo and either opens the update dialog
 * or shows a warning. onFinish hides the progress dialog and makes checkVersionText clickable
 * again so another check can be started.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.VersionReturnVo;

import org.apache.http.Header;

/**
 * Description:<br>
 * 检查版本更新
 */
class AboutUpdateHandler extends CachedResponseHandler {
    final AboutAcivity activity;

    AboutUpdateHandler(AboutAcivity aboutacivity) {
        super();
        activity = aboutacivity;
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        activity.checkVersionText.setClickable(true);
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            VersionReturnVo versionreturnvo = JSON.parseObject(content, VersionReturnVo.class);
            // Only an update flag of exactly 1 opens the update dialog; 0 or any other value shows
            // the update_msg warning instead.
            if (versionreturnvo.getUpdate() == 1) {
                activity.showUpdateDialog(versionreturnvo);
            } else {
                PromptUtils.showWarningDialogRes(activity, R.string.update_msg);
            }
        }
    }
}
