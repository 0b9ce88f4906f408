// Adapter to android-async-http 1.4.8 RequestHandle (com.loopj.android.http).
package com.c.a.a;

import com.loopj.android.http.RequestHandle;

public class v {
	private final RequestHandle handle;

	public v(RequestHandle handle) {
		this.handle = handle;
	}

	public boolean a(boolean mayInterruptIfRunning) {
		return handle.cancel(mayInterruptIfRunning);
	}
}
