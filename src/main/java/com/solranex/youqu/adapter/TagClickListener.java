/*
 * Handles a tap on one tag row: when that row is not already selected, it stores the row's
 * position as the adapter's selection and redraws the list.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class TagClickListener implements View.OnClickListener {
	private final int position;
	final ActivityTagAdapter adapter;
	
	TagClickListener(ActivityTagAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping the already selected row does nothing, so no redraw happens.
		if(position != adapter.selectedPosition){
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}

}
