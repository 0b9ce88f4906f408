/*
 * Caches the name, date, avatar and content views of one conversation row; PrivateLetterAdapter
 * fills it from whichever layout the row uses.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 包含私信中发来消息的自定义控件 */
class PrivateLetterViewHolder
{
	public TextView nameView;
	public TextView dateView;
	public ImageView iconView;
	public TextView contentView;
	final PrivateLetterAdapter adapter;

	PrivateLetterViewHolder(PrivateLetterAdapter adapter)
	{
		this.adapter = adapter;

	}
}
