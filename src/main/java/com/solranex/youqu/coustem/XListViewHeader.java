/*
 * Pull-down header whose content height starts at 0 and grows as setVisiableHeight is called.
 * Bottom gravity keeps the arrow and hint pinned to the lower edge while it grows. setState moves
 * between state 0 (normal), 1 (ready) and 2 (loading). It flips the arrow with two 180 ms
 * rotations, or swaps the arrow for a progress bar when loading. refreshToLoadMore picks an
 * alternate pair of hint texts for states 0 and 1.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.youqu.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout headerContent;

	/**
	 * The state currently shown, checked by setState to choose animations and skip repeats.
	 */
	private int state = 0;
	/**
	 * When true, states 0 and 1 use the "2" hint strings.
	 */
	private boolean refreshToLoadMore;

	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;

	private final int animDuration = 180;
	private Animation rotateUp;
	private Animation rotateDown;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void initView(Context context) {
		// The content starts with height 0, so the header is hidden until a height is set.
		LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,0);
		headerContent = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(headerContent, lp);
		// Bottom gravity keeps the content at the lower edge as the visible height grows.
		setGravity(Gravity.BOTTOM);

		arrowView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

		// Pivot type 1 with 0.5 rotates the arrow about its own centre. setFillAfter keeps it at
		// the end angle after the animation.
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1,0.5F, 1, 0.5F);
		rotateUp.setDuration(animDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setDuration(animDuration);
		rotateDown.setFillAfter(true);
	}


	/**
	 * The visible height is the content's current laid-out height, not the layout-params value.
	 */
	public int getVisiableHeight() {
		return headerContent.getHeight();
	}




	public void setRefreshToLoadMore(boolean refreshToLoadMore) {
		this.refreshToLoadMore = refreshToLoadMore;
	}


	/**
	 * 设置状态
	 * @param state
	 */
	public void setState(int state) {
		// A repeated state returns early so the arrow animation is not restarted.
		if (state == this.state) return ;

		if (state == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case 0:
			// Returning from ready rotates the arrow back down. Returning from loading just clears
			// the animation, because the arrow was already reset there.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDown);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			if (refreshToLoadMore) {
				hintView.setText(R.string.xlistview_header_hint_normal2);
			}else {
				hintView.setText(R.string.xlistview_header_hint_normal);
			}
			break;
		case 1:
			if (this.state != 1) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUp);
				if (refreshToLoadMore) {
					hintView.setText(R.string.xlistview_header_hint_ready2);
				}else {
					hintView.setText(R.string.xlistview_header_hint_ready);
				}
			}
			break;
		case 2:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			break;
		}

		this.state = state;
	}

	/**
	 * 设置当前View的可视高度
	 * @param height
	 */
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, which hides the content.
		if (height<0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams)headerContent.getLayoutParams();
		lp.height = height;
		headerContent.setLayoutParams(lp);
	}

}
