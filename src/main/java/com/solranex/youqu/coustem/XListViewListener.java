/*
 * Two no-argument callbacks, one for refreshing and one for loading more items.
 */
package com.solranex.youqu.coustem;

public abstract interface XListViewListener {
	public abstract void onRefresh();

	public abstract void onLoadMore();
}
