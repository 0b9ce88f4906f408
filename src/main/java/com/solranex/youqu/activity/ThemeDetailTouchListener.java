/*
 * Hides the emoji face grid on ThemeDetailActivity whenever the watched view is touched while the
 * grid is showing.
 */
package com.solranex.youqu.activity;

import android.view.MotionEvent;
import android.view.View;

class ThemeDetailTouchListener implements View.OnTouchListener {

    final ThemeDetailActivity activity;
    
    ThemeDetailTouchListener(ThemeDetailActivity activity){
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceGrid.isShown()) {
            activity.faceGrid.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
