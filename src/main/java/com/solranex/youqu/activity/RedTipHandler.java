/*
 * Updates the red-dot markers on the main screen from the red tip reply. onSuccess reads five
 * lists from fixed slots of the activity member array and stores them on the application instance.
 * It then scans each list for an entry of the logged-in user with status 1 and turns that into a
 * flag. The flags drive three markers: the general tip, the activity-manage tip and the
 * tribe-manage tip.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.RedTipAddOrdelUserListVO;
import com.solranex.youqu.vo.RedTipAllVO;
import com.solranex.youqu.vo.RedTipCreateCardVO;
import com.solranex.youqu.vo.RedTipCreateCommentVO;
import com.solranex.youqu.vo.RedTipEditActivityVO;
import com.solranex.youqu.vo.RedTipEditTribeListVO;
import com.solranex.youqu.vo.RedTipListVO;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 功能：红点处理Handler
 */
class RedTipHandler extends CachedResponseHandler {
  final MainActivity activity;

  public RedTipHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    DialogUtil.logInfo("nimei", responseString);
    if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
      RedTipListVO redTipListVO = JSON.parseObject(responseString, RedTipListVO.class);
      // The array is read by fixed index: slot 0 holds tribe edits, 1 cards, 2 comments, 3 added
      // or removed users and 4 activity edits, so it must have at least five entries.
      ArrayList<RedTipAllVO> a = redTipListVO.getActivityMemberArray();
      ArrayList<RedTipEditTribeListVO> t = a.get(0).getEditTribe();
      ArrayList<RedTipCreateCardVO> c = a.get(1).getCreateCard();
      ArrayList<RedTipCreateCommentVO> m = a.get(2).getCreateComment();
      ArrayList<RedTipAddOrdelUserListVO> u = a.get(3).getAddOrdelUser();
      ArrayList<RedTipEditActivityVO> v = a.get(4).getEditActivit();
      // The five lists are shared through the application instance before any flag is worked out.
      MyApplication.getInstance().setTribeList(t);
      MyApplication.getInstance().setUserList(u);
      MyApplication.getInstance().setActivityList(v);
      MyApplication.getInstance().setCardList(c);
      MyApplication.getInstance().setCommentList(m);
      // Each flag stays 0 unless a matching entry of the current user has status 1, so it is
      // always 0 or 1.
      int messageTipFlag = 0;
      int actManageTipFlag = 0;
      int tribeManageTipFlag = 0;
      int actTipFlag = 0;
      int tribeTipFlag = 0;
      if (m != null) {
        for (int i = 0; i < m.size(); i++) {
          // The entry's user id is turned into a string with + "" to compare it with the stored id
          // string; e.g. 42 becomes "42".
          if (AppPreferences.getUserId(activity).equals(m.get(i).getUserId() + "")) {
            if (m.get(i).getTimePLStatus() == 1) {
              messageTipFlag = m.get(i).getTimePLStatus();
              // The loop stops at the first match, because later entries cannot change the flag
              // back.
              break;
            }
          }
        }
      }
      // Added or removed user entries set actTipFlag.
      for (int i = 0; i < u.size(); i++) {
        if (AppPreferences.getUserId(activity).equals(u.get(i).getUserId() + "")) {
          if (u.get(i).getTimeHyStatus() == 1) {
            actTipFlag = u.get(i).getTimeHyStatus();
            break;
          }
        }
      }

      // Activity edit entries set actManageTipFlag.
      for (int i = 0; i < v.size(); i++) {
        if (AppPreferences.getUserId(activity).equals(v.get(i).getUserId() + "")) {
          if (v.get(i).getTimeStatus() == 1) {
            actManageTipFlag = v.get(i).getTimeStatus();
            break;
          }
        }
      }

      // Tribe edit entries set tribeManageTipFlag, while the card entries below set tribeTipFlag.
      for (int i = 0; i < t.size(); i++) {
        if (AppPreferences.getUserId(activity).equals(t.get(i).getUserId() + "")) {
          if (t.get(i).getTimeStatus() == 1) {
            tribeManageTipFlag = t.get(i).getTimeStatus();
            break;
          }
        }
      }
      for (int i = 0; i < c.size(); i++) {
        if (AppPreferences.getUserId(activity).equals(c.get(i).getUserId() + "")) {
          if (c.get(i).getTimePLStatus() == 1) {
            tribeTipFlag = c.get(i).getTimePLStatus();
            break;
          }
        }
      }
      // The general tip shows if any of the five flags is set; e.g. only tribeTipFlag = 1 shows it
      // and the tribe-manage tip, but hides the activity-manage tip.
      if (messageTipFlag == 1 || actManageTipFlag == 1 || actTipFlag == 1 ||
          tribeTipFlag == 1 || tribeManageTipFlag == 1) {
        activity.msgTip.setVisibility(View.VISIBLE);
      } else {
        activity.msgTip.setVisibility(View.GONE);
      }
      // The activity-manage tip uses the comment, activity edit and member change flags.
      if (messageTipFlag == 1 || actManageTipFlag == 1 || actTipFlag == 1) {
        activity.actManageTip.setVisibility(View.VISIBLE);
      } else {
        activity.actManageTip.setVisibility(View.GONE);
      }
      // The tribe-manage tip uses only the two tribe-side flags.
      if (tribeManageTipFlag == 1 || tribeTipFlag == 1) {
        activity.tribeManageTip.setVisibility(View.VISIBLE);
      } else {
        activity.tribeManageTip.setVisibility(View.GONE);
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
    DialogUtil.dismissProgress();
  }
}
