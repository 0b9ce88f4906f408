/*
 * Supplies banner pages to a ViewPager. Every page is inflated in the constructor and its image
 * load starts then, so the page list is fixed at construction and later changes to banners are not
 * reflected. instantiateItem attaches the prebuilt view for a position with a fresh
 * BannerClickListener. It returns that view as the page key, which isViewFromObject matches by
 * identity, and destroyItem removes the same view.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.BannerItem;

import java.util.ArrayList;

/**
 * banner图片列表的ViewPager适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

	ArrayList<BannerItem> banners;
	Context context;
	private ArrayList<View> views;
	private ImageLoader imageLoader ;

	public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners) {
		super();
		this.context = context;
		this.banners = banners;
		views = new ArrayList<View>();
		this.imageLoader = ImageLoader.getInstance();
		// A null list yields no pages and a count of 0.
		if (banners != null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			for (int i = 0; i < banners.size(); i++) {
				BannerItem item = banners.get(i);
				View view = inflater.inflate(R.layout.item_vp_banner, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_banner);
				// Loads with the image loader's default display options.
				imageLoader.displayImage(item.getBannerImg(), iv);
				views.add(view);
			}

		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view held for this position rather than the object passed in; both are the
		// same view.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		views.get(position).setOnClickListener(new BannerClickListener(this,position));
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

}
