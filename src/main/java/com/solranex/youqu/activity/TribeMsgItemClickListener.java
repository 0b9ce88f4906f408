/*
 * Toggles the check box of a tapped message in TribeMsgManageActivity and keeps the activity's
 * allChecked flag in step with the messages list.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.CategoryMessage;

class TribeMsgItemClickListener implements AdapterView.OnItemClickListener {

	final TribeMsgManageActivity activity;

	TribeMsgItemClickListener(TribeMsgManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CategoryMessage item = activity.messages.get(position);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_state);
		if (!item.isCheck()) {
			cb.setChecked(true);
			// After this message is marked, the scan below stops at the first unchecked one; with
			// three messages and only the second unchecked, allChecked ends false.
			item.setCheck(true);

			// all checked only if every message is checked
			for (int i = 0; i < activity.messages.size(); i++) {
				if (activity.messages.get(i).isCheck()) {
					activity.allChecked = true;
				} else {
					activity.allChecked = false;
					break;
				}
			}
		} else {
			// Unchecking any message clears allChecked at once, with no scan.
			activity.allChecked = false;
			cb.setChecked(false);
			item.setCheck(false);
		}

	}

}
