/*
 * Runs SetStudentCardActivity's image query again once the media scanner reports that a file is
 * done, so the query runs after the scanner has indexed it.
 */
package com.solranex.youqu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class StudentCardScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final SetStudentCardActivity activity;

    StudentCardScanListener(SetStudentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String arg0, Uri arg1) {
        // The scanned path and URI passed in are not used.
        activity.queryAllImages();
    }
}
