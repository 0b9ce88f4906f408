/*
 * Feeds a grid of emoji icons from a list of MsgEmojiModle entries, reusing cells through an
 * EmojiViewHolder kept in each view's tag. Each cell is drawn in one of three ways. The delete
 * entry shows its drawable. An entry with an empty character is shown blank. Any other entry shows
 * its drawable and stores the model as the icon's tag.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solranex.youqu.R;
import com.solranex.youqu.model.MsgEmojiModle;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private int count = 0;
	private List<MsgEmojiModle> emojis;

	public EmojiGridAdapter(Context context, List<MsgEmojiModle> emojis)
	{
		this.inflater = LayoutInflater.from(context);
		this.emojis = emojis;
		// The size is captured once here, so later additions to or removals from the list do not
		// change getCount.
		this.count = emojis.size();
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 自定义视图
		EmojiViewHolder viewHolder = null;

		if (convertView == null)
		{
			viewHolder = new EmojiViewHolder(this);

			// 获取list_item布局文件的视图
			convertView = inflater.inflate(R.layout.face_item, null);

			// 获取控件对象
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.face_iv);

			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (EmojiViewHolder) convertView.getTag();
		}

		MsgEmojiModle massage_grid_model = emojis.get(position);

		
		// The delete key is recognised by its drawable id rather than by its character.
		if (massage_grid_model.getId() == R.drawable.face_delete_select)
		{
			convertView.setBackgroundDrawable(null);
			viewHolder.icon.setImageResource(massage_grid_model.getId());
		}
		else if (TextUtils.isEmpty(massage_grid_model.getCharacter()))
		{
			convertView.setBackgroundDrawable(null);
			// Clearing the image stops a recycled cell from still showing the emoji it held
			// before.
			viewHolder.icon.setImageDrawable(null);
		}
		else
		{
			// Only this branch stores the model on the icon's tag; the delete and blank branches
			// leave the tag as it was.
			viewHolder.icon.setTag(massage_grid_model);
			viewHolder.icon.setImageResource(massage_grid_model.getId());
		}

		return convertView;
	}

}
