/*
 * Holds the image and check box of one camera-grid cell, plus the adapter that created it.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class CameraImageHolder {
	final CameraImageAdapter adapter;
	CameraImageHolder(CameraImageAdapter adapter){
		this.adapter = adapter;
	}
	public CheckBox checkBox;
	public ImageView image;
}
