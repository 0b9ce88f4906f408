/*
 * Backs a photo-picking grid whose first cell is a camera button and whose other cells show local
 * image files from imageItems with a read-only check mark. getView builds one view per position
 * and keeps it in viewCache, so each position's view and holder are reused on later calls instead
 * of Android's convertView. getCheckedPaths then collects the paths of the items flagged as
 * checked.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageGridAdapter2 extends BaseAdapter {
	private List<ImageItem> imageItems;
	Context context;
	private int itemHeight;
	private String checkedPath;
	private ImageLoader imageLoader;

	public ImageGridAdapter2(List<ImageItem> imageItems, Context context,int itemHeight) {
		this.imageItems = imageItems;
		this.context = context;
		this.itemHeight=itemHeight;
		imageLoader = ImageLoader.getInstance();
	}

	ImageGridHolder holder = null;
	/**
	 * Maps each grid position to its inflated cell; a position is inflated once and the same view
	 * is returned afterwards, so per-cell state such as the hidden check box on cell 0 stays with
	 * that cell.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public ArrayList<String> getCheckedPaths() {

		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < imageItems.size(); i++) {
			if (imageItems.get(i).isCheck()) {
				// After the loop, checkedPath holds the last checked path found; the returned list
				// keeps list order.
				checkedPath = imageItems.get(i).getPath();
				paths.add(checkedPath);
			}
		}
		return paths;
	}

	@Override
	public int getCount() {
		// One extra slot for the camera cell at position 0, so 3 images give a grid of 4 cells.
		return imageItems.size() + 1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (viewCache.get(position) == null) {
			holder = new ImageGridHolder(this);
			view = View.inflate(context, R.layout.item_gv_choose, null);
			holder.image = (ImageView) view.findViewById(R.id.iv_reg_icon);
			holder.check = (CheckBox) view.findViewById(R.id.cb_reg_check);
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (ImageGridHolder) view.getTag();
		}
		
		ViewGroup.LayoutParams param = holder.image.getLayoutParams();
		param.height=itemHeight;
		holder.image.setLayoutParams(param);
		
		// The check box only mirrors ImageItem.isCheck() and cannot be toggled by tapping it.
		holder.check.setEnabled(false);
		switch (position) {
		case 0:
			holder.image.setOnClickListener(new BadgeClickListener(this));
			holder.image.setImageResource(R.drawable.camera);
			holder.check.setVisibility(View.GONE);
			break;

		default:
			// Cells are shifted by one for the camera slot, so position 2 shows imageItems.get(1).
			String newPath = imageItems.get(position - 1).getPath();
			Uri uri = Uri.fromFile(new File(newPath));
			imageLoader.displayImage(Uri.decode(uri.toString()), holder.image, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_register_img).showImageForEmptyUri(R.drawable.icon_register_img)
					.showImageOnFail(R.drawable.icon_register_img).cacheOnDisk(false).cacheInMemory(true)
					.considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.preProcessor(new ImageBitmapProcessor(this)).build());
			
			holder.check.setChecked(imageItems.get(position - 1).isCheck());
			break;
		}

		return view;
	}
}
