/*
 * Binds activity items to list rows showing a kind icon, cover image, title, tag, leader,
 * enrolment count, a state badge and a date. Views are cached per row in an ActivityListViewHolder
 * stored as the row tag. The item list is shared by reference: setItems replaces it and addItems
 * appends to it, and each triggers a redraw. While binding, each item's status is recomputed from
 * the current clock and written back into the item.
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
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.FormatUtils;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class ActivityListAdapter2 extends BaseAdapter {

	private ArrayList<ActivityItem> items;
	private Context context;
	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	public ActivityListAdapter2(Context context, ArrayList<ActivityItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();

	}

	/**
	 * Keeps the caller's list itself, so later changes to it show up on the next redraw; null
	 * leaves the adapter empty.
	 */
	public void setItems(ArrayList<ActivityItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * Appends in order. A null argument is ignored, and a null current list is replaced by a new
	 * one first.
	 */
	public void addItems(ArrayList<ActivityItem> items) {
		if (items != null) {
			if (this.items == null) {
				this.items = new ArrayList<ActivityItem>();
			}
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size():0;
	}

	@Override
	public Object getItem(int position) {

		// Returns null instead of throwing when there is no list or the position is outside 0 to
		// size - 1.
		return items !=null && items.size()>position &&position >= 0?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityListViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lv_act_main, null);

			holder = new ActivityListViewHolder(this);

			holder.kindView = (ImageView) convertView.findViewById(R.id.iv_kind);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.labelView = (TextView) convertView.findViewById(R.id.tv_label);
			holder.stateView = (ImageView) convertView.findViewById(R.id.iv_state);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.leaderView = (TextView) convertView.findViewById(R.id.tv_leader);
			holder.manageTipView = (ImageView) convertView.findViewById(R.id.iv_act_manageTip);
			holder.countView = (TextView)convertView.findViewById(R.id.tv_count);

			convertView.setTag(holder);
		} else {
			holder = (ActivityListViewHolder) convertView.getTag();
		}

		ActivityItem item = items.get(position);

		holder.leaderView.setText(context.getString(R.string.act_leader)+item.getUser());
		// Maps activity types 1 to 5 to their kind icons.
		switch (item.getActivityType()) {
		case 1:
			holder.kindView.setImageResource(R.drawable.icon_kind_geren);
			break;
		case 2:
			holder.kindView.setImageResource(R.drawable.icon_kind_shetuan);
			break;
		case 3:
			holder.kindView.setImageResource(R.drawable.icon_kind_xiaofang);
			break;
		case 4:
			holder.kindView.setImageResource(R.drawable.icon_kind_guanfang);
			break;
		case 5:
			holder.kindView.setImageResource(R.drawable.icon_kind_yuanshi);
			break;

		}

		// Status is recomputed from the current time, start time and end time on every bind and
		// stored on the item. A row drawn after an activity starts or ends therefore shows the new
		// badge.
		item.setActivityStatus(TimeFormat.getTimeStatus(System
				.currentTimeMillis(), item.getStartTime(), item.getEndTime()));
		// Status 1 hides the badge; statuses 2 and 3 show the start and end icons.
		switch (item.getActivityStatus()) {
		case 1:
			holder.stateView.setVisibility(View.GONE);
			break;
		case 2:
			holder.stateView.setImageResource(R.drawable.icon_state_start);
			holder.stateView.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.stateView.setVisibility(View.VISIBLE);
			holder.stateView.setImageResource(R.drawable.icon_state_end);
			break;
		}

		
		imageLoader.displayImage(item.getPhoto(), holder.iconView, AppState.actDisplayOptions);
		holder.titleView.setText(item.getActivityName());
		holder.labelView.setText(item.getActivityTag());
		holder.countView.setText(context.getString(R.string.act_enroll_count,item.getNumber()));
		// Prefers the start time, then the creation time. With neither, only the label prefix is
		// shown, which also clears any date left over from a recycled row.
		if(item.getStartTime() != null){
			String date = FormatUtils.formatDateSlash(item
					.getStartTime());
			holder.timeView.setText("活动时间："+date);
		}else
			if(item.getCreateTime() != null){
				String date = FormatUtils.formatDateSlash(item.getCreateTime());
				holder.timeView.setText("活动时间："+date);
			}else{
				holder.timeView.setText("活动时间：");
			}
		
		// The manage tip is hidden in every row of this list.
		holder.manageTipView.setVisibility(View.GONE);
		
		return convertView;
	}
}
