/*
 * Caches the six widgets of one friend-message preview row so FriendMsgAdapter can rebind recycled
 * rows without looking them up again.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendMsgViewHolder
{
	ImageView avatarView;
	TextView unreadView;
	TextView titleView;
	TextView contentView;
	TextView timeView;
	ImageView genderView;
	final FriendMsgAdapter adapter;

	FriendMsgViewHolder(FriendMsgAdapter adapter)
	{
		this.adapter = adapter;
	}
}
