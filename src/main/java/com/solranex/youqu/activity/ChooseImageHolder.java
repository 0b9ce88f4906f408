/*
 * Holds the image and check box found in one item_gv_choose cell, plus the adapter that created
 * it.
 */
package com.solranex.youqu.activity;

import android.widget.CheckBox;
import android.widget.ImageView;

class ChooseImageHolder {
	final ChooseImageAdapter adapter;

	ChooseImageHolder(ChooseImageAdapter adapter) {
		this.adapter = adapter;
	}

	public CheckBox checkBox;
	public ImageView image;

}
