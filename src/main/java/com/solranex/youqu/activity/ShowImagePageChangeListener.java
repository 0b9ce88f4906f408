/*
 * Tracks the visible page of the image pager on ShowActImgActivity: it stores the index in
 * currentIndex and updates the page counter text.
 */
package com.solranex.youqu.activity;

import android.support.v4.view.ViewPager;

class ShowImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowActImgActivity activity;

    ShowImagePageChangeListener(ShowActImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // Positions are zero-based, so the counter adds one; for example, position 2 of 5 images
        // reads 3/5.
        activity.pageNumberText.setText((position + 1) + "/" + activity.imageUris.size());
    }
}
