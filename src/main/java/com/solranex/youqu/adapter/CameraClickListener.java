/*
 * Click handler for the camera cell that casts the adapter's context to AddActImgActivity and
 * calls openCamera, so the adapter's context must be that activity.
 */
package com.solranex.youqu.adapter;

import android.view.View;

import com.solranex.youqu.activity.AddActImgActivity;

class CameraClickListener implements View.OnClickListener {
	final CameraImageAdapter adapter;

	CameraClickListener(CameraImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((AddActImgActivity) adapter.context).openCamera();
	}
}
