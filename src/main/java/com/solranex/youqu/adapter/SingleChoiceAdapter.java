/*
 * Single-choice list of CommonCheckItem texts shown as check boxes, where selectedPosition (-1 for
 * none) decides which row is checked. Each bind attaches a ChoiceClickListener that writes that
 * field and calls notifyDataSetChanged, so every row is redrawn and only the new one stays
 * checked.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.CommonCheckItem;

import java.util.ArrayList;

public class SingleChoiceAdapter extends BaseAdapter{
	
	private ArrayList<CommonCheckItem> items;
	private Context context;
	
	/**
	 * Package-private so ChoiceClickListener can update it directly.
	 */
	int selectedPosition;
	
	private LayoutInflater inflater;
	
	public SingleChoiceAdapter(Context context, ArrayList<CommonCheckItem> items){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		selectedPosition = -1;
	}
	
	public CommonCheckItem getSelectedItem(){
		// Returns null for -1 or for any index not below getCount().
		return getCount() > selectedPosition && selectedPosition >= 0
				? items.get(selectedPosition) : null ;
	}
	
	public void setSelectedPosition(int position){
		// Does not refresh the list; call notifyDataSetChanged for the check boxes to update.
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null && items.size() > position && position >= 0 
				? items.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox searchBox;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_lv_single_check, null);
			searchBox = (CheckBox) convertView.findViewById(R.id.cb_box);
			convertView.setTag(searchBox);
		}else{
			searchBox = (CheckBox) convertView.getTag();
		}
		
		searchBox.setText(items.get(position).getContent());
	 	
	 	if(position == selectedPosition){
	 		searchBox.setChecked(true);
	 		// Disabling the checked row keeps a second tap from unchecking it, so the user can
	 		// move the selection by tapping but cannot clear it.
	 		searchBox.setEnabled(false);
	 	}
	 	else{
	 		searchBox.setChecked(false);
	 		searchBox.setEnabled(true);
	 	}
		
		searchBox.setOnClickListener(new ChoiceClickListener(this, position));
		
		return convertView;
	}

}
