/*
 * Footer view for a pull-up list. It inflates its layout once, then collapses or restores the
 * content's height and exposes the content's bottom margin as the pull distance. setState switches
 * between a hint text and a progress bar.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;

public class XListViewFooter extends LinearLayout {
	
	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintView;
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView=(LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// The parameters are set after addView so the inflated row fills the width and wraps its
		// height.
		moreView.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	
	/**
	 * Only the content's height is set to 0, so the footer stays attached to the list but takes no
	 * space.
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	

	/**
	 * The bottom margin is read back as the current pull distance.
	 */
	public int getBottomMargin() {
		LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	

	/**
	 * Negative heights are ignored and the margin keeps its last value, so it never goes below 0.
	 */
	public void setBottomMargin(int height) {
		if (height < 0) return ;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	
	
	/**
	 * State 1 shows the ready hint and state 2 shows only the progress bar. Any other value,
	 * including 0, shows the normal hint.
	 */
	public void setState(int state) {
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);

		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		}else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		}else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
