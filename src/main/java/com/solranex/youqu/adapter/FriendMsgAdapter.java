/*
 * Binds a list of friend-message previews. Each row shows the sender's avatar, an unread marker, a
 * gender icon, the nickname, the message text with emoji turned into images, and a relative time.
 * Views are recycled through a FriendMsgViewHolder stored as the row tag. Tapping the avatar opens
 * the sender's PersonInfoActivity via FriendMsgClickListener, which reads this adapter's
 * package-private context.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.FriendMsgPreItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class FriendMsgAdapter extends BaseAdapter
{
	Context context;
	/**
	 * One ImageLoader instance serves every row, and each avatar loads asynchronously with the
	 * app's head display options.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<FriendMsgPreItem> items;

	public FriendMsgAdapter(Context context, ArrayList<FriendMsgPreItem> items)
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
			// Always returns null, so anything that asks the adapter for a row's item receives
			// null.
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
		FriendMsgViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new FriendMsgViewHolder(this);
			convertView = View.inflate(context, R.layout.item_friends_msg, null);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_friend_msg_icon);
			viewHolder.unreadView = (TextView) convertView.findViewById(R.id.tv_friend_msg_num);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_friend_msg_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_friend_msg_content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_friend_msg_time);
			viewHolder.genderView = (ImageView) convertView.findViewById(R.id.iv_sex);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (FriendMsgViewHolder) convertView.getTag();
		}
		FriendMsgPreItem item = items.get(position);
		// 加载图片并且设置监听器
		imageLoader.displayImage(item.getHeadPhoto(), viewHolder.avatarView, AppState.headDisplayOptions);
		// A fresh listener is bound on each call so a recycled avatar opens the profile of the row
		// it now shows.
		viewHolder.avatarView.setOnClickListener(new FriendMsgClickListener(this, item));
		// 设置未读状态
		switch (item.getIsRead())
		{
		// Only the values 0 and 1 change the marker; any other value leaves the visibility the
		// recycled row already had.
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
		case 1:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_boy);
			break;
		case 2:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_gril);
			break;
		// Values other than 1 and 2 fall back to the boy icon, so every bind sets some icon.
		default:
			viewHolder.genderView.setImageResource(R.drawable.icon_sex_boy);
			break;
		}
		// 设置文字部分
		viewHolder.titleView.setText(item.getNickname());
		viewHolder.contentView.setText(EmojiUtil.getEmojiSpannable(context, item.getMessage()));
		// The time text is formatted from the item's create time relative to the system time
		// stored with the same item.
		viewHolder.timeView.setText(TimeFormat.formatRelativeTime(item.getCreateTime(), item.getSystemTime()));
		return convertView;
	}

}
