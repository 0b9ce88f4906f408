/*
 * Confirm action of the code-110 dialog: it dismisses the dialog, opens LoginActivity and then
 * calls MyApplication.finishActivities with the name LoginActivity.
 */
package com.solranex.youqu.http;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.application.MyApplication;

class LoginClickListener implements View.OnClickListener{

	final private CachedResponseHandler owner;
	private final Dialog dialog;

	LoginClickListener(CachedResponseHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intentLogin = new Intent(MyApplication.getInstance(), LoginActivity.class);
		// Required because the activity is started from the application context, which has no task
		// of its own.
		intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getInstance().startActivity(intentLogin);
		MyApplication.getInstance().finishActivities("LoginActivity");
	}

}
