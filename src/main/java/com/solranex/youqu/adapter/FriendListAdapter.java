/*
 * Shows a list of friends, each row with avatar, nickname, gender icon and a check box. getView
 * inflates a row once and keeps its views in a FriendHolder stored as the row's tag. Because
 * Android reuses rows, it rebinds every field on each call. setFriends swaps the backing list and
 * asks the list to redraw.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.UserFriendItem;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter implements ListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<UserFriendItem> friends;
    private ImageLoader imageLoader;

    public FriendListAdapter(Context context, ArrayList<UserFriendItem> friends) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
        imageLoader = ImageLoader.getInstance();
    }

    public void setFriends(ArrayList<UserFriendItem> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range or negative positions, and a null list, give null instead of throwing.
        return friends != null && friends.size() > position && position >= 0 ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_member_list, null);
            holder = new FriendHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (FriendHolder) convertView.getTag();
        }
        UserFriendItem info = friends.get(position);
        // The user id goes on the check box as its tag and the checked state comes from the item,
        // so a reused row never keeps another friend's id or tick.
        holder.checkBox.setTag(info.getUserId());
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(info.isChecked());
        holder.nickname.setText(info.getNickname());
        // Gender 1 shows the boy icon; any other value, including 0, shows the girl icon.
        if (info.getGender() == 1) {
            holder.sexIcon.setImageResource(R.drawable.icon_sex_boy);
        } else {
            holder.sexIcon.setImageResource(R.drawable.icon_sex_gril);
        }
        if (!TextUtils.isEmpty(info.getHeadPhoto())) {
            imageLoader.displayImage(info.getHeadPhoto(), holder.avatar);
        } else {
            // With no photo the image is cleared; otherwise a recycled row would still show the
            // previous friend's avatar.
            holder.avatar.setImageDrawable(null);
        }

        return convertView;
    }
}
