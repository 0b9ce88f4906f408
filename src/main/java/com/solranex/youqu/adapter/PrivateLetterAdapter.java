/*
 * Drives a private-message conversation list in which the current user's messages and the other
 * side's messages use different row layouts. getItemViewType compares each message's user id with
 * the stored user id from AppPreferences. For a new row, getView inflates the matching layout and
 * fills a PrivateLetterViewHolder. A recycled row comes back only for the same view type, so the
 * holder's widgets always fit. Tapping the avatar opens that sender's PersonInfoActivity.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class PrivateLetterAdapter extends BaseAdapter
{
	Context context;
	private LayoutInflater inflater;
	private ArrayList<FriendMsgListItem> messages;
	
	public PrivateLetterAdapter(Context context, ArrayList<FriendMsgListItem> messages)
	{
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount()
	{
		if (messages == null)
			return 0;
		return messages.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (messages == null || messages.size() <= position || position < 0)
			return null;
		return messages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public int getViewTypeCount()
	{
		// The list keeps recycled rows per type, so this count must exceed every type that
		// getItemViewType returns: 0 for own messages, 1 for others.
		return 3;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Type 0 means the sender id equals the logged-in user's id. For example, sender "12" with
		// user "12" gives 0, while sender "12" with user "34" gives 1.
		if(messages.get(position).getUserId().equals(AppPreferences.getUserId(context)))
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PrivateLetterViewHolder viewHolder = null;
		FriendMsgListItem item = messages.get(position);
		if (convertView == null)
		{
			viewHolder = new PrivateLetterViewHolder(this);
			// The layout is picked from the same view type the list uses for recycling, so a
			// reused convertView always carries the holder built for its layout.
			switch (getItemViewType(position))
			{
			case 0:// 自己发送的
				
				convertView = inflater.inflate(R.layout.item_private_letter_send_msg, null);

				// 获取控件对象
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_name);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_date);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_private_letter_send_icon);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_content);
				break;
			case 1:// 对方发来的
				
				convertView = inflater.inflate(R.layout.item_private_letter_from_msg, null);
				
				// 获取控件对象
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_name);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_date);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_private_letter_from_icon);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_content);
				break;
			default:
				break;
			}

			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (PrivateLetterViewHolder) convertView.getTag();
		}

		// 获取数据
		ImageLoader.getInstance().displayImage(item.getHeadPhoto(), viewHolder.iconView, AppState.headDisplayOptions);
		viewHolder.dateView.setText(TimeFormat.formatRelativeTime(item.getCreateTime(), item.getSystemTime()));
		viewHolder.contentView.setText(EmojiUtil.getEmojiSpannable(context, item.getMessage()));
		viewHolder.nameView.setText(item.getNickname());
		// A new listener per bind ties the avatar to the sender of the message the row now shows.
		viewHolder.iconView.setOnClickListener(new PrivateLetterClickListener(this, item));
		return convertView;
	}

}
