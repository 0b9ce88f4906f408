/*
 * Single-choice list of departments in which each row is a check box labelled with the department
 * name. The row at selectedPosition is checked and disabled. DepartmentClickListener changes
 * selectedPosition and redraws the list. getSelectedItem then returns the chosen item, or null
 * when nothing is chosen. Selection starts at -1, which means none.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.DepartmentItem;

import java.util.ArrayList;

public class DepartmentAdapter extends BaseAdapter {

	private ArrayList<DepartmentItem> items;
	private LayoutInflater inflater;
	private Context context;
	int selectedPosition;
	/**
	 * A single field shared by all rows and overwritten on each getView call, so it only means
	 * anything during that call.
	 */
	private CheckBox checkBox;
	
	public DepartmentAdapter(Context context, ArrayList<DepartmentItem> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		selectedPosition = -1;
	}
	
	/**
	 * Returns null while selectedPosition is -1 or past the end. For example, it is null when
	 * position 4 is selected and the list has 3 items.
	 */
	public DepartmentItem getSelectedItem(){
		return getCount() > selectedPosition && selectedPosition >= 0 ? items.get(selectedPosition) : null;
	}
	
	/**
	 * selectedPosition is left as it is, so after a swap the same index may check a different
	 * department.
	 */
	public void setItems(ArrayList<DepartmentItem> nitems){
		this.items = nitems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null && items.size() > position && position >= 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_lv_single_check, null);
			checkBox = (CheckBox) convertView.findViewById(R.id.cb_box);
			convertView.setTag(checkBox);
		} else {
			checkBox = (CheckBox) convertView.getTag();
		}
		DepartmentItem item = items.get(position);
		checkBox.setText(item.getDepartmentName());
		if(position == selectedPosition){
			checkBox.setChecked(true);
			// Disabling the checked box stops it being clicked off, so a selection can only move,
			// never be cleared.
			checkBox.setEnabled(false);
		} else {
			checkBox.setChecked(false);
			checkBox.setEnabled(true);
		}
		// A new listener is set on every bind because a recycled check box may have belonged to
		// another position.
		checkBox.setOnClickListener( new DepartmentClickListener(this, position));
		return convertView;
	}
}
