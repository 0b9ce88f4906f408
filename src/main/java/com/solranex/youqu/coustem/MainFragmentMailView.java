/*
 * Builds a horizontal row in code: an icon with a badge in its top-right corner, a text that takes
 * the free width, and an arrow. The icon and the text come from XML attributes, and
 * setVisibleCornerGone toggles the badge, which starts hidden.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.StyleableAttributes;

/**
 * 信箱页的一行：图标（右上角可显示未读角标）、说明文字和箭头。
 * XML attrs iconSrc and showDesc (StyleableAttributes.MainFragmentMailView).
 */
public class MainFragmentMailView extends LinearLayout {
	private final ImageView cornerView;

	public MainFragmentMailView(Context context) {
		this(context, null);
	}

	public MainFragmentMailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are read and the array is recycled before the layout is built. A missing
		// attribute gives a null drawable or null text.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.MainFragmentMailView);
		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(a.getDrawable(StyleableAttributes.MainFragmentMailView_iconSrc));
		TextView descView = new TextView(context);
		descView.setText(a.getText(StyleableAttributes.MainFragmentMailView_showDesc));
		a.recycle();

		// R.dimen.ten pads the row on all sides and the text on its left and right.
		int padding = getResources().getDimensionPixelSize(R.dimen.ten);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, padding, padding, padding);

		// The FrameLayout stacks the badge over the icon so the badge can sit in the icon's
		// corner.
		FrameLayout iconLayout = new FrameLayout(context);
		iconLayout.addView(iconView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		cornerView = new ImageView(context);
		cornerView.setImageResource(R.drawable.ico_xinxi_count);
		cornerView.setVisibility(GONE);
		iconLayout.addView(cornerView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
		addView(iconLayout);

		descView.setTextColor(getResources().getColor(R.color.gray_666));
		// The value 16 is in sp, the default unit of setTextSize(float).
		descView.setTextSize(16);
		descView.setPadding(padding, 0, padding, 0);
		// Width 0 with weight 1 gives the text all the width left after the icon and arrow, which
		// keeps the arrow at the right edge.
		addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		ImageView arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.icon_mail_arr);
		addView(arrowView);
	}

	/**
	 * true hides the unread badge, false shows it.
	 */
	public void setVisibleCornerGone(boolean gone) {
		cornerView.setVisibility(gone ? GONE : VISIBLE);
	}
}
