/*
 * Switches the views of one image pager page as the universal image loader reports progress. The
 * spinner and index label are shown while loading, and the image view appears only after a
 * successful load. All three are hidden on failure or cancel, and a cancel also reveals the
 * adapter's shared errorView when one is set.
 */
package com.solranex.youqu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solranex.youqu.coustem.TouchImageView;

class ImageLoadListener2 implements ImageLoadingListener {

    final ImageShowPagerAdapter adapter;
    private final ProgressBar progressBar;
    private final TouchImageView imageView;
    private final TextView indexText;

    ImageLoadListener2(ImageShowPagerAdapter adapter,ProgressBar spinner,TextView indexText,TouchImageView imageView) {
        this.adapter = adapter;
        this.progressBar = spinner;
        this.indexText = indexText;
        this.imageView = imageView;
    }

    // loading started
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
        indexText.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

    }

    // loading failed
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        // A failure leaves the page blank; unlike a cancel, it does not reveal errorView.
        imageView.setVisibility(View.GONE);
    }

    // loading complete
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    // loading cancelled
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // errorView belongs to the adapter rather than to this page, so the null check covers an
        // adapter where it was never assigned.
        if (adapter.errorView != null) {
            adapter.errorView.setVisibility(View.VISIBLE);
        }
    }

}
