/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when instantiated and removed when destroyed. The view itself is the key object, so
 * isViewFromObject is an identity check.
 */
package com.solranex.youqu.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter
{

	private ArrayList<View> views;

	public ViewPagerAdapter(ArrayList<View> views)
	{
		this.views = views;
	}

	/**
	 * The overloads taking a View container are the deprecated PagerAdapter signatures; they add
	 * and remove the same list entries as the ViewGroup versions.
	 */
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));// 移除该位置的页面
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(views.get(position));// 移除该位置的页面
	}

	@Override
	public int getCount()
	{
		// The page count comes from the list size, so the list must not change without a call to
		// notifyDataSetChanged.
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// This works because both instantiateItem methods return the page view itself as the key.
		return view == object;
	}

}
