// Adapter to Universal Image Loader 1.9.5 ImageScaleType (the constant the code uses).
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
	EXACTLY(ImageScaleType.EXACTLY);

	public final ImageScaleType real;

	e(ImageScaleType real) {
		this.real = real;
	}
}
