/*
 * Switches a pager page between loading, loaded and empty states as the image loader reports
 * progress. While loading, the progress bar and hint show and the TouchImageView is hidden; on
 * success only the image shows; on failure or cancellation all three are hidden. Cancellation also
 * makes the owning ImagePagerAdapter's titleView visible.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solranex.youqu.coustem.TouchImageView;

class ImageLoadListener implements ImageLoadingListener {
	private final ProgressBar progressBar;
	private final TextView hintView;
	private final TouchImageView imageView;
	final ImagePagerAdapter owner;

	ImageLoadListener(ImagePagerAdapter owner, ProgressBar progressBar,
			TextView hintView, TouchImageView imageView) {
		this.owner = owner;
		this.progressBar = progressBar;
		this.hintView = hintView;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		this.progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		// Only cancellation touches titleView; a failed load leaves it as it was.
		owner.titleView.setVisibility(View.VISIBLE);

	}

}
