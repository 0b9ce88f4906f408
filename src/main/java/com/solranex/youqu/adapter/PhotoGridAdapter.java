/*
 * Shows image URLs in a grid whose cells open a viewer on tap. It keeps two copies of the URLs:
 * the urls array drives count and drawing, while the images list is what PhotoClickListener sends
 * on. appendUrls refills both so they match.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    ArrayList<String> images = new ArrayList<String>();
    Context context;
    private String[] urls;
    private int itemHeight;
    private LayoutInflater inflater;

    /**
     * Starts empty; getCount is 0 until appendUrls is called.
     */
    public PhotoGridAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
        inflater = LayoutInflater.from(context);
        urls = null;
    }

    public PhotoGridAdapter(Context context, String[] urls, int itemHeight) {
        this.context = context;
        this.urls = urls;
        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                images.add(urls[i]);
            }
        }
        this.itemHeight = itemHeight;
        inflater = LayoutInflater.from(context);
    }

    // 动态加载图片
    public void appendUrls(String[] urls) {
        for (int i = 0; i < urls.length; i++) {
            images.add(urls[i]);
        }
        // The array is rebuilt from the whole list. For example, built with {a, b}, appending {c}
        // makes images [a, b, c] and urls length 3, so getCount returns 3.
        this.urls = images.toArray(new String[images.size()]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array means no cells.
        return urls != null ? urls.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return urls != null && urls.length > position ? urls[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_img, null);
            imgView = (ImageView) convertView.findViewById(R.id.iv_item_img);
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            // Height is set only on inflate; reused cells keep it.
            params.height = itemHeight;
            imgView.setLayoutParams(params);
            convertView.setTag(imgView);
        } else {
            imgView = (ImageView) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(urls[position], imgView);
        // A new listener on each bind keeps the index right on reused cells.
        imgView.setOnClickListener(new PhotoClickListener(this, position));
        return convertView;
    }

}
