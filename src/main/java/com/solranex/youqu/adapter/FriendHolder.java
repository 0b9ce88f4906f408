/*
 * Holds one friend row's views, filled once per inflated row and reused through its tag.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FriendHolder {
    public ImageView avatar;// 头像
    public CheckBox checkBox;
    public TextView nickname;// 昵称
    public ImageView sexIcon;// 性別
}
