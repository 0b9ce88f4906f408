/*
 * Caches one row's avatar, gender, nickname and manifesto views for ActivityMemberAdapter, which
 * stores it as the row tag and reuses it.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityMemberViewHolder {
	public ImageView headView;//headPhoto
	public ImageView sexView;//gender
	public TextView nickView; //nickname
	public TextView contentView;//manifesto
	final ActivityMemberAdapter adapter;
	ActivityMemberViewHolder(ActivityMemberAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
