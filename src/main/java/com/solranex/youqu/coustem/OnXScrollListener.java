/*
 * Standard list scroll listener plus a callback that receives the current item view.
 */
package com.solranex.youqu.coustem;

import android.view.View;
import android.widget.AbsListView;

public abstract interface OnXScrollListener extends AbsListView.OnScrollListener {

	public abstract void onItemScrolled(View curView);

}
