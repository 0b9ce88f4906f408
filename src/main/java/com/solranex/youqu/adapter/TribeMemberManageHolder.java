/*
 * Holds the avatar, gender icon, nickname and checkbox views of one member-management row between
 * reuses.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TribeMemberManageHolder {
    final TribeMemberManageAdapter adapter;
    public ImageView head;
    public ImageView sex;
    public TextView nick;
    public CheckBox check;

    TribeMemberManageHolder(TribeMemberManageAdapter adapter) {
        this.adapter = adapter;
    }
}
