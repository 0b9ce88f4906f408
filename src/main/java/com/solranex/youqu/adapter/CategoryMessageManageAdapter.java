/*
 * Binds CategoryMessage objects to item_tribes_msg_manage rows, each with a CheckBox for selecting
 * messages. getView reuses a recycled row through the CategoryMessageManageHolder kept in its tag.
 * Each time, it writes the message's check state and id onto the CheckBox, so selection follows
 * the data rather than the recycled view. The constructor keeps the list by reference and there is
 * no setter, so changes are made to that list and then shown with notifyDataSetChanged.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.CategoryMessage;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

/**
 * @description 部落消息适配器
 */
public class CategoryMessageManageAdapter extends BaseAdapter {
    private ArrayList<CategoryMessage> messages;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public CategoryMessageManageAdapter(Context context, ArrayList<CategoryMessage> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for a null list, a negative position, or one at or
        // past the size.
        return messages == null || messages.size() <= position || position < 0 ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryMessageManageHolder holder = null;
        if (convertView == null) {
            holder = new CategoryMessageManageHolder(this);
            convertView = inflater.inflate(R.layout.item_tribes_msg_manage, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_tribe_msg_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_tribe_msg_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_state);
            convertView.setTag(holder);
        } else {
            holder = (CategoryMessageManageHolder) convertView.getTag();
        }
        CategoryMessage message = messages.get(position);
        // The message id becomes an Integer tag, so code that holds only the CheckBox can tell
        // which message it stands for.
        holder.check.setTag(Integer.valueOf(message.getMessageId()));
        // Restored from the model on every bind; without this, a reused row would show the check
        // of the message it held before.
        holder.check.setChecked(message.isCheck());
        holder.title.setText(message.getDynamicName());
        holder.content.setText(message.getMessage());
        // Unlike CategoryMessageAdapter, the string returned by TimeFormat is set on the view
        // here.
        holder.time.setText(TimeFormat.formatRelativeTime(message.getCreateTime(), message.getSystemTime()));
        return convertView;
    }

}
