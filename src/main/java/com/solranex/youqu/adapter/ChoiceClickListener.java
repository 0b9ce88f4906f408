/*
 * Row click handler for SingleChoiceAdapter that stores its own row position as the selection and
 * refreshes the list.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener{
    final SingleChoiceAdapter adapter;
    private final int position;
    
    ChoiceClickListener(SingleChoiceAdapter singlechoiceadapter, int position)
    {
        this.adapter = singlechoiceadapter;
        this.position=position;
    }

	@Override
	public void onClick(View v) {
		// Tapping the row that is already selected does nothing, which avoids a full redraw.
		if(position != adapter.selectedPosition){
	 		adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
	 	}
	}

}
