package com.solranex.youqu.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 轮播定时器
 * 
 */
@SuppressLint("HandlerLeak")
class BannerScrollHandler extends Handler {
	final ActMainFragment owner;
	BannerScrollHandler(ActMainFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		if ((paramMessage.what == 12138) && (owner.isVisible)) {
			int i = owner.bannerPager.getCurrentItem();
			if (i < owner.bannerAdapter.getCount() - 1) {
				owner.bannerPager.setCurrentItem(i + 1);
			} else {
				owner.bannerPager.setCurrentItem(0);
			}
			owner.scheduleBannerScroll();
		}
		super.handleMessage(paramMessage);
	}
}
