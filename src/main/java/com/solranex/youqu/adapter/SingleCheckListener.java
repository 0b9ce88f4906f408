/*
 * Records the tapped row as UniversityAdapter's selected position and refreshes the list so the
 * check marks are redrawn; tapping the row that is already selected does nothing.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class SingleCheckListener implements View.OnClickListener {

	private final int position;
	final UniversityAdapter adapter;

	SingleCheckListener(UniversityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (position != adapter.selectedPosition)
		{
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}
}
