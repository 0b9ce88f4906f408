/*
 * Reloads all images in ChooseMutipleActivity when the media scanner reports a file scanned, so
 * that file can show in the grid.
 */
package com.solranex.youqu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MultiPicScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    final ChooseMutipleActivity activity;

    MultiPicScanListener(ChooseMutipleActivity choosemutipleactivity) {
        this.activity = choosemutipleactivity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        activity.loadAllImages();
    }
}
