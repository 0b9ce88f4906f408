/*
 * Passes the width and height of the loaded image to the activity's clipImageView once the image
 * loader finishes the picture to be cropped. Start, failure and cancel events are ignored.
 */
package com.solranex.youqu.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Description:<br>
 * 剪切图片的加载监听
 */
class CutImageLoadListener implements ImageLoadingListener {
    final CutImageActivity activity;

    CutImageLoadListener(CutImageActivity cutimageactivity) {
        activity = cutimageactivity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The crop view gets the decoded pixel size; for example, a 1080×1920 bitmap gives
        // setImageSize(1080, 1920).
        activity.clipImageView.setImageSize(bitmap.getWidth(), bitmap.getHeight());
        Log.i("nimei", "imageloader compelte");
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
