/*
 * Caches the widgets of one message-management row, including its CheckBox, so
 * FriendMsgManageAdapter can rebind recycled rows without new lookups.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** 包含消息管理中 item中的自定义控件 */
class FriendMsgManageViewHolder
{
	ImageView avatarView;
	TextView unreadView;
	TextView titleView;
	TextView contentView;
	TextView timeView;
	CheckBox checkBox;
	ImageView genderView;
	final FriendMsgManageAdapter adapter;

	FriendMsgManageViewHolder(FriendMsgManageAdapter adapter)
	{
		this.adapter = adapter;
	}
}
