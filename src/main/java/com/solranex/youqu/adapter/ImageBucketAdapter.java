/*
 * Lists image folders from the shared AppState.imageItems. An extra first row labelled "所有图片"
 * comes before one row per item. Each row shows a bucket name and a thumbnail loaded from an
 * item's file path by the universal image loader, scaled by BucketThumbnailProcessor and cached in
 * memory only. A new row view is inflated on every call and none is reused.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;

import java.io.File;

public class ImageBucketAdapter extends BaseAdapter {

	private Context context;
	
	public ImageBucketAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// One extra row for the "all" entry. For example, 3 items give 4 rows, and an empty list
		// gives 0 rows, not 1.
		return AppState.imageItems.isEmpty() ? 0 : AppState.imageItems.size()+1;
	}

	@Override
	public Object getItem(int arg0) {
		// Every row reports a null item and an id of 0, so callers must look up
		// AppState.imageItems by position themselves.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ImageItem imageItem;
		String text;
		// Row 0 borrows the first item's image as its thumbnail; getCount draws no rows while
		// AppState.imageItems is empty.
		if(arg0 == 0){
			imageItem = AppState.imageItems.get(arg0);
			text = "所有图片";
		} else {
			// Rows after the first are shifted by one. For example, row 2 shows item 1.
			imageItem = AppState.imageItems.get(arg0 - 1);
			text = imageItem.getBucketName();
		}
		View v = LayoutInflater.from(context).inflate(R.layout.item_buketsselector, null);
		TextView tv = (TextView) v.findViewById(R.id.tv);
		ImageView iv = (ImageView) v.findViewById(R.id.iv);
		tv.setText(text);
		// The file path becomes a file URI, and the loader receives that URI string in decoded
		// form.
		Uri uri = Uri.fromFile(new File(imageItem.getPath() ));
		ImageLoader.getInstance().displayImage(
				Uri.decode( uri.toString() ),
				iv,
				new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.ic_launcher)
						.showImageForEmptyUri(R.drawable.ic_launcher)
						.showImageOnFail(R.drawable.ic_launcher)
						.cacheOnDisk(false).cacheInMemory(true).considerExifParams(true)
						.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
						.bitmapConfig( Bitmap.Config.RGB_565)
						.preProcessor(new BucketThumbnailProcessor(this))
						.build());
		return v;
	}

}
