// Adapter to Universal Image Loader 1.9.5 BitmapProcessor: process() hands on to the obfuscated a().
package com.e.a.b.g;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public interface a_2 extends BitmapProcessor {
	Bitmap a(Bitmap bitmap);

	@Override
	default Bitmap process(Bitmap bitmap) {
		return a(bitmap);
	}
}
