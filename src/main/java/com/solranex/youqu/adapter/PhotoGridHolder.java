/*
 * Holds the image and check box of one PhotoGridAdapter2 cell, kept as the cell view's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoGridHolder {
    final PhotoGridAdapter2 adapter;
    PhotoGridHolder(PhotoGridAdapter2 photogridadapter2){
    	this.adapter=photogridadapter2;
    }
    public ImageView image;
    public CheckBox check;
}
