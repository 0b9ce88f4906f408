// Adapter to Universal Image Loader 1.9.5 FailReason (holds the real reason).
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {
	public final FailReason real;

	public b(FailReason real) {
		this.real = real;
	}
}
