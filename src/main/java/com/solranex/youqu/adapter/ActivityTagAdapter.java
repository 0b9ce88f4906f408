/*
 * Shows activity tags as a single-choice list of checkboxes and tracks the chosen index in
 * selectedPosition. Each bind attaches a TagClickListener for its row. The listener writes the new
 * index into selectedPosition and asks for a redraw, and getSelectedTag then maps that index back
 * to a tag.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.ActivityTagItem;

import java.util.ArrayList;

public class ActivityTagAdapter extends BaseAdapter {
	
	private ArrayList<ActivityTagItem> tags;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Index of the chosen tag, or -1 for none; it is package-visible so TagClickListener can
	 * change it.
	 */
	int selectedPosition;

	public ActivityTagAdapter(Context context, ArrayList<ActivityTagItem> tags){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.tags = tags;
		selectedPosition = -1;
	}
	
	/**
	 * 获取选中的那个标签
	 * @return
	 */
	public ActivityTagItem getSelectedTag(){
		// Returns null while nothing is selected or when the index no longer fits the list, for
		// example selectedPosition 5 with 3 tags.
		return getCount()>selectedPosition && selectedPosition >= 0 ? tags.get(selectedPosition):null;
	}
	
	/**
	 * Does not redraw the list; notifyDataSetChanged must run afterwards for the checkboxes to
	 * follow.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 * selectedPosition is kept as it is, so it then points into the new list.
	 */
	public void setTags(ArrayList<ActivityTagItem> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}
	
	public void addTags(ArrayList<ActivityTagItem> tags){
		if(tags !=null){
			if(this.tags == null){
				this.tags = new ArrayList<ActivityTagItem>();
			}
			for(ActivityTagItem tag:tags){
				this.tags.add(tag);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return tags!=null?tags.size():0;
	}

	@Override
	public Object getItem(int position) {
		return tags!=null && tags.size() > position && position >=0?tags.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox checkBox;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_lv_single_check, null);
			checkBox = (CheckBox) convertView.findViewById(R.id.cb_box);
			// The checkbox itself is the row tag, since it is the only view each row needs.
			convertView.setTag(checkBox);
		}else{
			checkBox = (CheckBox) convertView.getTag();
		}
		checkBox.setText(tags.get(position).getTagName());
		// The chosen row is checked and disabled, so tapping it again cannot uncheck it. Every
		// other row is reset, which clears state left over from recycling.
		if(position == selectedPosition){
			checkBox.setChecked(true);
			checkBox.setEnabled(false);
		}else{
			checkBox.setChecked(false);
			checkBox.setEnabled(true);
		}
		// Attaching a new listener on each bind keeps the captured position matched to the row's
		// current position.
		checkBox.setOnClickListener(new TagClickListener(this,position));
		return convertView;
	}
	
	
}
