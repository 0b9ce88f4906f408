package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.e.a.b.g.a_2;
import com.solranex.youqu.util.BitmapUtil;

/**
 * Scales to 150 by 150, then recycles the source, so callers must not reuse it.
 */
class SimpleThumbnailProcessor implements a_2 {
	final SimpleImageAdapter adapter;

	SimpleThumbnailProcessor(SimpleImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap a(Bitmap bitmap) {
		Bitmap bit = BitmapUtil.scaleBitmap(bitmap, 150,
				150);
		bitmap.recycle();
		return bit;
	}
}
