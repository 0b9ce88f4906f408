/*
 * Pages through images given as file paths. Each page inflates a layout with a TouchImageView, a
 * progress bar and a text view that first shows the page index. Images load through the shared
 * ImageLoader with options from DisplayOptionsFactory, and an ImageLoadListener receives the
 * spinner, text and image view. setPrimaryItem records the shown page's image view on the
 * container, so the container must be an ImageShowViewPager.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.coustem.DisplayOptionsFactory;
import com.solranex.youqu.coustem.ImageShowViewPager;
import com.solranex.youqu.coustem.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	Context context;
	/**
	 * Public and read on every getCount call, so changes to it take effect once the adapter is
	 * notified.
	 */
	public ArrayList<String> imagePaths;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	TextView titleView;
	DisplayImageOptions displayOptions;

	public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
		displayOptions = DisplayOptionsFactory.create();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imagePaths == null ? 0 : imagePaths.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and rebuild every page after
		// notifyDataSetChanged, so edits to imagePaths always show.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_chooseimageshow_item, null);
		TouchImageView imageView = (TouchImageView) view
				.findViewById(R.id.full_image);
		TextView content = (TextView) view.findViewById(R.id.progress_text);
		ProgressBar spinner = (ProgressBar) view.findViewById(R.id.progress);
		// The text starts as the page index and is then passed to the load listener with the
		// spinner.
		content.setText(String.valueOf(position));
		Uri uri = Uri.fromFile(new File(imagePaths.get(position)));
		
		imageLoader.displayImage( Uri.decode( uri.toString() ),imageView, displayOptions,
				new ImageLoadListener(this, spinner, content, imageView));

		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The cast fails unless the pager is an ImageShowViewPager. Object is the page view
		// returned by instantiateItem.
		if (object != null) {
			((ImageShowViewPager) container).currentImageView = (TouchImageView) ((View) object)
					.findViewById(R.id.full_image);
		}
	}
}
