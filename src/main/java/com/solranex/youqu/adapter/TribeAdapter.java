/*
 * Grid adapter for choosing tribes: each cell shows a tribe's photo, its name and a check icon
 * drawn from TribeItem.isCheck(). Check state lives on the TribeItem objects, so the selection
 * helpers read and write those flags and the next bind shows them. getCheckedIds turns the checked
 * items into a comma-separated id string.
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
import com.solranex.youqu.model.TribeItem;

import java.util.ArrayList;

public class TribeAdapter extends BaseAdapter{
	
	private ArrayList<TribeItem> items;
	private Context context;
	private int itemHeight;
	
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	public TribeAdapter(Context context, ArrayList<TribeItem> items, int itemHeight){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemHeight = itemHeight;
		this.items = items;
		imageLoader = ImageLoader.getInstance();
	}
	
	public String getCheckedIds(){
		// Ids of checked items are joined in list order with commas and no trailing separator, so
		// checked ids 4 and 9 give "4,9" and none gives an empty string.
		StringBuffer buffer = new StringBuffer("");
		if(items != null){
			for (TribeItem item : items) {
				if(item.isCheck()){
					if(buffer.length() > 0){
						buffer.append(",");
					}
					buffer.append(item.getTribeId());
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 根据索引设置对应的Checked标签
	 */
	public void setItemChecked(int position, boolean checked){
		// Out-of-range positions are ignored, and nothing is redrawn here, so callers must call
		// notifyDataSetChanged to update the check icon.
		if(items != null && items.size() > position && position >= 0){
			items.get(position).setCheck(checked);
		}
	}
	
	/**
	 * 设置Items的数据
	 */
	public void setItems(ArrayList<TribeItem> items){
		// The adapter keeps a reference to the caller's list, so outside changes to it show on the
		// next refresh.
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * 设置所有Item的选中状态
	 */
	public void setAllChecked(boolean checked){
		if(items != null){
			for (TribeItem item : items) {
				item.setCheck(checked);
			}
		}
		
		notifyDataSetChanged();
	}
	
	public boolean isItemChecked(int position){
		if(items != null && items.size() > position && position >= 0){
			return items.get(position).isCheck();
		}
		return false;
	}
	
	public boolean isAllChecked(){
		if(items != null){
			for (TribeItem item : items) {
				// Stops at the first unchecked item; a null or empty list counts as all checked.
				if(!item.isCheck()) return false;
			}
		}
		return true;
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
		TribeHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_gv_tribe_choose, null);
			
			holder = new TribeHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_tribe_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_tribe_title);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_tribe_check);
					
			convertView.setTag(holder);
		}else{
			holder = (TribeHolder) convertView.getTag();
		}
		
		ViewGroup.LayoutParams param = holder.icon.getLayoutParams();
		// Every bind resets the icon height to itemHeight, so recycled cells keep a uniform size.
		param.height = itemHeight;
		holder.icon.setLayoutParams(param);

		TribeItem item = items.get(position);
		// The photo string is used directly as the image URI, with no server prefix added.
		imageLoader.displayImage(item.getPhoto(), holder.icon);
		holder.title.setText(item.getTribeName());
		
		if(item.isCheck()){
			// Both branches set the icon, so a recycled cell never keeps the previous item's mark.
			holder.checkIcon.setImageResource(R.drawable.btn_checkbox2);
		}
		else{
			holder.checkIcon.setImageResource(R.drawable.btn_checkbox1);
		}

		return convertView;
	}
}
