/*
 * Pre-processor for ImageGridAdapter2's image loads that shrinks each decoded bitmap to 150 by 150
 * through BitmapUtil.scaleBitmap before the loader puts it in its memory cache.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.solranex.youqu.util.BitmapUtil;

class ImageBitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor{
    final ImageGridAdapter2 adapter;
    ImageBitmapProcessor(ImageGridAdapter2 imagegridadapter2)
    {
        this.adapter = imagegridadapter2;
    }

	@Override
	public Bitmap process(Bitmap bitmap) {
		Bitmap map = BitmapUtil.scaleBitmap(bitmap, 150, 150);
		return map;
	}

}
