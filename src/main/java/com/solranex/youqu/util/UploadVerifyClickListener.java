/*
 * Click listener that opens the verification upload screen from the context it was given; the
 * dialog holding the button stays open.
 */
package com.solranex.youqu.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.UpLoadVerifyActivity;

class UploadVerifyClickListener implements View.OnClickListener{

	private final Context context;
	
	UploadVerifyClickListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, UpLoadVerifyActivity.class);
		context.startActivity(intent);
	}
	
}
