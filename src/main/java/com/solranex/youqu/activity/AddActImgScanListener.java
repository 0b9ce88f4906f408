/*
 * When the media scanner finishes a file, the add-image screen runs queryAllImages so the image
 * list is queried again.
 */
package com.solranex.youqu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class AddActImgScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final AddActImgActivity activity;

	AddActImgScanListener(AddActImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		activity.queryAllImages();
	}
}
