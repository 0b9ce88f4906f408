/*
 * Pre-processor for the checkable grid that scales each decoded bitmap to 150 by 150 through
 * BitmapUtil, recycles the original, and returns the scaled copy for the memory cache.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.solranex.youqu.util.BitmapUtil;

class CheckableThumbnailProcessor implements BitmapProcessor {
	final CheckableImageAdapter adapter;

	CheckableThumbnailProcessor(CheckableImageAdapter adapter) {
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
