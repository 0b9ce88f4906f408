/*
 * After every edit, this passes the trimmed text of a code field to one of two activities. The
 * constructor that was called decides which activity field is set and which is null.
 */
package com.solranex.youqu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入验证码时校验
 */
class CodeTextWatcher implements TextWatcher {
	final VerifyActivity verifyActivity;
	final RegisterStep1Activity registerActivity;

	CodeTextWatcher(VerifyActivity activity) {
		verifyActivity = activity;
		registerActivity = null;
	}

	CodeTextWatcher(RegisterStep1Activity activity) {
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
		// Trimming turns " 1234 " into "1234" before the check sees it.
		String code = s.toString().trim();
		// Each constructor sets one field and nulls the other, so a null verifyActivity means the
		// register activity built this watcher.
		if (verifyActivity != null) {
			verifyActivity.checkCode(code);
		} else {
			registerActivity.checkVerifyCode(code);
		}
	}
}
