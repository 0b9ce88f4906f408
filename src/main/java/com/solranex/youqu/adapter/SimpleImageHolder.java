/*
 * Holds the image and check box of one plain grid cell, plus the adapter that created it.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class SimpleImageHolder {
	final SimpleImageAdapter adapter;

	SimpleImageHolder(SimpleImageAdapter adapter) {
		this.adapter = adapter;
	}

	public CheckBox checkBox;
	public ImageView image;
}
