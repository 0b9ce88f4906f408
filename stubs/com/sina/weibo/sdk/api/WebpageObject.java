// Stand-in for the Weibo SDK's web page object: c id, d title, e description, a URL, g default text, a(Bitmap) thumbnail.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	public String g;
	private Bitmap thumb;

	public void a(Bitmap bitmap) {
		thumb = bitmap;
	}
}
