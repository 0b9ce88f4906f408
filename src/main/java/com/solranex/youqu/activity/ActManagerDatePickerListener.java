/*
 * Date-change listener bound to an ActManagerDetailActivity; its onDateChanged callback does
 * nothing with the picked year, month or day.
 */
package com.solranex.youqu.activity;

import android.widget.DatePicker;

class ActManagerDatePickerListener implements DatePicker.OnDateChangedListener {

	final ActManagerDetailActivity activity;

	ActManagerDatePickerListener(ActManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

	}
}
