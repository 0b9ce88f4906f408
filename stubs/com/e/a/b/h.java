// Adapter to Universal Image Loader 1.9.5 ImageLoaderConfiguration (holds the real configuration).
package com.e.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
	final ImageLoaderConfiguration real;

	h(ImageLoaderConfiguration real) {
		this.real = real;
	}
}
