/*
 * Serves a fixed list of views to a ViewPager, one page per entry, adding a page's view on
 * creation and removing it on destruction.
 */
package com.solranex.youqu.model;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{  
    
    //界面列表  
    private List<View> pageViews;  
        
    public ViewPagerAdapter(List<View> pageViews) {  
        super();  
        this.pageViews = pageViews;  
    }  
      
    //销毁position位置的界面  
    @Override  
    public void destroyItem(View pager, int position, Object arg2) { 
        ((ViewPager) pager).removeView(pageViews.get(position));  

    }  
  
    //获得当前界面数  
    @Override  
    public int getCount() {  
        // The page count is the stored list's size, so a null list passed to the constructor fails
        // here.
        return pageViews.size();  
    }  
  
    //初始化position位置的界面  
    @Override  
    public Object instantiateItem(View pager, int position) {  
        ((ViewPager) pager).addView(pageViews.get(position));  
        // Returns the view itself as the page's key object, which is why isViewFromObject can
        // compare by identity.
        return pageViews.get(position);  
    }  
  
    //判断是否由对象生成界面  
    @Override  
    public boolean isViewFromObject(View pager, Object obj) {  
        return (pager == obj);  
    }  

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
  
}
