// Adapter to Universal Image Loader 1.9.5 DisplayImageOptions (holds the real options).
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions real;

	d_2(DisplayImageOptions real) {
		this.real = real;
	}

	static DisplayImageOptions real(d_2 options) {
		return options == null ? null : options.real;
	}
}
