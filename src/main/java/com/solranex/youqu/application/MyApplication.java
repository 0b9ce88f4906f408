/*
 * Process-wide application object that registers itself as the singleton returned by getInstance,
 * keeps a list of open activities, holds lists of red-tip VOs through plain getters and setters,
 * and sets up the shared ImageLoader. onCreate runs the library setup calls, creates the activity
 * list, then builds the default display options before initializing the loader with them.
 * findActivity and finishActivities both match activities by a substring of their class name while
 * holding the list's lock.
 */
package com.solranex.youqu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.b.f;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.f.a.a_2;
import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.vo.RedTipAddOrdelUserListVO;
import com.solranex.youqu.vo.RedTipCreateCardVO;
import com.solranex.youqu.vo.RedTipCreateCommentVO;
import com.solranex.youqu.vo.RedTipEditActivityVO;
import com.solranex.youqu.vo.RedTipEditTribeListVO;

import java.util.ArrayList;
import java.util.Iterator;

public class MyApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static MyApplication instance;
	public ArrayList<Activity> activities;
	public ArrayList<RedTipEditTribeListVO> tribeList;
	public ArrayList<RedTipAddOrdelUserListVO> userList;
	public ArrayList<RedTipEditActivityVO> activityList;
	public ArrayList<RedTipCreateCardVO> cardList;
	public ArrayList<RedTipCreateCommentVO> commentList;
	private DisplayImageOptions imageOptions;

	public static MyApplication getInstance() {
		return MyApplication.instance;
	}

	/**
	 * Returns the first activity, in list order, whose class name contains className, or null when
	 * none does.
	 */
	public synchronized Activity findActivity(String className) {
		synchronized (this.activities) {
			Iterator<Activity> iterator = this.activities.iterator();
			Activity activity;
			do {
				if (!iterator.hasNext()) {
					activity = null;
					break;
				}
				activity = iterator.next();

			} while (activity.getClass().getName().indexOf(className) < 0);

			return activity;
		}
	}

	public void initImageLoader(Context context) {
		// Four loader threads, one cached size per image in memory, and imageOptions as the
		// default for displayImage calls that pass no options.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(4).denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(this.imageOptions).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public void setTribeList(ArrayList<RedTipEditTribeListVO> tribeList) {
		this.tribeList = tribeList;
	}

	public ArrayList<RedTipEditTribeListVO> getTribeList() {
		return tribeList;
	}

	/**
	 * Finishes every activity whose class name does not contain flag, so flag names the ones to
	 * keep; a null or empty flag finishes all of them.
	 */
	public synchronized void finishActivities(String flag) {
		synchronized (activities) {
			for (Activity activity : activities)
				if (TextUtils.isEmpty(flag)
						|| activity.getClass().getName().indexOf(flag) < 0)
					activity.finish();
		}
	}

	public void setUserList(ArrayList<RedTipAddOrdelUserListVO> userList) {
		this.userList = userList;
	}

	public ArrayList<RedTipAddOrdelUserListVO> getUserList() {
		return userList;
	}

	public void setActivityList(ArrayList<RedTipEditActivityVO> activityList) {
		this.activityList = activityList;
	}

	public ArrayList<RedTipEditActivityVO> getActivityList() {
		return activityList;
	}

	public void setCardList(ArrayList<RedTipCreateCardVO> cardList) {
		this.cardList = cardList;
	}

	public ArrayList<RedTipCreateCardVO> getCardList() {
		return cardList;
	}

	public void setCommentList(ArrayList<RedTipCreateCommentVO> commentList) {
		this.commentList = commentList;
	}

	public ArrayList<RedTipCreateCommentVO> getCommentList() {
		return commentList;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d("JPush", "[ExampleApplication] onCreate");
		// JPush setup
		f.a(true);
		f.a(this);

		// Created here, so findActivity and finishActivities must not run before onCreate.
		activities = new ArrayList<Activity>();
		MyApplication.instance = this;
		// app key and channel
		a_2.a("YOUR_APP_KEY");
		a_2.b("wandoujia");

		b_2.b(true);
		b_2.a(false);
		b_2.c(this);
		// Built before initImageLoader because the configuration reads this.imageOptions as its
		// default; reversing the two would hand it a null field. Unlike the grid adapters'
		// options, these also cache on disk.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_register_img)
				.showImageForEmptyUri(R.drawable.icon_register_img)
				.showImageOnFail(R.drawable.icon_register_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.initImageLoader(this);
	}

}
