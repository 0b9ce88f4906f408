// Adapter to Universal Image Loader 1.9.5 ImageLoadingListener: the real callbacks hand on to the obfuscated ones.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {
	void a(String imageUri, View view);

	void a(String imageUri, View view, com.e.a.b.a.b failReason);

	void a(String imageUri, View view, Bitmap loadedImage);

	void b(String imageUri, View view);

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new com.e.a.b.a.b(failReason));
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
		b(imageUri, view);
	}
}
