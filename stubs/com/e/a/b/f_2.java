// Adapter to Universal Image Loader 1.9.5 DisplayImageOptions.Builder.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public f_2 a(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	public f_2 b(int imageRes) {
		builder.showImageForEmptyUri(imageRes);
		return this;
	}

	public f_2 c(int imageRes) {
		builder.showImageOnFail(imageRes);
		return this;
	}

	public f_2 b(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 c(boolean cacheOnDisc) {
		builder.cacheOnDisk(cacheOnDisc);
		return this;
	}

	public f_2 d(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 e(boolean considerExifParams) {
		builder.considerExifParams(considerExifParams);
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f_2 a(com.e.a.b.a.e scaleType) {
		builder.imageScaleType(scaleType.real);
		return this;
	}

	public f_2 a(com.e.a.b.g.a_2 processor) {
		builder.preProcessor(processor);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
