/*
 * Pre-processor for the plain grid that scales each decoded bitmap to 150 by 150 with BitmapUtil,
 * recycles the original and returns the scaled copy for memory caching.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.solranex.youqu.util.BitmapUtil;

class SimpleThumbnailProcessor implements BitmapProcessor {
	final SimpleImageAdapter adapter;

	SimpleThumbnailProcessor(SimpleImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		Bitmap bit = BitmapUtil.scaleBitmap(bitmap, 150,
				150);
		bitmap.recycle();
		return bit;
	}
}
