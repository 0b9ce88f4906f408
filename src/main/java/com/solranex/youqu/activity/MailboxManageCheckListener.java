/*
 * Applies the select-all box to the mailbox list: checking or unchecking it gives the check box in
 * each row the same state.
 */
package com.solranex.youqu.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.solranex.youqu.R;

/**
 * 功能：全选的check监听
 */
class MailboxManageCheckListener implements CompoundButton.OnCheckedChangeListener {
  final MailboxManageActivity activity;

  MailboxManageCheckListener(MailboxManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton arg0, boolean flag) {
    if (flag) {
      // Only the row views the list currently holds as children are changed.
      for (int i = 0; i < activity.mailboxList.getChildCount(); i ++) {
        RelativeLayout rl = (RelativeLayout) activity.mailboxList.getChildAt(i);
        // Each child is cast to RelativeLayout and must contain a cb_manage_box check box.
        CheckBox cb = (CheckBox) rl.findViewById(R.id.cb_manage_box);
        cb.setChecked(true);
      }
    } else {
      for (int i = 0; i < activity.mailboxList.getChildCount(); i ++) {
        RelativeLayout rl = (RelativeLayout) activity.mailboxList.getChildAt(i);
        CheckBox cb = (CheckBox) rl.findViewById(R.id.cb_manage_box);
        cb.setChecked(false);
      }
    }
  }
}
