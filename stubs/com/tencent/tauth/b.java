// Stand-in for the QQ SDK's result listener under the obfuscated names; the real callbacks hand on to them.
package com.tencent.tauth;

public interface b extends IUiListener {
	void a();

	void a(d error);

	void a(Object response);

	@Override
	default void onComplete(Object response) {
		a(response);
	}

	@Override
	default void onError(UiError error) {
		a(error instanceof d ? (d) error : new d());
	}

	@Override
	default void onCancel() {
		a();
	}
}
