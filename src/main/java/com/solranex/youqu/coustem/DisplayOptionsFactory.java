package com.solranex.youqu.coustem;

import android.graphics.Bitmap;

import com.e.a.b.a.e;
import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.solranex.youqu.R;

/**
 * 大图浏览的 imageloader 设置：加载中由页面的进度条显示，没有地址或失败时显示默认图。
 */
public class DisplayOptionsFactory {

	public static d_2 create() {
		return new f_2()
				.b(R.drawable.icon_default_act)
				.c(R.drawable.icon_default_act)
				.b(true)
				.d(true)
				.e(true)
				.a(e.EXACTLY)
				.a(Bitmap.Config.RGB_565).a();
	}
}
