/*
 * Feeds a grid with exactly six cells, each inflated from item_gv_choose and showing the same test
 * drawable at a fixed height. Views are cached per position in viewCache instead of being recycled
 * through convertView, so each position is inflated once and afterwards returns the same view.
 * ChooseImageHolder, stored as the view's tag, keeps the image and check box lookups.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solranex.youqu.R;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class ChooseImageAdapter extends BaseAdapter {
	/**
	 * Keyed by position and never cleared, so the map grows to at most six views, one per cell.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private LayoutInflater inflater;
	private int itemHeight;
	private Context context;

	public ChooseImageAdapter(Context context, int itemHeight) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return 6;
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
		ChooseImageHolder holder;
		if (viewCache.get(position) == null) {
			holder = new ChooseImageHolder(this);
			convertView = this.inflater.inflate(R.layout.item_gv_choose, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_reg_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_reg_check);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(position);
			holder = (ChooseImageHolder) convertView.getTag();

		}
		// Reapplied on every call so the image height always matches the itemHeight passed to the
		// constructor.
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		params.height = itemHeight;
		holder.image.setLayoutParams(params);
		holder.image.setImageResource(R.drawable.test);

		return convertView;
	}

}
