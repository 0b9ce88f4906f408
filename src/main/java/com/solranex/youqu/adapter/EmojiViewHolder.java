/*
 * Holds the icon view of one emoji grid cell, kept as the cell's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;

/**
 * 包含一个相应的控件
 */
class EmojiViewHolder
{
	public ImageView icon;
	final EmojiGridAdapter adapter;

	EmojiViewHolder(EmojiGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
