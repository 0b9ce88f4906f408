/*
 * Binds activity member items to rows showing an avatar, gender icon and nickname, reusing the
 * item_lv_act_renqi layout. Per-row views are cached in an ActivityMemberViewHolder. The member
 * list is held by reference: getItems hands back the same list, setItems swaps it and addItems
 * appends to it, and each change is followed by a redraw.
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
import com.solranex.youqu.model.ActivityMemberItem;

import java.util.ArrayList;

public class ActivityMemberAdapter extends BaseAdapter {

	private ArrayList<ActivityMemberItem> items;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public ActivityMemberAdapter(Context context,
			ArrayList<ActivityMemberItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so changes made through it affect the rows after
	 * the next notify.
	 */
	public ArrayList<ActivityMemberItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<ActivityMemberItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Null input is ignored. When the adapter has no list yet, a new one is created before the
	 * items are copied in.
	 */
	public void addItems(ArrayList<ActivityMemberItem> items) {
		if (items != null) {
			if (this.items == null) {
				this.items = new ArrayList<ActivityMemberItem>();
			}
			for (ActivityMemberItem item : items) {
				this.items.add(item);
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Gives null rather than throwing when there is no list or the position is out of range.
		return items !=null && items.size() >position && position >= 0? items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityMemberViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lv_act_renqi, null);
			holder = new ActivityMemberViewHolder(this);

			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

			holder.sexView = (ImageView) convertView.findViewById(R.id.iv_sex);

			convertView.setTag(holder);
		} else {
			holder = (ActivityMemberViewHolder) convertView.getTag();
		}
		ActivityMemberItem item = items.get(position);
		imageLoader.displayImage(item.getHeadPhoto(),
				holder.headView, AppState.headDisplayOptions);
		// Gender 1 selects the boy icon; any other value, including 0 or an unset value, gets
		// icon_sex_gril.
		if(item.getGender() == 1){
			holder.sexView.setImageResource(R.drawable.icon_sex_boy);
		}else{
			holder.sexView.setImageResource(R.drawable.icon_sex_gril);
		}
		holder.nickView.setText(item.getNickname());
		// The manifesto view is hidden in this list, although its text is still filled in.
		holder.contentView.setVisibility(View.GONE);
		holder.contentView.setText(item.getManifesto());
		return convertView;
	}

}
