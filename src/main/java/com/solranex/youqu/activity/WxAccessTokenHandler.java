/*
 * Handles the WeChat access token reply during account binding. It closes the progress dialog,
 * parses the reply and stores the open id on the binding screen, and it calls bindAccount when the
 * id is present. An empty reply or an empty open id shows an error toast.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.WxAccessTokenVO;

import org.apache.http.Header;

/**
 * 功能：微信获取accesstoken返回处理
 */
class WxAccessTokenHandler extends TextResponseHandler {
  final AccountBindActivity activity;

  WxAccessTokenHandler(AccountBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    // The dialog is closed before any branch, so every success outcome hides it.
    DialogUtil.dismissProgress();
    if (!TextUtils.isEmpty(responseString)) {
      WxAccessTokenVO accessToken = JSON.parseObject(responseString, WxAccessTokenVO.class);
      // A reply that parses to null shows no message.
      if (accessToken != null) {
        // openId is set on the activity before bindAccount is called.
        activity.openId = accessToken.getOpenid();
        if (!TextUtils.isEmpty(activity.openId)) {

          activity.bindAccount();
        } else {
          PromptUtils.showShortToast(activity, R.string.login_error_weixin_get_access_token);
        }
      }
    } else {
      // An empty reply gets the same toast as a missing open id.
      PromptUtils.showShortToast(activity, R.string.login_error_weixin_get_access_token);
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {
    DialogUtil.dismissProgress();
  }
}
