/*
 * Backs a grid whose first cell is a camera button and whose other cells show thumbnails of the
 * given ImageItem list, so the image index is the position minus one. Clicking the camera cell
 * runs CameraClickListener, which calls openCamera on the context, so the adapter must be built
 * with an AddActImgActivity. Thumbnails load through the shared ImageLoader, and
 * CameraThumbnailProcessor shrinks each decoded bitmap before it is cached in memory.
 */
package com.solranex.youqu.adapter;

import android.annotation.SuppressLint;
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
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class CameraImageAdapter extends BaseAdapter {
	/**
	 * One view per position, kept for the adapter's lifetime; the convertView offered by the grid
	 * is ignored.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private List<ImageItem> images;
	/**
	 * Package-private so CameraClickListener can reach it and cast it to AddActImgActivity.
	 */
	Context context;
	private int itemHeight;
	private ImageLoader imageLoader;

	public CameraImageAdapter(List<ImageItem> images, Context context,
			int itemHeight) {
		this.images = images;
		this.context = context;
		this.itemHeight = itemHeight;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// With 4 images this returns 5: cell 0 is the camera and cells 1 to 4 show images 0 to 3.
		return images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CameraImageHolder holder;
		if (viewCache.get(position) == null) {
			holder = new CameraImageHolder(this);
			convertView = View.inflate(context, R.layout.item_gv_choose, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_reg_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_reg_check);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(position);
			holder = (CameraImageHolder) convertView.getTag();

		}
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		params.height = itemHeight;
		holder.image.setLayoutParams(params);
		switch (position) {
		case 0:
			holder.image.setOnClickListener(new CameraClickListener(this));
			holder.image.setImageResource(R.drawable.camera);
			holder.checkBox.setVisibility(View.GONE);
			break;
		default:
			// Position 3 maps to images.get(2) because cell 0 is the camera.
			ImageItem item = images.get(position-1);
			String path = item.getPath();
			Uri uri = Uri.fromFile(new File(path));
			// Only the memory cache is used for these local files; RGB_565 takes 2 bytes per pixel
			// instead of 4, and EXIF orientation is applied.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_register_img)
					.showImageForEmptyUri(R.drawable.icon_register_img)
					.showImageOnFail(R.drawable.icon_register_img)
					.cacheOnDisk(false).cacheInMemory(true)
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.preProcessor(new CameraThumbnailProcessor(this))
					.build();
			imageLoader.displayImage(Uri.decode(uri.toString()),
					holder.image, options);
			break;
		}

		return convertView;
	}

}
