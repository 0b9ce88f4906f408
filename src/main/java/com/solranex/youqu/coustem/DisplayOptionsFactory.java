/*
 * Returns a new set of image-loader display options on each call. They show a default picture when
 * the address is empty or the load fails, cache in memory and on disk, take EXIF data into
 * account, use the EXACTLY scale type and decode to RGB_565.
 */
package com.solranex.youqu.coustem;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solranex.youqu.R;

/**
 * 大图浏览的 imageloader 设置：加载中由页面的进度条显示，没有地址或失败时显示默认图。
 */
public class DisplayOptionsFactory {

	public static DisplayImageOptions create() {
		// RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas are not
		// kept.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default_act)
				.showImageOnFail(R.drawable.icon_default_act)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
