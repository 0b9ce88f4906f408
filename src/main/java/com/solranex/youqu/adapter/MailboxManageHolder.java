/*
 * Holds the icon, label, count and check box of one mailbox row.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class MailboxManageHolder {
    ImageView icon;
    TextView content;
    TextView count;
    CheckBox checkBox;
}
