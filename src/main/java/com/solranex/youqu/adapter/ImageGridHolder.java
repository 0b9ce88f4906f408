/*
 * Holds the image and check box of one ImageGridAdapter2 cell, stored as that cell's view tag.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class ImageGridHolder{
    final ImageGridAdapter2 adapter;
    ImageGridHolder(ImageGridAdapter2 imagegridadapter2)
    {
        this.adapter = imagegridadapter2;
    }

    public ImageView image;
    public CheckBox check;
}
