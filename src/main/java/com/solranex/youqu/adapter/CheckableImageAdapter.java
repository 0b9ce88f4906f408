/*
 * Backs a grid of a camera cell followed by thumbnails of the ImageItem list, each with a
 * read-only check box that mirrors the item's check flag. Before binding, an item whose path is in
 * AppState.pendingPaths is marked checked, and checked cells are tinted gray. Views are recycled
 * through convertView, so every call resets the check state, visibility and color filter that an
 * earlier position may have left on the view.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;

import java.io.File;
import java.util.List;

public class CheckableImageAdapter extends BaseAdapter {
	private List<ImageItem> images;
	private int itemHeight;
	private Context context;
	private ImageLoader imageLoader;

	public CheckableImageAdapter(List<ImageItem> images, Context context,
			int itemHeight) {
		this.images = images;
		this.context = context;
		this.itemHeight = itemHeight;
		this.imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		// One extra cell for the camera tile at position 0.
		return images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableImageHolder holder;
		if (convertView == null) {
			holder = new CheckableImageHolder(this);
			convertView = View.inflate(context, R.layout.item_gv_choose, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_reg_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_reg_check);
			convertView.setTag(holder);
		} else {
			holder = (CheckableImageHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		params.height = itemHeight;
		holder.image.setLayoutParams(params);
		// Disabled so taps never toggle the box directly; its state comes only from
		// ImageItem.isCheck.
		holder.checkBox.setEnabled(false);
		if (position == 0) {
			holder.image.setImageResource(R.drawable.camera);
			// Unchecked so the camera cell, when it reuses a checked thumbnail's view, is not
			// tinted below.
			holder.checkBox.setChecked(false);
			holder.checkBox.setVisibility(View.GONE);
		} else {
			ImageItem item = images.get(position - 1);
			String path = item.getPath();
			// This only ever sets the flag; an item whose path later leaves pendingPaths stays
			// checked here.
			if (AppState.pendingPaths.contains(path)) {
				item.setCheck(true);
			}

			holder.checkBox.setChecked(item.isCheck());
			Uri uri = Uri.fromFile(new File(path));
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_register_img)
					.showImageForEmptyUri(R.drawable.icon_register_img)
					.showImageOnFail(R.drawable.icon_register_img)
					.cacheOnDisk(false).cacheInMemory(true)
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.preProcessor(new CheckableThumbnailProcessor(this))
					.build();
			imageLoader.displayImage(Uri.decode(uri.toString()),
					holder.image, options);

			holder.checkBox.setVisibility(View.VISIBLE);

		}
		// MULTIPLY with gray darkens the thumbnail; setting null removes a tint left on a recycled
		// view.
		if (holder.checkBox.isChecked()) {
			holder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			holder.image.setColorFilter(null);
		}
		return convertView;
	}
}
