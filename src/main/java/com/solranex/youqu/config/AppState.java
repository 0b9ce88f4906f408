/*
 * Holds app-wide mutable state in static fields. There are two Universal Image Loader option sets,
 * one for avatars and one for activity images. Each shows its default drawable while loading, for
 * an empty URI and on failure, caches in memory and on disk, honours EXIF orientation and decodes
 * to RGB_565. There are also three shared lists of image items and paths, and a loading flag.
 * Nothing here synchronizes access to these fields.
 */
package com.solranex.youqu.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
	public static DisplayImageOptions headDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_default_head)
			.showImageForEmptyUri(R.drawable.icon_default_head)
			.showImageOnFail(R.drawable.icon_default_head)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * 活动默认图片的imageloader的设置
	 */
	public static DisplayImageOptions actDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_default_act)
			.showImageForEmptyUri(R.drawable.icon_default_act)
			.showImageOnFail(R.drawable.icon_default_act)
			.cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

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

	public static boolean loading = false;

}
