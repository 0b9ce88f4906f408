/*
 * Caches the avatar, gender, nickname and manifesto views of one member row so
 * ActivityMemberSimpleAdapter looks them up only once per inflated row.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityMemberSimpleViewHolder {
	public ImageView headView;//headPhoto
	public ImageView sexView;//gender
	public TextView nickView; //nickname
	public TextView contentView;//manifesto
	final ActivityMemberSimpleAdapter adapter;
	ActivityMemberSimpleViewHolder(ActivityMemberSimpleAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
