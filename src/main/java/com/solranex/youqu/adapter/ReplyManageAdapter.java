/*
 * Lists a user's theme replies for bulk management; each row has a checkbox, head image, nickname,
 * relative time, floor number and emoji-rendered content. Each checkbox reflects its item's
 * isCheck flag and carries the reply id in its tag, so whatever handles the boxes can tell which
 * reply each belongs to; nothing here writes the flag back. Times are formatted against
 * referenceTime, which stays 0 until setReferenceTime is called.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.ReplyThemeItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class ReplyManageAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ReplyThemeItem> replies;

    private LayoutInflater inflater;

    /**
     * Base time for relative timestamps; the setter does not refresh rows, so a caller that
     * changes it after display must redraw the list itself.
     */
    private long referenceTime;

    public ReplyManageAdapter(Context context, ArrayList<ReplyThemeItem> replies) {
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
        ReplyManageViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_reply_manage,
                    null);
            holder = new ReplyManageViewHolder(this);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.iv_head);
            holder.nickText = (TextView) convertView
                    .findViewById(R.id.tv_nick);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.floorText = (TextView) convertView
                    .findViewById(R.id.tv_floor);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ReplyManageViewHolder) convertView.getTag();
        }

        ReplyThemeItem item = replies.get(position);
        // Both the checked state and the tag are set on every bind, because a recycled row would
        // otherwise keep the previous reply's values.
        holder.checkBox.setChecked(item.isCheck());
        holder.checkBox.setTag(item.getReplyThemeId());
        ImageLoader.getInstance().displayImage(
                item.getHeadPhoto(), holder.headImage);
        holder.nickText.setText(item.getNickName());

        holder.timeText.setText(TimeFormat.formatRelativeTime(item.getCreateTime(),referenceTime));
        // The floor label comes from the comment_floor_format resource, with the item's floor as
        // its argument.
        holder.floorText.setText(context.getString(R.string.comment_floor_format,
                item.getFloor()));

        // Content is built in two steps: EmojiParser.parseEmoji converts the raw reply text, then
        // EmojiUtil.buildEmojiSpannable turns the result into a spannable for the text view.
        String s = EmojiParser.getInstance(context).parseEmoji(replies.get(position).getReplyContent());
        SpannableString ss = EmojiUtil.buildEmojiSpannable(context, s);
        holder.contentText.setText(ss);
        return convertView;
    }

}
