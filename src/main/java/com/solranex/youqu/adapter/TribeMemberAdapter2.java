/*
 * Binds TribeMemberItem objects to item_lv_member_list rows showing an avatar, a nickname and a
 * gender icon. The constructor keeps the list by reference and there is no setter, so the shown
 * members change only by editing that list and calling notifyDataSetChanged. Rows are recycled
 * through a TribeMemberHolder2 stored as the view's tag. Avatars load through the shared
 * ImageLoader with AppState.headDisplayOptions.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.TribeMemberItem;

import java.util.ArrayList;

public class TribeMemberAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TribeMemberItem> members;


    public TribeMemberAdapter2(Context context, ArrayList<TribeMemberItem> list) {
        inflater = LayoutInflater.from(context);
        members = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position from 0 to getCount() minus 1.
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TribeMemberHolder2 holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_member_list, null);
            holder = new TribeMemberHolder2(this);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (TribeMemberHolder2) convertView.getTag();
        }


        TribeMemberItem member = members.get(position);
        ImageLoader.getInstance().displayImage(member.getHeadPhoto(), holder.head, AppState.headDisplayOptions);
        holder.nick.setText(member.getNickname());
        // Genders 1 and 2 pick their icons, and any other value clears the image, so a reused row
        // never keeps the last member's icon.
        switch (member.getGender()) {
            case 1:
                holder.sex.setImageResource(R.drawable.icon_sex_boy);
                break;
            case 2:
                holder.sex.setImageResource(R.drawable.icon_sex_gril);
                break;
            default:
                holder.sex.setImageDrawable(null);
                break;
        }

        return convertView;
    }
}
