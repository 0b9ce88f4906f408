/*
 * Holds the views of one comment row so ActivityCommentAdapter looks them up once per inflated row
 * and reuses them when the row is recycled; adapter records the adapter that created it.
 */
package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class ActivityCommentViewHolder {
	public ImageView headView;
	public TextView nickView;
	public TextView contentView;
	public  TextView floorView;
	public TextView timeView;
	public GridView imagesGrid;
	public View imagesContainer;
	public CheckBox checkBox;
	final ActivityCommentAdapter adapter;
	ActivityCommentViewHolder(ActivityCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
