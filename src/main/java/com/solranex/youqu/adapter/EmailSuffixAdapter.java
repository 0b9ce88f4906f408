/*
 * Backs a single-choice list of email suffixes, with one CheckBox per row. getView checks only the
 * row whose position equals selectedPosition. Each row's click listener, EmailSuffixClickListener,
 * writes that field and refreshes the list. getSelectedItem then maps the stored position back to
 * an item, or to null.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.EmailSuffixItem;

import java.util.ArrayList;

public class EmailSuffixAdapter extends BaseAdapter
{
	/**
	 * Index of the chosen row, or -1 for none. It is package-private so EmailSuffixClickListener
	 * can set it. setItems leaves it unchanged, so it may point past the end of a shorter new
	 * list.
	 */
	int selectedPosition;
	private LayoutInflater inflater;
	private ArrayList<EmailSuffixItem> items;

	public EmailSuffixAdapter(Context context, ArrayList<EmailSuffixItem> items)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedPosition = -1;
	}
	
	public EmailSuffixItem getSelectedItem()
	{
		// Returns null when nothing is chosen (-1) or when the stored index is out of range for
		// the current list, for example index 3 after setItems installed a two-item list.
		if (getCount() <= selectedPosition || selectedPosition < 0)
			return null;
		return items.get(selectedPosition);
	}
	
	public void setItems(ArrayList<EmailSuffixItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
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
		if (items == null || items.size() <= position || position < 0)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 自定义视图
		CheckBox cb_box = null;

		if (convertView == null)
		{
			// 获取list_item布局文件的视图
			convertView = inflater.inflate(R.layout.item_lv_single_check, null);

			// 获取控件对象
			cb_box = (CheckBox) convertView.findViewById(R.id.cb_box);

			// 设置控件集到convertView
			convertView.setTag(cb_box);
		}
		else
		{
			// convertView.getTag()可以获得上面缓存的视图
			cb_box = (CheckBox) convertView.getTag();
		}

		cb_box.setText(items.get(position).getEmailSuffix());
		// The checked state is set on both branches because a recycled box keeps the state of the
		// row it last showed.
		if (position == selectedPosition) cb_box.setChecked(true);
		else cb_box.setChecked(false);
		// A new listener is attached on every bind so a recycled box reports the position it now
		// shows, not its old one.
		cb_box.setOnClickListener(new EmailSuffixClickListener(this, position));
		return convertView;
	}
}
