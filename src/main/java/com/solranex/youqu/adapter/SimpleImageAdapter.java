/*
 * Backs a grid with a camera tile at position 0 followed by thumbnails of the ImageItem list, with
 * no visible check boxes and no click handling. Views are recycled through convertView, and each
 * thumbnail loads from its local file through the shared ImageLoader. SimpleThumbnailProcessor
 * scales the decoded bitmap to 150 by 150 and recycles the original before it is cached in memory.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ImageItem;

import java.io.File;
import java.util.List;

public class SimpleImageAdapter extends BaseAdapter {
	private List<ImageItem> images;
	private int itemHeight;
	/**
	 * Overwritten on every getView call, so after binding it holds the holder of the last view
	 * bound.
	 */
	SimpleImageHolder holder = null;
	private Context context;
	private ImageLoader imageLoader;

	public SimpleImageAdapter(List<ImageItem> images, Context context,
			int itemHeight) {
		this.images = images;
		this.context = context;
		this.itemHeight = itemHeight;
		this.imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		// Camera tile plus one cell per image; an empty list still gives one cell.
		return images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SimpleImageHolder(this);
			convertView = View.inflate(context, R.layout.item_gv_choose, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_reg_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_reg_check);
			convertView.setTag(holder);
		} else {
			holder = (SimpleImageHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		params.height = itemHeight;
		holder.image.setLayoutParams(params);
		// Hidden for every position, so a recycled view never shows a check box.
		holder.checkBox.setVisibility(View.GONE);
		switch (position) {
		case 0:
			holder.image.setImageResource(R.drawable.camera);
			holder.checkBox.setVisibility(View.GONE);
			break;
		default:
			// Position 1 maps to images.get(0) because cell 0 is the camera.
			ImageItem item = images.get(position - 1);
			String path = item.getPath();
			Uri uri = Uri.fromFile(new File(path));
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_register_img)
					.showImageForEmptyUri(R.drawable.icon_register_img)
					.showImageOnFail(R.drawable.icon_register_img)
					.cacheOnDisk(false).cacheInMemory(true)
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.preProcessor(new SimpleThumbnailProcessor(this))
					.build();
			imageLoader.displayImage(Uri.decode(uri.toString()),
					holder.image, options);
			break;
		}

		return convertView;
	}

}
