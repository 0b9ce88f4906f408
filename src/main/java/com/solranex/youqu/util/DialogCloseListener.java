/*
 * Click listener that dismisses the dialog passed to its constructor, whatever view was clicked.
 */
package com.solranex.youqu.util;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener{

	private final Dialog dialog;

	DialogCloseListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
	
}
