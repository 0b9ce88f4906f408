/*
 * Holds the photo, title and check icon of one TribeAdapter cell, stored as the cell's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TribeHolder {
    final TribeAdapter adapter;
    TribeHolder(TribeAdapter tribeadapter){
    	this.adapter=tribeadapter;
    }
    
    public ImageView icon;
	public TextView title;
	public ImageView checkIcon;
}
