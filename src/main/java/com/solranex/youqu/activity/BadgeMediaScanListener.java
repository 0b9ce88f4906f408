/*
 * Reloads the full image list on the badge screen once the media scanner has finished with a file,
 * so the new picture is listed.
 */
package com.solranex.youqu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 功能：图片扫描返回
 */
class BadgeMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  final MotifyBadgeActivity activity;

  BadgeMediaScanListener(MotifyBadgeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    activity.queryAllImages();
  }
}
