// Stand-in for the analytics SDK's event agent: calls are accepted and nothing is recorded or sent.
package com.f.a;

import android.content.Context;

public class b_2 {
	public static void a(boolean enabled) {
	}

	public static void b(boolean enabled) {
	}

	public static void c(Context context) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(String pageName) {
	}

	public static void b(String pageName) {
	}

	public static void a(Context context, String eventId) {
	}
}
