/*
 * Supplies gallery cells for a person's activities, each showing the activity photo and name from
 * an ActInfoSmall. Cells are recycled through a GalleryViewHolder kept in the view tag. The shared
 * ImageLoader loads each photo asynchronously with the activity display options.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ActInfoSmall;

import java.util.ArrayList;

public class GalleryPersonInfoAdapter extends BaseAdapter
{

	private Context context;
	private ArrayList<ActInfoSmall> items;

	public GalleryPersonInfoAdapter(Context context, ArrayList<ActInfoSmall> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		if (items == null)
		{
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null only for a null list, so the position must lie in the range 0 to size-1.
		if (items != null)
		{
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GalleryViewHolder viewHolder = null;
		ActInfoSmall item = items.get(position);
		if (convertView == null)
		{
			viewHolder = new GalleryViewHolder(this);
			convertView = View.inflate(context, R.layout.item_gallery_person_info, null);
			viewHolder.photoView = (ImageView) convertView.findViewById(R.id.iv_gallery_person_info);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_gallery_person_info);
			convertView.setTag(viewHolder);

		}
		else
		{
			viewHolder = (GalleryViewHolder) convertView.getTag();
		}

		// The photo URL loads asynchronously into the cell's ImageView; AppState.actDisplayOptions
		// supplies the display settings.
		ImageLoader.getInstance().displayImage(item.getActivityPhoto(), viewHolder.photoView, AppState.actDisplayOptions);
		viewHolder.nameView.setText(item.getActivityName());
		return convertView;
	}

}
