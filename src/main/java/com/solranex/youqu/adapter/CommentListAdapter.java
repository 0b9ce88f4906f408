/*
 * Binds activity comments to list rows: avatar, emoji-rendered content, gender badge, nickname,
 * relative time, floor number and an optional photo grid. The list and the reference time come
 * from GetActivityCommentListVO objects; setCommentVO replaces the whole list, while
 * appendCommentVO first drops any trailing items beyond a multiple of ten and then appends the new
 * array. Each bound row gets a new PhotoGridAdapter and fresh listeners for its body and report
 * icon, all holding that row's comment.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ActivityCommentItem;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.vo.GetActivityCommentListVO;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter

{
	private LayoutInflater inflater;
	private ArrayList<ActivityCommentItem> comments;
	Context context;
	private int imageWidth;
	private ImageLoader imageLoader;
	private long systemTime;

	public CommentListAdapter(Context context,
			ArrayList<ActivityCommentItem> comments) {
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
		// Three photo columns with four gaps of R.dimen.eight: on a 1080 px screen with 24 px gaps
		// each image is (1080 - 96) / 3 = 328 px wide.
		this.imageWidth = (ScreenUtil.getScreenWidth(context) - context.getResources()
				.getDimensionPixelSize(R.dimen.eight) * 4) / 3;
		this.imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Returns null for null or blank input, otherwise the comma-separated parts; "a.jpg,b.jpg"
	 * gives two paths.
	 */
	private String[] splitImages(String photos) {
		String[] imgArray = null;
		if (photos != null && photos.trim().length() > 0) {
			imgArray = photos.split(",");
		}
		return imgArray;
	}

	public GetActivityCommentListVO getCommentVO() {
		return commentVO;
	}

	/**
	 * A null VO is ignored and the current list stays.
	 */
	public void setCommentVO(GetActivityCommentListVO commentVO) {
		if (commentVO != null) {
			this.commentVO = commentVO;
			comments = commentVO.getActivityCommentArray();
			systemTime = commentVO.getSystemTime();
			notifyDataSetChanged();
		}
	}

	private GetActivityCommentListVO commentVO;

	public void appendCommentVO(GetActivityCommentListVO vo) {
		if (vo != null) {
			ArrayList<ActivityCommentItem> array = vo
					.getActivityCommentArray();
			// The reference time is updated even when the VO carries no comment array.
			systemTime = vo.getSystemTime();
			if (array != null) {
				if (comments == null) {
					comments = new ArrayList<ActivityCommentItem>();
				} else if(comments.size() < 10){
					comments.clear();
				}else
				{
					// Removes total % 10 items from the end: 23 comments lose 3, leaving 20 before
					// the append; 20 comments lose none.
					int pageSize = 10;
					int total = comments.size();
					int avai = total % pageSize;
					int last = total - 1;
					for(int i = 0 ; i < avai ; i++){
						comments.remove(last);
						last--;
					}
				}
				comments.addAll(array);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range or negative position gives null rather than an exception.
		return comments != null && comments.size() > position && position >= 0 ? comments
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GenericViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_lv_act_comment,
					null);
			holder = new GenericViewHolder(this);
			holder.badge = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.title = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.nickname = (TextView) convertView.findViewById(R.id.tv_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.gridView = (GridView) convertView.findViewById(R.id.gv_imgs);
			holder.divider = convertView.findViewById(R.id.ll_body);
			holder.footer = convertView.findViewById(R.id.ll_img);
			holder.verifyButton = (TextView) convertView
					.findViewById(R.id.tv_floor);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_report);
			convertView.setTag(holder);
		} else {
			holder = (GenericViewHolder) convertView.getTag();
		}
		// Every view is set on each call because rows are recycled and would otherwise keep the
		// previous comment's content.
		ActivityCommentItem comment = comments.get(position);
		imageLoader.displayImage(comment.getHeadPhoto(),
				holder.headImage, AppState.headDisplayOptions);
		String content = comment.getContent();
		String emoContent = EmojiParser.getInstance(context).parseEmoji(
				content);
		SpannableString span = EmojiUtil.buildEmojiSpannable(context,
				emoContent);
		// Only 1 and 2 set a badge; any other value clears it.
		switch (comment.getGender()) {
		case 1:
			holder.badge.setImageResource(R.drawable.icon_sex_boy);
			break;
		case 2:
			holder.badge.setImageResource(R.drawable.icon_sex_gril);
			break;
		default:
			holder.badge.setImageDrawable(null);
			break;
		}
		holder.content.setText(span);
		holder.title.setText(comment.getNickname());
		// The field named nickname is bound to tv_time and shows the creation time relative to
		// systemTime from the last VO.
		TimeFormat.setRelativeTime(holder.nickname, comment.getCreateTime(),
				systemTime);
		holder.verifyButton.setText(context.getString(
				R.string.comment_floor_format, comment.getFloor()));
		String[] photos = splitImages(comment.getActivityPhoto());
		if (photos != null) {
			holder.footer.setVisibility(View.VISIBLE);
			// A new grid adapter per bind, sized with the imageWidth computed once in the
			// constructor.
			PhotoGridAdapter adapter = new PhotoGridAdapter(context, photos,
					imageWidth);
			holder.gridView.setAdapter(adapter);
		} else {
			holder.footer.setVisibility(View.GONE);
		}
		// Listeners are replaced on each bind so they hold the comment now shown in this row.
		holder.divider.setOnClickListener(new CommentClickListener(this, comment));
		holder.icon.setVisibility(View.VISIBLE);
		holder.icon.setOnClickListener(new CommentReportClickListener(this, comment));
		return convertView;
	}

}
