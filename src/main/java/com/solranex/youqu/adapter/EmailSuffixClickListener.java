package com.solranex.youqu.adapter;

import android.view.View;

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
		// Only a change of selection updates the adapter and redraws every row.
		if (position != adapter.selectedPosition)
		{
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}
}
