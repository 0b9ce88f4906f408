package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.e.a.b.g.a_2;
import com.solranex.youqu.util.BitmapUtil;

/**
 * Scales each bitmap to 150 by 150; the source bitmap is not recycled here.
 */
class CameraThumbnailProcessor implements a_2 {
	final CameraImageAdapter adapter;
	CameraThumbnailProcessor(CameraImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap a(Bitmap bitmap) {
		return BitmapUtil.scaleBitmap(bitmap, 150,
				150);
	}
}
