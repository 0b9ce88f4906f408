/*
 * A GridView that ignores the height its parent offers and measures tall enough for every row. It
 * therefore never scrolls itself and can show all its cells inside a scrolling page.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部行的高度测量，放在可滚动的页面里时所有格子都显示出来。
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2 fits within the 30 bits a MeasureSpec keeps for its size, so the mode
	 * bits stay intact.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size makes GridView measure every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
