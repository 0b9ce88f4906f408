/*
 * Pre-processor for PhotoGridAdapter2's loads that scales each decoded bitmap to 150 by 150 with
 * BitmapUtil.scaleBitmap before it enters the memory cache.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.solranex.youqu.util.BitmapUtil;

class ThumbnailProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor{
    final PhotoGridAdapter2 adapter;
    ThumbnailProcessor(PhotoGridAdapter2 photogridadapter2)
    {
        this.adapter = photogridadapter2;
    }

	@Override
	public Bitmap process(Bitmap bitmap) {
		return BitmapUtil.scaleBitmap(bitmap, 150, 150);
	}

}
