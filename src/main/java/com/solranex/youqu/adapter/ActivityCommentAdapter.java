/*
 * Binds a list of activity comments to rows that show an avatar, nickname, emoji-rendered text,
 * floor number, relative time, an optional photo grid and a checkbox. Each row's views are found
 * once and cached in an ActivityCommentViewHolder, which is kept as the row's tag so recycled rows
 * skip the lookups. The two-argument constructor computes the photo cell width that every per-row
 * PhotoGridAdapter receives. setReferenceTime supplies the base time that row timestamps are
 * formatted against, so it should be called before rows are drawn.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ActivityCommentItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class ActivityCommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Width in pixels of each photo cell; stays 0 when the one-argument constructor is used.
	 */
	private int imageWidth;
	/**
	 * Time base passed with each comment's creation time to the relative-time formatter; it is 0
	 * until setReferenceTime runs.
	 */
	private long referenceTime;

	private ArrayList<ActivityCommentItem> comments;

	public ActivityCommentAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public ActivityCommentAdapter(Context context,
			ArrayList<ActivityCommentItem> comments) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.comments = comments;

		int margin = context.getResources().getDimensionPixelSize(
				R.dimen.ten);

		int imageMargin = context.getResources().getDimensionPixelSize(
				R.dimen.eight);

		int width = ScreenUtil.getScreenWidth(context);
		// Fits three cells per row: screen width, minus the outer margin on both sides and four
		// inner gaps, divided by 3 with integer division. For example, width 1080, margin 30 and
		// imageMargin 24 give (1080 - 60 - 96) / 3 = 308.
		imageWidth = (width - margin * 2 - imageMargin * 4) / 3;

	}
	
	/**
	 * Turns a comma-separated photo string into URLs, so "a.jpg,b.jpg" gives two entries. Null,
	 * empty or whitespace-only input gives null, which getView reads as "no photos".
	 */
	private String[] splitPhotos(String images) {

		if (images != null && images.trim().length() > 0) {

			return images.split(",");
		}

		return null;
	}

	/**
	 * 设置参照基准时间戳
	 * 
	 * @param referenceTime
	 */
	public void setReferenceTime(long referenceTime) {
		this.referenceTime = referenceTime;
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is read straight from the comments list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityCommentViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lv_act_comment_manage,
					null);

			holder = new ActivityCommentViewHolder(this);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.imagesGrid = (GridView) convertView
					.findViewById(R.id.gv_imgs);
			holder.imagesContainer = convertView.findViewById(R.id.ll_img);
			holder.floorView = (TextView) convertView
					.findViewById(R.id.tv_floor);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb);

			convertView.setTag(holder);
		} else {
			holder = (ActivityCommentViewHolder) convertView.getTag();
		}
		// Matches getCount, which reports no rows for a null list.
		if(comments != null){
			ActivityCommentItem item = comments.get(position);
			holder.checkBox.setChecked(item.isChecked());
			// Stores the comment id on the checkbox so code that holds only the view can tell
			// which comment it belongs to.
			holder.checkBox.setTag(item.getActivityCommentId());
			holder.nickView.setText(item.getNickname());
			holder.contentView.setText(EmojiUtil.getEmojiSpannable(context,item.getContent()));
			holder.floorView.setText(context.getString(
					R.string.comment_floor_format, item.getFloor()));
			holder.timeView.setText(TimeFormat.formatRelativeTime(
					item.getCreateTime(), referenceTime));

			ImageLoader.getInstance().displayImage(item.getHeadPhoto(),
					holder.headView, AppState.headDisplayOptions);
			String[] photos = splitPhotos(item.getActivityPhoto());
			if (photos != null) {
				holder.imagesContainer.setVisibility(View.VISIBLE);
				// A fresh PhotoGridAdapter is built on each bind and sized with imageWidth, so a
				// recycled row never shows another comment's photos.
				PhotoGridAdapter adapter = new PhotoGridAdapter(context, imageWidth);
				adapter.appendUrls(photos);
				holder.imagesGrid.setAdapter(adapter);
			} else {
				// Hides the whole photo area, not just the grid, when the comment has no photos.
				holder.imagesContainer.setVisibility(View.GONE);
			}

		}
		// Applied on every bind, so the photo grid never shows a pressed or enabled state.
		holder.imagesGrid.setClickable(false);
		holder.imagesGrid.setPressed(false);
		holder.imagesGrid.setEnabled(false);

		return convertView;
	}

}
