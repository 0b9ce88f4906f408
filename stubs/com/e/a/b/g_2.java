// Adapter to Universal Image Loader 1.9.5 ImageLoader (com.nostra13.universalimageloader.core).
// The real displayImage overloads are inherited; the obfuscated names hand on to them.
package com.e.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 extends ImageLoader {
	private static final g_2 instance = new g_2();

	protected g_2() {
	}

	public static g_2 a() {
		return instance;
	}

	public void a(h configuration) {
		init(configuration.real);
	}

	public void a(String uri, ImageView imageView) {
		displayImage(uri, imageView);
	}

	public void a(String uri, ImageView imageView, d_2 options) {
		displayImage(uri, imageView, options);
	}

	public void a(String uri, ImageView imageView, d_2 options, com.e.a.b.f.a_2 listener) {
		displayImage(uri, imageView, d_2.real(options), listener);
	}

	public void displayImage(String uri, ImageView imageView, d_2 options) {
		displayImage(uri, imageView, d_2.real(options));
	}
}
