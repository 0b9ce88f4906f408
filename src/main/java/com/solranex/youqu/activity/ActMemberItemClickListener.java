/*
 * Passes each row tap in the member manager list to toggleCheck, with the tapped row view and its
 * position.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

class ActMemberItemClickListener implements AdapterView.OnItemClickListener {

	final ActMemberManagerAcivity activity;

	ActMemberItemClickListener(ActMemberManagerAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.toggleCheck(view, position);
	}
}
