/*
 * Cancel action of the code-110 dialog: it dismisses the dialog and then calls
 * MyApplication.finishActivities with an empty name, starting no new screen.
 */
package com.solranex.youqu.http;

import android.app.Dialog;
import android.view.View;

import com.solranex.youqu.application.MyApplication;

class LogoutClickListener implements View.OnClickListener {

	final private CachedResponseHandler owner;
	private final Dialog dialog;

	LogoutClickListener(CachedResponseHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// finish
		MyApplication.getInstance().finishActivities("");
	}

}
