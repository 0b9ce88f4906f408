/*
 * Shows or hides the unread marker on the main screen, based on the mailbox summary reply.
 * onFinish closes the progress dialog whether or not the reply passed checkResponse, and failures
 * change nothing.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetMailBoxVO;

import org.apache.http.Header;

/**
 * 功能：消息是否读取的返回handler
 */
class MailboxBadgeHandler extends CachedResponseHandler {
  final MainActivity activity;

  MailboxBadgeHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {

    if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
      GetMailBoxVO mailBox = JSON.parseObject(responseString, GetMailBoxVO.class);
      // Adds the four unread counters; e.g. 0 system, 2 friend, 0 activity and 1 tribe gives 3,
      // which shows the marker. Only whether the sum is above zero matters, and the number itself
      // is not displayed.
      int messageNum = mailBox.getSystemMessageUnreadNumber()
          + mailBox.getFriendMessageUnreadNumber()
          + mailBox.getActivityMessageUnreadNumber()
          + mailBox.getTribeMessageUnreadNumber();
      if (messageNum > 0) {
        activity.msgNumText.setVisibility(View.VISIBLE);
      } else {
        activity.msgNumText.setVisibility(View.GONE);
      }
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
