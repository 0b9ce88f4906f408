/*
 * Copies the header content's height into the list's headerHeight after a layout pass, then
 * unregisters itself so it runs only once.
 */
package com.solranex.youqu.coustem;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderHeightListener(XListView l) {
		this.listView = l;
	}

	@Override
	public void onGlobalLayout() {
		this.listView.headerHeight = this.listView.headerContent.getHeight();
		// Removing the listener stops later layouts from overwriting headerHeight, for example
		// while the header's height is being changed.
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
