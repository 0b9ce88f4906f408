/*
 * Calls the activity's resetFields after every change to the watched text.
 */
package com.solranex.youqu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号改动后，已获取的验证码作废，重置验证状态
 */
class ForgetPhoneWatcher implements TextWatcher {
	final ForgetActivity activity;

	ForgetPhoneWatcher(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The new text is not read, so any edit triggers the reset, including clearing the field.
		activity.resetFields();
	}
}
