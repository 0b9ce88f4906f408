package com.solranex.youqu.config;

import android.graphics.Bitmap;

import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ImageItem;

import java.util.ArrayList;

/**
 * APP全局状态
 */
public class AppState {

	/**
	 * 用户头像的imageloader的设置
	 */
	public static d_2 headDisplayOptions = new f_2()
			.a(R.drawable.icon_default_head)
			.b(R.drawable.icon_default_head)
			.c(R.drawable.icon_default_head)
			.b(true)
			.d(true)
			.e(true)
			.a(Bitmap.Config.RGB_565).a();

	/**
	 * 活动默认图片的imageloader的设置
	 */
	public static d_2 actDisplayOptions = new f_2()
			.a(R.drawable.icon_default_act)
			.b(R.drawable.icon_default_act)
			.c(R.drawable.icon_default_act)
			.b(true).d(true)
			.e(true).a(Bitmap.Config.RGB_565).a();

	/**
	 * 选取相片的列表
	 */
	public static ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();

	/**
	 * 选择图片的列表
	 */
	public static ArrayList<String> selectedPaths = new ArrayList<String>();

	/**
	 * 图片路径列表
	 */
	public static ArrayList<String> pendingPaths = new ArrayList<String>();

	/**
	 * Like the lists above, this static flag lasts for the whole process and is shared by every
	 * screen.
	 */
	public static boolean loading = false;

}
