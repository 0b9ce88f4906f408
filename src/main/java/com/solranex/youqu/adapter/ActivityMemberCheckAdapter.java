/*
 * Binds activity members to selectable rows showing an avatar, nickname, gender icon, manifesto
 * and checkbox. The checkbox is shown for every member except the one whose user id equals the
 * item's author id, and it carries the member id as its tag. Row views are cached in an
 * ActivityMemberCheckViewHolder. The list passed to the constructor is the only data source.
 */
package com.solranex.youqu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ActivityMemberItem;

import java.util.ArrayList;

public class ActivityMemberCheckAdapter extends BaseAdapter {

	private ArrayList<ActivityMemberItem> members;
	private LayoutInflater inflater;

	public ActivityMemberCheckAdapter(ArrayList<ActivityMemberItem> members) {
		this.members = members;
		// Inflates with the application instance as context, so no Activity context is needed to
		// build the adapter.
		inflater = LayoutInflater.from(MyApplication.getInstance());
	}

	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows read from the members list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityMemberCheckViewHolder holder;
		if (convertView == null) {

			convertView = inflater
					.inflate(R.layout.item_lv_act_renqi, null);

			holder = new ActivityMemberCheckViewHolder(this);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.sexView = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb);
			convertView.setTag(holder);
		} else {
			holder = (ActivityMemberCheckViewHolder) convertView.getTag();
		}

		if (members != null) {
			ActivityMemberItem item = members.get(position);
			ImageLoader.getInstance().displayImage(item.getHeadPhoto(),
					holder.headView, AppState.headDisplayOptions);
			holder.nickView.setText(item.getNickname());
			// Genders 1 and 2 pick their icons. Any other value clears the image, so a recycled
			// row does not keep a previous member's icon.
			switch (item.getGender()) {
			case 1:
				holder.sexView.setImageResource(R.drawable.icon_sex_boy);
				break;
			case 2:
				holder.sexView.setImageResource(R.drawable.icon_sex_gril);
				break;
			default:
				holder.sexView.setImageDrawable(null);
			}
			holder.contentView.setText(item.getManifesto());
			
			
			// The author's own row gets no checkbox, matched by comparing the user id with the
			// author id using equals.
			if(! item.getUserId().equals(item.getAuthorId())){
				holder.checkBox.setVisibility(View.VISIBLE);
				// The tag holds the member id so code holding only the checkbox can identify the
				// member; the checked state comes from the item.
				holder.checkBox.setTag(item.getActivityMemberId());
				holder.checkBox.setChecked(item.isCheck());
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
