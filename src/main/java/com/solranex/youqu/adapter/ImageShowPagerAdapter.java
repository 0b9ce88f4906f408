/*
 * Supplies full-screen image pages to an ImageShowViewPager from a list of URLs. Each page is
 * inflated fresh, and its image is requested through the shared ImageLoader with an
 * ImageLoadListener2 that switches that page's spinner, label and image. The pager is also told
 * which page's TouchImageView is current. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager destroy and rebuild every page, so changes to imageUrls
 * show up.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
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

import java.util.ArrayList;

public class ImageShowPagerAdapter extends PagerAdapter {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    DisplayImageOptions displayOptions;
    // shown when an image load is cancelled
    TextView errorView;

    /**
     * Read directly by getCount and instantiateItem; a null list yields zero pages.
     */
    public ArrayList<String> imageUrls;

    public ImageShowPagerAdapter(Context context,ArrayList<String> images){
        this.context = context;
        this.imageUrls = images;
        displayOptions = DisplayOptionsFactory.create();
    }

    @Override
    public int getCount() {
        return imageUrls==null?0:imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater =  LayoutInflater.from(context);
        View imageLayout = inflater.inflate(R.layout.item_chooseimageshow_item,null);
        final TouchImageView imageView = (TouchImageView)imageLayout.findViewById(R.id.full_image);
        final TextView index = (TextView)imageLayout.findViewById(R.id.progress_text);
        final ProgressBar spinner = (ProgressBar)imageLayout.findViewById(R.id.progress);

        // The label shows the zero-based position, for example "0" on the first page, and is
        // visible only while that page's image loads.
        index.setText(String.valueOf(position));

        // Each page gets its own listener bound to its own spinner, label and image view, so loads
        // on neighbouring pages don't affect each other.
        imageLoader.displayImage(imageUrls.get(position), imageView, displayOptions, new ImageLoadListener2(this,spinner,index,imageView));

        ((ViewPager) container).addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        super.setPrimaryItem(container, position, object);
        // Each time the primary page changes, this stores that page's TouchImageView in the
        // pager's currentImageView field; the null check skips calls made without a page object.
        if (object != null)
            ((ImageShowViewPager) container).currentImageView = (TouchImageView)((View) object).findViewById(R.id.full_image);
    }

}
