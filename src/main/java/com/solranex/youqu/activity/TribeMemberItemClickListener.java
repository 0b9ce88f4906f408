/*
 * Toggles the check state of a tapped row in TribeMemberManagerAcivity's member list by passing
 * the row's view and position to toggleItemCheck, except when the member's userId equals its
 * createUserId.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.TribeMemberItem;

class TribeMemberItemClickListener implements AdapterView.OnItemClickListener {

	final TribeMemberManagerAcivity activity;

	TribeMemberItemClickListener(TribeMemberManagerAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TribeMemberItem item = activity.members.get(position);
		// the tribe creator cannot be selected
		if (!item.getUserId().equals(item.getCreateUserId())) {
			activity.toggleItemCheck(view, position);
		}
	}
}
