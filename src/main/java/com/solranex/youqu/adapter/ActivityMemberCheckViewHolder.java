/*
 * Caches the five views of one selectable member row so ActivityMemberCheckAdapter finds them once
 * per inflated row; adapter points back to the adapter that created it.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ActivityMemberCheckViewHolder {
	public ImageView headView;//headPhoto
	public ImageView sexView;//gender
	public TextView nickView; //nickname
	public TextView contentView;//manifesto
	public CheckBox checkBox;
	final ActivityMemberCheckAdapter adapter;
	ActivityMemberCheckViewHolder(ActivityMemberCheckAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
