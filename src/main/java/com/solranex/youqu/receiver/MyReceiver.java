/*
 * Receives JPush broadcasts and branches on the intent action, matched against constants of class
 * f; most branches only log. An arriving notification raises badgeCount, joins the static list
 * with its id and extra string, and the badge is set to the list size. An opened notification
 * lowers the count, drops entries with its id, updates the badge and starts an activity.
 */
package com.solranex.youqu.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.b.f;

import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.util.BadgeUtil;
import com.solranex.youqu.vo.NotificationVO;

import java.util.ArrayList;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

  /**
   * Static and public, so it outlives each receiver instance and other code can read it; entries
   * are added on arrival and removed when opened.
   */
  public static ArrayList<NotificationVO> notifications = new ArrayList<NotificationVO>(); //push通知的集合
  /**
   * Never goes below zero, because it is only decremented while above zero.
   */
  private static int badgeCount = 0;   //计算未读的push消息
  
  @Override
  public void onReceive(Context context, Intent intent) {
  	Bundle bundle = intent.getExtras();
    if (f.b.equals(intent.getAction())) {
        Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(f.m_2));
    } else if (f.f.equals(intent.getAction())) {
        Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(f.u));
      } else if (f.g.equals(intent.getAction())) {
        int notifactionId = bundle.getInt(f.y);
        badgeCount ++;
        String extra_data = bundle.getString(f.x);
        NotificationVO notificationModel = new NotificationVO();
        // Each entry records badgeCount as it stood after this arrival; e.g. two arrivals with
        // none opened give entries with counts 1 and 2.
        notificationModel.setCount(badgeCount);
        notificationModel.setExtra_extra(extra_data);
        notificationModel.setNotifacationID(notifactionId);
        notifications.add(notificationModel);
        
        Log.d("JPush", "[MyReceiver] 接收到通知的集合大小--->: "+notifications.size());
        Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        BadgeUtil.setBadgeCount(context, notifications.size());//设置角标
        
      } else if (f.h_2.equals(intent.getAction())) {
        Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
        //打开自定义的Activity
        if(badgeCount > 0){
          badgeCount --;
          int notifactionId = bundle.getInt(f.y);
          if(notifications.size() > 0){
            for (int i = 0; i < notifications.size(); i++) {
              if(notifactionId == notifications.get(i).getNotifacationID()){
                notifications.remove(i);
              }
            }
          }
          BadgeUtil.updateBadgeCount(context, notifications.size());//更新角标
        }
        // Both launches need FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an
        // activity; an extra string of length 2 opens LoadingActivity by component name, any other
        // length opens TribeMainActivity with all extras plus BADGE_COUNT.
        if(bundle.getString(f.x).length() == 2){
          Intent i = new Intent();
          ComponentName comp = new ComponentName("com.solranex.youqu",
                  "com.solranex.youqu.activity.LoadingActivity");
          i.setComponent(comp);
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
          context.startActivity(i);
        }else{
          Intent i = new Intent(context, TribeMainActivity.class);
          i.putExtras(bundle);
          i.putExtra("BADGE_COUNT", badgeCount);
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
          context.startActivity(i);

        }
      } else if (f.F.equals(intent.getAction())) {
        Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(f.x));
      } else if(f.a.equals(intent.getAction())){
        boolean connected = intent.getBooleanExtra(f.l_2, false);
        Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
      }
      else {
        Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
    }
  }

}
