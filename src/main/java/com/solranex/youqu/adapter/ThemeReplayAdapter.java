/*
 * Lists replies to a theme with the author's head image, nickname, relative time, emoji content,
 * floor number, gender icon and a report icon. Each bind attaches two listeners that capture the
 * reply. Tapping the head image opens the author's profile through ReplierProfileClickListener.
 * Tapping the report icon opens ReportActivity through ThemeReplayReportClickListener. The context
 * field is package-private because those listeners start activities from it.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ThemeReplayItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class ThemeReplayAdapter extends BaseAdapter {

    Context context;

    private ArrayList<ThemeReplayItem> replies;

    private LayoutInflater inflater;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Base for relative times; it is 0 until setReferenceTime is called, and setting it does not
     * redraw rows.
     */
    private long referenceTime;
    public ThemeReplayAdapter(Context context, ArrayList<ThemeReplayItem> replies) {
        this.context = context;
        this.replies = replies;
        this.inflater = LayoutInflater.from(context);
    }

    public void setReferenceTime(long referenceTime){
        this.referenceTime = referenceTime;
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position outside it, instead of throwing.
        return replies != null && replies.size() > position && position >= 0 ? replies
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeReplayViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_reply,
                    null);
            holder = new ThemeReplayViewHolder(this);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.iv_head);
            holder.nickText = (TextView) convertView
                    .findViewById(R.id.tv_nick);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.sexImage = (ImageView) convertView
                    .findViewById(R.id.iv_sex);
            holder.floorText = (TextView) convertView
                    .findViewById(R.id.tv_floor);
            // The report icon is looked up once here and made visible on every bind below.
            holder.reportImage = (ImageView)convertView.findViewById(R.id.iv_report);
            holder.sexBadge = (ImageView) convertView.findViewById(R.id.iv_sex);
            convertView.setTag(holder);
        } else {
            holder = (ThemeReplayViewHolder) convertView.getTag();
        }

        ThemeReplayItem item = replies.get(position);

        // Head images use the shared AppState.headDisplayOptions, the same options as
        // ReplyThemeAdapter.
        ImageLoader.getInstance().displayImage(
                item.getHeadPhoto(), holder.headImage, AppState.headDisplayOptions);
        holder.nickText.setText(item.getNickname());

        holder.timeText.setText(TimeFormat.formatRelativeTime(item.getCreateTime(),referenceTime));
        // Content is rendered in one step by EmojiUtil.getEmojiSpannable from the raw reply text.
        holder.contentText.setText(EmojiUtil.getEmojiSpannable(context, item.getReplyContent()));
        holder.floorText.setText(context.getString(R.string.comment_floor_format,
                item.getFloor()));

        // Gender 1 shows icon_sex_boy and 2 shows icon_sex_gril. Any other value clears the image,
        // which also removes an icon left from the reply a recycled row showed before.
        switch (item.getGender()) {
            case 1:
                holder.sexImage.setImageResource(R.drawable.icon_sex_boy);
                break;
            case 2:
                holder.sexImage.setImageResource(R.drawable.icon_sex_gril);
                break;
            default:
                holder.sexImage.setImageDrawable(null);
                break;
        }

        // Listeners are rebuilt on each bind, so a recycled row acts on its current reply rather
        // than the one it last showed.
        holder.headImage.setOnClickListener(new ReplierProfileClickListener(this, item));

        holder.reportImage.setVisibility(View.VISIBLE);
        holder.reportImage.setOnClickListener(new ThemeReplayReportClickListener(this, item));

        return convertView;
    }

}
