/*
 * Shows private messages for selection in message management. As in the conversation list, own and
 * received messages use separate layouts, chosen by comparing the sender id with the user id from
 * AppPreferences, and each row also shows a CheckBox. The box's checked state comes from the
 * item's isChecked flag, and its tag holds the message id. Message text passes through EmojiParser
 * and then EmojiUtil to become a spannable with emoji images.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

/**
 * 消息管理私信部分adapter
 */
public class PrivateLetterSelectAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FriendMsgListItem> messages;

	public PrivateLetterSelectAdapter(Context context, ArrayList<FriendMsgListItem> messages)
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
		// Two types match the two values getItemViewType returns, so a recycled row is handed back
		// only for a message of the same direction.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		return messages.get(position).getUserId().equals(AppPreferences.getUserId(context)) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PrivateLetterSelectViewHolder viewHolder = null;
		FriendMsgListItem item = messages.get(position);
		if (convertView == null)
		{
			viewHolder = new PrivateLetterSelectViewHolder(this);
			// This repeats the comparison from getItemViewType instead of calling it. Both must
			// stay in step, or a recycled row could arrive with the wrong layout.
			if(item.getUserId().equals(AppPreferences.getUserId(context)))
			{
				// 自己发来的消息
				convertView = inflater.inflate(R.layout.item_private_letter_send_msg, null);

				// 获取控件对象
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_name);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_date);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_private_letter_send_icon);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_private_letter_send_content);
				// Both layouts are read for a CheckBox with id cb; the bind code below calls it
				// unconditionally.
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
				
			}
			else
			{
				// 对方发来的消息
				convertView = inflater.inflate(R.layout.item_private_letter_from_msg, null);

				// 获取控件对象
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_name);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_date);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_private_letter_from_icon);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_private_letter_from_content);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
			}
			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (PrivateLetterSelectViewHolder) convertView.getTag();
		}

		// 获取数据
		viewHolder.dateView.setText(TimeFormat.formatRelativeTime(item.getCreateTime(), item.getSystemTime()));
		// No display options are passed, so the loader's default options apply here, whereas
		// PrivateLetterAdapter uses AppState.headDisplayOptions.
		ImageLoader.getInstance().displayImage(item.getHeadPhoto(), viewHolder.iconView);
		String content = item.getMessage();
		// The parser rewrites the raw text first, and its output, not the original message, is
		// what the spannable builder receives.
		content = EmojiParser.getInstance(context).parseEmoji(content);
		SpannableString spannableString = EmojiUtil.buildEmojiSpannable(context, content);
		// 设置选择框的状态
		viewHolder.checkBox.setVisibility(View.VISIBLE);
		viewHolder.checkBox.setChecked(item.isChecked());
		// The tag stores the message id rather than the position, so it identifies the message
		// regardless of where the row sits.
		viewHolder.checkBox.setTag(item.getMessageId());
		viewHolder.contentView.setText(spannableString);
		
		return convertView;
	}

}
