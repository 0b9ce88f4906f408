// Stand-in for the analytics SDK's configuration (app key, channel): no analytics service is rebuilt, nothing is sent.
package com.f.a;

public class a_2 {
	public static void a(String appKey) {
	}

	public static void b(String channel) {
	}
}
