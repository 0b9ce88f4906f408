/*
 * Binds friend items to rows showing an avatar, gender icon and nickname, caching each row's views
 * in a FriendViewHolder stored as its tag. The friend list is held by reference: getItems returns
 * it, and setItems replaces it and triggers a redraw.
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
import com.solranex.youqu.model.UserFriendItem;

import java.util.ArrayList;

public class FriendListAdapter2 extends BaseAdapter {

	private ArrayList<UserFriendItem> items;

	private Context context;
	private LayoutInflater inflater;

	private ImageLoader imageLoader ;

	public FriendListAdapter2(Context context, ArrayList<UserFriendItem> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * Returns the adapter's live list, not a copy.
	 */
	public ArrayList<UserFriendItem> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list object; null empties the view.
	 */
	public void setItems(ArrayList<UserFriendItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size():0;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null when there is no list or the position is outside 0 to size - 1.
		return items !=null && items.size()>position && position >= 0? items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lv_friends, null);
			holder = new FriendViewHolder(this);

			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.sexView = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);

			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		
		// Relies on items being non-null, which holds whenever getCount reports any rows.
		UserFriendItem item = items.get(position);
		imageLoader.displayImage(item.getHeadPhoto(), holder.headView ,	AppState.headDisplayOptions);
		// Gender 1 shows the boy icon; any other value shows icon_sex_gril.
		if(item.getGender() == 1){
			holder.sexView.setImageResource(R.drawable.icon_sex_boy);
		}else{
			holder.sexView.setImageResource(R.drawable.icon_sex_gril);
		}
		holder.nickView.setText(item.getNickname());
		return convertView;
	}
	
	
}
