/*
 * After every edit of the code field, this hands the field's trimmed text to the activity's
 * checkCode.
 */
package com.solranex.youqu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入验证码时校验
 */
class ForgetCodeWatcher implements TextWatcher {
	final ForgetActivity activity;

	ForgetCodeWatcher(ForgetActivity activity) {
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
		// Leading and trailing spaces are dropped, so a pasted " 1234" is checked as "1234".
		activity.checkCode(s.toString().trim());
	}
}
