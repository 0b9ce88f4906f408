package com.solranex.youqu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.e.a.b.f.a_2;
import com.solranex.youqu.coustem.TouchImageView;

class ImageLoadListener2 implements a_2 {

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
    public void a(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
        indexText.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

    }

    // loading failed
    @Override
    public void a(String imageUri, View view, com.e.a.b.a.b failReason) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }

    // loading complete
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    // loading cancelled
    @Override
    public void b(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
        indexText.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        if (adapter.errorView != null) {
            adapter.errorView.setVisibility(View.VISIBLE);
        }
    }

}
