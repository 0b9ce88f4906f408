// Adapter to Universal Image Loader 1.9.5 ImageLoaderConfiguration.Builder.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public j a(int threadPoolSize) {
		builder.threadPoolSize(threadPoolSize);
		return this;
	}

	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public j a(d_2 options) {
		if (options != null) {
			builder.defaultDisplayImageOptions(options.real);
		}
		return this;
	}

	public h b() {
		return new h(builder.build());
	}
}
