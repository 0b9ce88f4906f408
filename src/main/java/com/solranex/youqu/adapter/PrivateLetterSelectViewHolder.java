/*
 * Caches the name, date, avatar, content and selection CheckBox of one message row so
 * PrivateLetterSelectAdapter can rebind recycled rows without new lookups.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** 包含私信中消息自定义控件 */
class PrivateLetterSelectViewHolder
{
	public TextView nameView;
	public TextView dateView;
	public ImageView iconView;
	public TextView contentView;
	public CheckBox checkBox;
	final PrivateLetterSelectAdapter adapter;

	PrivateLetterSelectViewHolder(PrivateLetterSelectAdapter adapter)
	{
		this.adapter = adapter;
	}
}
