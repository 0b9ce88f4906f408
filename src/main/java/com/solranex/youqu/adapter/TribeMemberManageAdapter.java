/*
 * Shows tribe members in item_lv_member_list rows with a CheckBox for picking members. The box is
 * hidden for the member whose user id equals the creator id. The inflater comes from the
 * MyApplication instance, so the constructor needs no Context. Rows are reused through a
 * TribeMemberManageHolder in the view's tag. Each bind rewrites the gender icon, nickname, avatar
 * and CheckBox state from the member.
 */
package com.solranex.youqu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.TribeMemberItem;

import java.util.ArrayList;

public class TribeMemberManageAdapter extends BaseAdapter {

    private ArrayList<TribeMemberItem> members;
    private LayoutInflater inflater;

    public TribeMemberManageAdapter(ArrayList<TribeMemberItem> members) {
        this.members = members;
        inflater = LayoutInflater.from(MyApplication.getInstance());
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; getItemId supplies the member's user id instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The user id string is parsed as the row id, so "10234" gives 10234. It must be a decimal
        // number in long range, or parseLong throws NumberFormatException.
        return Long.parseLong(members.get(position).getUserId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeMemberManageHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_member_list, null);
            holder = new TribeMemberManageHolder(this);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (TribeMemberManageHolder) convertView.getTag();
        }

        TribeMemberItem member = members.get(position);
        ImageLoader.getInstance().displayImage(member.getHeadPhoto(), holder.head, AppState.headDisplayOptions);
        holder.nick.setText(member.getNickname());
        switch (member.getGender()) {
            case 1:
                holder.sex.setImageResource(R.drawable.icon_sex_boy);
                break;
            case 2:
                holder.sex.setImageResource(R.drawable.icon_sex_gril);
                break;
            default:
                holder.sex.setImageResource(R.drawable.icon_sex_gril);
        }

        // The creator cannot be selected
        if (member.getUserId().equals(member.getCreateUserId())) {
            holder.check.setVisibility(View.GONE);
        } else {
            // Visibility is set again because a reused row may come from the creator's row, where
            // the box was GONE. The tag carries the user id for code that holds only the CheckBox.
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setTag(member.getUserId());
            holder.check.setChecked(member.isChecked());
        }
        return convertView;
    }

}
