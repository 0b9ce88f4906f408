/*
 * Tracks the selected page of PicShowNoEditActivity's pager, storing its index as currentIndex and
 * showing a one-based counter against the size of the activity's images list.
 */
package com.solranex.youqu.activity;

import android.support.v4.view.ViewPager;

class PicShowNoEditPageListener implements ViewPager.OnPageChangeListener {

    final PicShowNoEditActivity activity;

    PicShowNoEditPageListener(PicShowNoEditActivity activity) {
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
        // Position is zero-based, so page 0 of 5 images reads 1/5.
        activity.pageNumberView.setText((position + 1) + "/" + activity.images.size());
    }

}
