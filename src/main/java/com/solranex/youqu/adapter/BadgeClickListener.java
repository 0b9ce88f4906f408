/*
 * Handles taps on the camera cell of ImageGridAdapter2 by calling takePhoto on the adapter's
 * context, which must be a MotifyBadgeActivity or the cast throws.
 */
package com.solranex.youqu.adapter;

import android.view.View;

import com.solranex.youqu.activity.MotifyBadgeActivity;

class BadgeClickListener implements View.OnClickListener{
    final ImageGridAdapter2 adapter;
    
    BadgeClickListener(ImageGridAdapter2 imagegridadapter2)
    {
        this.adapter = imagegridadapter2;
    }

	@Override
	public void onClick(View v) {
		((MotifyBadgeActivity) adapter.context).takePhoto();
	}

}
