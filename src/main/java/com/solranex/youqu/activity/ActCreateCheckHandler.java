/*
 * Asks the server whether the current account may create an activity, then routes the user.
 * onStart shows a progress dialog. onSuccess parses the reply into UserAccoutStatusVO and then
 * opens the first creation step, shows a verification prompt or shows the server's error tip.
 * onFinish and onFailure close the dialog again.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserAccoutStatusVO;

import org.apache.http.Header;

/**
 * 功能：创建活动检查handler
 */
class ActCreateCheckHandler extends CachedResponseHandler {
  /**
   * The main screen that starts the next screen and hosts the dialogs.
   */
  final MainActivity activity;

  ActCreateCheckHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    DialogUtil.showProgress(activity);
    super.onStart();
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    UserAccoutStatusVO accoutStatus = JSON.parseObject(responseString, UserAccoutStatusVO.class);
    // A non-zero error code means the request was rejected, so the account status is read only
    // when the error code is 0.
    if (accoutStatus.getErrorCode() == 0) {
      // Only account status 1 opens creation; any other value, e.g. 0, shows the not-verified
      // dialog.
      if (accoutStatus.getAccountStatus() == 1) {
        // 认证
        Intent intent = new Intent(activity, ActCreateStep1Activity.class);
        activity.startActivity(intent);
      } else {
        // 不认证
        DialogUtil.dismissProgress();
        // The progress dialog is closed before the verification dialog is shown.
        PromptUtils.showVerifyDialogRes(activity, R.string.tribe_create_not_check);
      }
    } else {
      // The tip is shown through the application context, not the activity.
      PromptUtils.showLongText(MyApplication.getInstance(), accoutStatus.getErrorTip());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {
    DialogUtil.dismissProgress();
  }

  @Override
  public void onFinish() {
    // The dialog is closed here as well, which covers the success branch that starts the next
    // screen without closing it.
    DialogUtil.dismissProgress();
    super.onFinish();
  }

}
