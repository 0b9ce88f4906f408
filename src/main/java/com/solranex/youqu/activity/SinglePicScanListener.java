/*
 * Reloads all images in ChooseSinglePicActivity when the media scanner reports a file scanned, so
 * that file can show in the grid.
 */
package com.solranex.youqu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class SinglePicScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    final ChooseSinglePicActivity activity;

    SinglePicScanListener(ChooseSinglePicActivity choosesinglepicactivity) {
        this.activity = choosesinglepicactivity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        activity.loadAllImages();
    }
}
