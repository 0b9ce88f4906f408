/*
 * Holds the views of one CommentListAdapter row together with a reference to that adapter; every
 * field is public and stays null until the code building the row assigns it.
 */
package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class GenericViewHolder {
    final CommentListAdapter adapter;
    GenericViewHolder(CommentListAdapter commentlistadapter){
    	this.adapter=commentlistadapter;
    }
    
	public ImageView icon;
	public ImageView headImage;
	public ImageView badge;
	public TextView title;
	public TextView nickname;
	public TextView content;
	public TextView verifyButton;
	public View divider;
	public GridView gridView;
	public View footer;
}
