// Stand-in for the QQ SDK's result listener (real member names).
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
