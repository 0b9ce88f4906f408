/*
 * Builds a dialog in the R.style.BottomDialog style that holds the given view, sits at the bottom
 * of the screen and closes on a touch outside it. Each of the three extra methods only calls
 * show().
 */
package com.solranex.youqu.coustem;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solranex.youqu.R;

/**
 * 从屏幕底部弹出的对话框，内容是传进来的 View，宽度铺满屏幕，点外面关闭。
 * show(), showDialog(), showAtBottom() and open() all show it.
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context, View contentView) {
		super(context, R.style.BottomDialog);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// The width fills the screen and the height follows the content view.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showDialog() {
		show();
	}

	public void showAtBottom() {
		show();
	}

	public void open() {
		show();
	}
}
