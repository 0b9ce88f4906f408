package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.FriendMsgPreItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

/**
 * Selectable form of the friend message list; each row adds a checkbox tagged with the item's user
 * id.
 */
public class FriendMsgManageAdapter extends BaseAdapter
{
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<FriendMsgPreItem> items;

	public FriendMsgManageAdapter(Context context, ArrayList<FriendMsgPreItem> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FriendMsgManageViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new FriendMsgManageViewHolder(this);
			convertView = View.inflate(context, R.layout.item_friends_msg_manage, null);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_friend_msg_icon);
			viewHolder.unreadView = (TextView) convertView.findViewById(R.id.tv_friend_msg_num);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_friend_msg_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_friend_msg_content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_friend_msg_time);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_state);
			viewHolder.genderView = (ImageView) convertView.findViewById(R.id.iv_sex);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (FriendMsgManageViewHolder) convertView.getTag();
		}
		// The checkbox tag holds the user id so a handler can find which item was toggled.
		FriendMsgPreItem item = items.get(position);

		//设置选择框的状态
		viewHolder.checkBox.setTag(item.getUserId());
		// Checked state is restored from the item on every bind because rows are recycled.
		viewHolder.checkBox.setChecked(item.isCheck());

		// 加载图片
		if (item.getHeadPhoto() != null && !item.getHeadPhoto().equals(""))
			imageLoader.displayImage(item.getHeadPhoto(), viewHolder.avatarView);

		// 设置未读状态
		switch (item.getIsRead())
		{
		// 0 shows the unread marker, 1 hides it.
		case 0:
			viewHolder.unreadView.setVisibility(View.VISIBLE);
			break;
		case 1:
			viewHolder.unreadView.setVisibility(View.GONE);
			break;
		}
		// 设置性别
		switch (item.getGender())
		{
		// Only 2 gets the girl icon; every other value gets the boy icon.
		case 1:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_boy);
			break;
		case 2:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_gril);
			break;
		default:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_boy);
			break;
		}

		// 设置文字部分
		viewHolder.titleView.setText(item.getNickname());
		viewHolder.contentView.setText(EmojiUtil.getEmojiSpannable(context, item.getMessage()));
		viewHolder.timeView.setText(TimeFormat.formatRelativeTime(item.getCreateTime(), item.getSystemTime()));
		return convertView;
	}

}
