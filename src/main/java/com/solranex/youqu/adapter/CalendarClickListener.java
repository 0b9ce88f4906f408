/*
 * Handles a click on a calendar cell with a positive count. It starts CalendarDetailActivity with
 * the item's creation time as the "createTime" extra, using the adapter's context.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.CalendarDetailActivity;
import com.solranex.youqu.model.CalendarItem;

class CalendarClickListener implements View.OnClickListener {
	final CalendarAdapter adapter;

	private final CalendarItem item;

	CalendarClickListener(CalendarAdapter calendarListener, CalendarItem currentCalendarItem) {
		this.adapter = calendarListener;
		this.item = currentCalendarItem;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, CalendarDetailActivity.class);
		i.putExtra("createTime", item.getCreateTime() );
		adapter.context.startActivity(i);
	}
}
