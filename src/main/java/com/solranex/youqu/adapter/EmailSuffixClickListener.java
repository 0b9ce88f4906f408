package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler for one row of EmailSuffixAdapter.
 */
class EmailSuffixClickListener implements View.OnClickListener
{

	private final int position;
	final EmailSuffixAdapter adapter;

	EmailSuffixClickListener(EmailSuffixAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Only a change of selection updates the adapter and redraws every row. A second tap on
		// the selected row puts back the check that the box's own toggle took off.
		if (position != adapter.selectedPosition)
		{
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
		else
		{
			((CheckBox) v).setChecked(true);
		}
	}
}
