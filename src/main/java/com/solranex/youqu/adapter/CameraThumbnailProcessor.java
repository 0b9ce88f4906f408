/*
 * Image loader pre-processor that replaces each decoded bitmap with BitmapUtil.scaleBitmap at 150
 * by 150 before memory caching; the incoming bitmap is returned to no one and not recycled here.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.solranex.youqu.util.BitmapUtil;

class CameraThumbnailProcessor implements BitmapProcessor {
	final CameraImageAdapter adapter;
	CameraThumbnailProcessor(CameraImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		return BitmapUtil.scaleBitmap(bitmap, 150,
				150);
	}
}
