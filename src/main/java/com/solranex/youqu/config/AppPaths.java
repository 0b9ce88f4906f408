package com.solranex.youqu.config;

import android.os.Environment;

import com.solranex.youqu.application.MyApplication;

import java.io.File;

/**
 * App读取文件的路径常量接口
 */
public interface AppPaths {
	/**
	 * 缓存路径
	 */
	String cacheDir = MyApplication.getInstance().getCacheDir().getAbsolutePath();
	/**
	 * 图片保存路径
	 */
	String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youqu" + File.separator + "pic";

}
