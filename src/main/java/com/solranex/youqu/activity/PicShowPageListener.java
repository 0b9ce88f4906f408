/*
 * Tracks the selected page of PicShowActivity's pager in currentIndex. It shows a one-based
 * counter whose total is the size of AppState.pendingPaths rather than a list held by the
 * activity.
 */
package com.solranex.youqu.activity;

import android.support.v4.view.ViewPager;

import com.solranex.youqu.config.AppState;

class PicShowPageListener implements ViewPager.OnPageChangeListener {

    final PicShowActivity activity;

    PicShowPageListener(PicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // For example, position 2 with four pending paths reads 3/4.
        activity.pageNumberView.setText((position + 1) + "/" + AppState.pendingPaths.size());
    }

}
