/*
 * Shows a grid of face images, one ImageView per cell, each drawn from the drawable resource id of
 * its MsgEmojiModle. The ImageView itself is stored as the recycled cell's tag, so no holder class
 * is needed.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solranex.youqu.R;
import com.solranex.youqu.model.MsgEmojiModle;

import java.util.ArrayList;

public class FaceGridAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<MsgEmojiModle> emojis;
	
	public FaceGridAdapter(Context context,
			ArrayList<MsgEmojiModle> emojis) {
		this.inflater = LayoutInflater.from(context);
		this.emojis = emojis;
	}
	
	@Override
	public int getCount() {
		if (emojis == null) 
			return 0;
		return emojis.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position gives null instead of throwing.
		if (emojis == null || emojis.size() <= position || position < 0) 
			return null;
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 自定义视图
		ImageView iv_face = null;
		
		if (convertView == null)
		{

			// 获取list_item布局文件的视图
			convertView = inflater.inflate(R.layout.item_gv_face, null);

			// 获取控件对象
			iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			
			// 设置控件集到convertView
			convertView.setTag(iv_face);
		}
		else
		{
			// convertView.getTag()可以获得上面缓存的视图
			iv_face = (ImageView) convertView.getTag();
		}
		
		// No null check is needed here, because the list only asks for positions below getCount,
		// and getCount is 0 for a null list.
		iv_face.setImageResource(emojis.get(position).getId());

		return convertView;
	}
	
}
