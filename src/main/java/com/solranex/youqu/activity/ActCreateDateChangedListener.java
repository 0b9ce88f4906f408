/*
 * Date-change listener for the second create-activity step. Its callback takes no action, so
 * changing the picker's date triggers no update on the activity.
 */
package com.solranex.youqu.activity;

import android.widget.DatePicker;

/**  
* @Description: 日期改变
*/

class ActCreateDateChangedListener implements DatePicker.OnDateChangedListener {
	final ActCreateStep2Activity activity;

	ActCreateDateChangedListener(ActCreateStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker dp, int newYear, int newMonth,
			int newDay) {
		
	}
}
