/*
 * A one-line TextView that scrolls overlong text as a marquee without end, by always reporting
 * itself as focused.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，始终当作有焦点，过长的文字一直滚动。
 */
public class FoucsTextView extends TextView {

	public FoucsTextView(Context context) {
		super(context);
		init();
	}

	public FoucsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee repeat forever.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// The marquee only runs in a focused TextView.
		return true;
	}
}
