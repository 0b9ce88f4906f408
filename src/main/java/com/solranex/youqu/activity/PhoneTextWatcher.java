/*
 * After any edit of the phone field, this resets the state of whichever of two activities built
 * it. The constructor that was called fixes which of the two fields is non-null.
 */
package com.solranex.youqu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号改动后，已获取的验证码作废，重置验证状态
 */
class PhoneTextWatcher implements TextWatcher {
	final VerifyActivity verifyActivity;
	final RegisterStep1Activity registerActivity;

	PhoneTextWatcher(VerifyActivity activity) {
		verifyActivity = activity;
		registerActivity = null;
	}

	PhoneTextWatcher(RegisterStep1Activity activity) {
		verifyActivity = null;
		registerActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only one field is set per constructor, so a null verifyActivity selects the register
		// activity. The two activities use differently named reset methods.
		if (verifyActivity != null) {
			verifyActivity.resetFields();
		} else {
			registerActivity.resetState();
		}
	}
}
