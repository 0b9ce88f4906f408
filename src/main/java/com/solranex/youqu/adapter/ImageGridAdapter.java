/*
 * Shows local image files in a grid plus, while below maxCount, a trailing "+" cell. getCount
 * decides whether that cell exists, and getView draws it at position paths.size(). getView wires
 * AddImageClickListener on the "+" cell and ImageClickListener on each picture, and both listeners
 * read the context field.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private ArrayList<String> paths;
    private int itemHeight;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    Context context;
    /**
     * Upper bound on cells; once paths reach it the "+" cell disappears.
     */
    private int maxCount;

    public ImageGridAdapter(Context context, ArrayList<String> paths, int itemHeight, int maxCount) {
        this.paths = paths;
        this.itemHeight = itemHeight;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        this.context = context;
        // A null list is replaced with an empty one, so getView can call paths.size() without a
        // null check.
        if (paths == null) {
            this.paths = new ArrayList<String>();
        }
    }

    @Override
    public int getCount() {
        if (paths == null) {
            return 1;
        } else if (paths.size() < maxCount) {
            // With maxCount 9, 3 paths give 4 cells, the last being "+"; 9 or more paths give 9
            // cells and no "+".
            return paths.size() + 1;
        } else {
            return maxCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return paths != null && paths.size() > position && position >= 0 ? paths.get(position) : null;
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
            // Height is set only when a cell is inflated; recycled cells keep it.
            params.height = itemHeight;
            imgView.setLayoutParams(params);
            convertView.setTag(imgView);
        } else {
            imgView = (ImageView) convertView.getTag();
        }
        // Listeners are set on every bind because cells are reused, and a leftover one would hold
        // an old position.
        if (paths.size() < maxCount && position == paths.size()) {
            imgView.setImageResource(R.drawable.icon_add_img);
            imgView.setOnClickListener(new AddImageClickListener(this));
        } else {
            // The file path becomes a file URI and is then percent-decoded before loading.
            String uri = Uri.decode(Uri.fromFile(new File(paths.get(position))).toString());
            imageLoader.displayImage(uri,imgView);
            imgView.setOnClickListener(new ImageClickListener(this, position));
        }
        return convertView;
    }
}
