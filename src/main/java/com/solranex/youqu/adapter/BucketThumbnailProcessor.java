/*
 * Image-loader pre-processor that scales each decoded bitmap to 100 by 100 with BitmapUtil before
 * the loader used by ImageBucketAdapter shows it.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.solranex.youqu.util.BitmapUtil;

class BucketThumbnailProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
	final ImageBucketAdapter adapter;

	BucketThumbnailProcessor(ImageBucketAdapter imageBucketAdapter) {
		this.adapter = imageBucketAdapter;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		Bitmap result = BitmapUtil.scaleBitmap(bitmap,
				100, 100);
		return result;
	}

}
