/*
 * Holds a calendar cell's day and count text views so that recycled cells can skip view lookups.
 */
package com.solranex.youqu.adapter;

import android.widget.TextView;

class CalendarViewHolder {
	final CalendarAdapter adapter;

	CalendarViewHolder( CalendarAdapter calendarViewHolder ) {
		this.adapter = calendarViewHolder;
	}

	public TextView dayView;
	public TextView countView;
}
