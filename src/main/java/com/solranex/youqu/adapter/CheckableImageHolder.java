/*
 * Holds the image and check box of one checkable grid cell, plus the adapter that created it, and
 * is kept as the cell view's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class CheckableImageHolder {
	final CheckableImageAdapter adapter;
	CheckableImageHolder(CheckableImageAdapter adapter){
		this.adapter = adapter;
	}
	public CheckBox checkBox;
	public ImageView image;
}
