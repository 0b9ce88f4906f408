/*
 * Handles the password change reply by reading its error code directly. Code 0 opens the finish
 * screen and closes this one, and any other code shows the server's error tip as long text.
 * onFinish closes the progress dialog for both outcomes.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**
 * 功能：修改密码响应处理
 */
class MotifyPwdResponseHandler extends CachedResponseHandler {
  final MotifyPwdActivity activity;

  MotifyPwdResponseHandler(MotifyPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {

    // The reply is parsed only as BaseResponse for its code and tip; checkResponse is not used
    // here.
    BaseResponse resp = JSON.parseObject(responseString, BaseResponse.class);
    if (resp.getErrorCode() == 0) {
      Intent intent2 = new Intent(activity, MotifyPwdFinishActivity.class);
      activity.startActivity(intent2);
      activity.finish();
    } else {
      PromptUtils.showLongText(activity, resp.getErrorTip());
    }
  }

  @Override
  public void onFinish() {
    DialogUtil.dismissProgress();
    super.onFinish();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {

  }
}
