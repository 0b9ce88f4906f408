/*
 * Handles a tap on one banner page by reading the banner at the stored position from the adapter's
 * list and choosing a screen from its type. Type 1 opens the activity screen and type 2 the tribe
 * screen, each with the banner's jump id. Type 3 opens a detail screen with the banner URL. Any
 * other type does nothing.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.BannerDetailActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.model.BannerItem;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	private final int position;

	BannerClickListener(BannerPagerAdapter pagerAdapter, int currentPosition) {
		this.adapter = pagerAdapter;
		this.position = currentPosition;
	}

	@Override
	public void onClick(View v) {
		// The banner is looked up when the tap happens, so the adapter's list must still hold this
		// index at that moment.
		BannerItem bannerItem = adapter.banners.get( position );
		switch (bannerItem.getBannerType()) {
			case 1:
				Intent intent = new Intent(adapter.context, ActMainActivity.class);
				intent.putExtra("activityId", bannerItem.getJumpId() );
				adapter.context.startActivity(intent);
				break;
			case 2:
				Intent i = new Intent(adapter.context, TribeMainActivity.class);
				i.putExtra("tribeID", bannerItem.getJumpId() );
				adapter.context.startActivity(i);
				break;
			case 3:
				// A type 3 banner with a null or empty URL opens nothing.
				if(!TextUtils.isEmpty(bannerItem.getUrl())){
					Intent ii = new Intent(adapter.context,BannerDetailActivity.class);
					ii.putExtra("bannerUrl", bannerItem.getUrl() );
					adapter.context.startActivity(ii);
				}
				break;
			default:
				break;
		}
	}
}
