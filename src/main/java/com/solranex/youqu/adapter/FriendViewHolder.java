/*
 * Caches the avatar, gender and nickname views of one friend row for FriendListAdapter2.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
	public ImageView headView;
	public ImageView sexView;
	public TextView nickView;
	final FriendListAdapter2 adapter;
	FriendViewHolder(FriendListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

}
