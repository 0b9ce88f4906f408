/*
 * Binds a list of CategoryMessage objects to item_tribe_msg rows, each showing a title, the
 * message text, a time and an unread marker. getView inflates a row only when no recycled view is
 * passed in. It keeps the looked-up views in a CategoryMessageHolder stored as the row's tag, and
 * on reuse takes them back from that tag. setMessages swaps in a new list and calls
 * notifyDataSetChanged so the ListView asks for its rows again.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.model.CategoryMessage;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

/***
 * @description 部落消息适配器
 */
public class CategoryMessageAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Held by reference, not copied; null is allowed and counts as zero rows.
     */
    private ArrayList<CategoryMessage> messages;
    private Context context;
    private LayoutInflater inflater;

    public CategoryMessageAdapter(Context context, ArrayList<CategoryMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMessages(ArrayList<CategoryMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list, a negative position or one at or past the size gives null instead of
        // throwing; with three messages, position 3 returns null.
        return messages == null || messages.size() <= position || position < 0 ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it shifts when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryMessageHolder holder;
        if (convertView == null) {
            holder = new CategoryMessageHolder();
            convertView = inflater.inflate(R.layout.item_tribe_msg, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_tribe_msg_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_tribe_msg_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.mailNum = (ImageView) convertView.findViewById(R.id.tv_mail_num);
            convertView.setTag(holder);
        } else {
            holder = (CategoryMessageHolder) convertView.getTag();
        }
        CategoryMessage message = messages.get(position);
		String isReadStr = message.getIsRead();
        long time = message.getCreateTime();
        long systemTime = message.getSystemTime();

		// Only the exact string "0" shows the marker, and every other value hides it. INVISIBLE
		// keeps the marker's space in the row. Both branches are needed because a reused row may
		// still carry the previous message's marker state.
		if (isReadStr.equals("0")){
			holder.mailNum.setVisibility(View.VISIBLE);
		}else{
			holder.mailNum.setVisibility(View.INVISIBLE);
		}
        holder.title.setText(message.getDynamicName());
        holder.content.setText(message.getMessage());
        TimeFormat.setRelativeTime(holder.time, time, systemTime);
        return convertView;
    }

}
