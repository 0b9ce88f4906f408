/*
 * Plain list adapter that shows each string of items in one TextView per row, reusing convertView
 * and storing the TextView as its tag.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranex.youqu.R;

import java.util.ArrayList;

public class SingleTextAdapter extends BaseAdapter{

	private ArrayList<String> items;
	private Context context;
	
	private int selectedPosition;
	
	private LayoutInflater inflater;
	
	private TextView timeView;
	
	public SingleTextAdapter(Context context, ArrayList<String> items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		selectedPosition = -1;
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_lv_single_text, null);
			// timeView is a shared field reassigned on every bind, so it only refers to the row
			// bound most recently.
			timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(timeView);
		}
		else{
			timeView = (TextView) convertView.getTag();
		}
		
		String time = items.get(position);
		
		timeView.setText(time);
		
		return convertView;
	}

}
