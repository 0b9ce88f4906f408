/*
 * Selects the clicked department row. When the row's position differs from the adapter's
 * selectedPosition, it stores the position and notifies the adapter so the rows redraw with their
 * new check state.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class DepartmentClickListener implements View.OnClickListener {
	final DepartmentAdapter adapter;

	private final int position;

	DepartmentClickListener(DepartmentAdapter departmentAdapter, int currentPosition) {
		this.adapter = departmentAdapter;
		this.position = currentPosition;
	}

	@Override
	public void onClick(View v) {
		if (position != adapter.selectedPosition) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
	}
}
