/*
 * Grid adapter that draws calendar day cells from a list of CalendarItem objects. Each cell keeps
 * a CalendarViewHolder in its tag so recycled cells can reuse it. Every day text view gets the
 * height passed to the constructor. A current cell with a positive count is yellow, shows the
 * count and opens the day's details through CalendarClickListener. Other cells are white or
 * semi-transparent and take no clicks. The four colours are read once in the constructor.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.model.CalendarItem;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

	private ArrayList<CalendarItem> items;
	private LayoutInflater inflater;

	/**
	 * Package-private so CalendarClickListener can start an activity from it.
	 */
	Context context;
	private int itemHeight;
	private int colorWhite;
	private int colorAlpha;
	private int colorYellow;
	private int colorGray;

	public CalendarAdapter(Context context, ArrayList<CalendarItem> items,
			int itemHeight) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.itemHeight = itemHeight;
		colorWhite = context.getResources().getColor(R.color.white);
		colorAlpha = context.getResources().getColor(R.color.alph);
		colorYellow = context.getResources().getColor(R.color.yellow);
		colorGray = context.getResources().getColor(R.color.gray_666);
	}

	/**
	 * A null list is ignored, so the previous items stay on screen.
	 */
	public void setItems(ArrayList<CalendarItem> nitems) {
		if (nitems != null) {
			this.items = nitems;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a negative or too-large position instead of throwing.
		return items != null && items.size() > position && position >= 0 ? items
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gv_calendar, null);
			holder = new CalendarViewHolder(this);
			holder.dayView = (TextView) convertView.findViewById(R.id.tv_day);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (CalendarViewHolder) convertView.getTag();
		}
		// Unlike getCount, this assumes items is non-null.
		CalendarItem item = items.get(position);

		ViewGroup.LayoutParams params = holder.dayView.getLayoutParams();
		params.height = itemHeight;
		holder.dayView.setLayoutParams(params);
		holder.dayView.setText(item.getDay());
		// A recycled cell may still carry an earlier day's listener, so clicks are cleared before
		// the branches below decide whether to add one.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);

		if (item.isCurrent()) {
			if (item.getCount() > 0) {
				convertView.setBackgroundColor(colorYellow);
				holder.dayView.setTextColor(colorWhite);
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setTextColor(colorWhite);
				holder.countView.setText(String.valueOf(item.getCount()));
				convertView.setOnClickListener(new CalendarClickListener(this, item));
			} else {
				convertView.setBackgroundColor(colorWhite);
				holder.countView.setTextColor(colorGray);
				holder.dayView.setTextColor(colorGray);
				holder.countView.setVisibility(View.INVISIBLE);
			}
		} else {
			convertView.setBackgroundColor(colorAlpha);
			holder.dayView.setTextColor(colorGray);
			holder.countView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
