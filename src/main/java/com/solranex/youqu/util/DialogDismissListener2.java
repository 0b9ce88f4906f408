/*
 * Click listener that closes the dialog given at construction; PromptUtils uses it for the warning
 * dialog's confirm button.
 */
package com.solranex.youqu.util;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener{

	private final Dialog dialog;
	
	DialogDismissListener2(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
	
}
