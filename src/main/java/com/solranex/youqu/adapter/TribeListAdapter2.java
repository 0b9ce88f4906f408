/*
 * Shows TribeInfo objects as item_lv_tribe_main rows, each with a type icon, cover image, name,
 * leader nickname and member count. setTribes replaces the list and appendTribes extends it, and
 * both then call notifyDataSetChanged so the ListView rebinds. getView reuses recycled rows
 * through a TribeListHolder2 kept in the view's tag. It loads each cover with the shared
 * ImageLoader using AppState.actDisplayOptions.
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
import com.solranex.youqu.model.TribeInfo;

import java.util.ArrayList;

public class TribeListAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<TribeInfo> tribes;
    private LayoutInflater inflater;

    /**
     * Leaves the list null, which getCount reports as zero rows until setTribes or appendTribes
     * supplies one.
     */
    public TribeListAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public TribeListAdapter2(Context context, ArrayList<TribeInfo> tribes) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.tribes = tribes;
    }

    public void setTribes(ArrayList<TribeInfo> tribes) {
        // Keeps the caller's list itself, so appendTribes will later add into that same list.
        this.tribes = tribes;
        this.notifyDataSetChanged();
    }

    /**
     * A null argument does nothing and triggers no refresh. Otherwise a list is created if none
     * exists, and the items are added in order at the end, with no check for duplicates. For
     * example, 10 shown tribes plus a page of 5 gives 15 rows.
     */
    public void appendTribes(ArrayList<TribeInfo> tribes) {
        if (tribes != null) {
            if (this.tribes == null) {
                this.tribes = new ArrayList<TribeInfo>();
            }
            for (TribeInfo tribe : tribes) {
                this.tribes.add(tribe);
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tribes != null ? tribes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position from 0 to getCount() minus 1.
        return tribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeListHolder2 holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_tribe_main, null);
            holder = new TribeListHolder2(this);
            holder.kindIcon = (ImageView) convertView.findViewById(R.id.iv_kind);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.creator = (TextView) convertView.findViewById(R.id.tv_creator);
            holder.memberCount = (TextView) convertView.findViewById(R.id.tv_member);
            holder.manageTip = (ImageView) convertView.findViewById(R.id.iv_act_manageTip);
            convertView.setTag(holder);
        } else {
            holder = (TribeListHolder2) convertView.getTag();
        }

        TribeInfo tribe = tribes.get(position);
        // Picks the type icon from the tribe type; each of the types 1 to 5 maps to one drawable.
        switch (tribe.getTribeType()) {
            case 1://个人创建的
                holder.kindIcon.setImageResource(R.drawable.icon_kind_geren);
                break;
            case 2://学校社团创建的
                holder.kindIcon.setImageResource(R.drawable.icon_kind_shetuan);
                break;
            case 3:
                holder.kindIcon.setImageResource(R.drawable.icon_kind_xiaofang);
                break;
            case 4://管理员创建的
                holder.kindIcon.setImageResource(R.drawable.icon_kind_guanfang);
                break;
            case 5://原始创建的
                holder.kindIcon.setImageResource(R.drawable.icon_kind_yuanshi);
                break;

        }
        // The manage tip is hidden on every row of this list.
        holder.manageTip.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(tribe.getPhoto(), holder.icon, AppState.actDisplayOptions);
        holder.title.setText(tribe.getTribeName());
        holder.creator.setText("首领：" + tribe.getNickname());
        // The member number is turned into a String and used as the argument of the
        // tribe_tribe_member_count format string.
        holder.memberCount.setText(context.getString(R.string.tribe_tribe_member_count, tribe.getTribeNumber() + ""));
        return convertView;
    }
}
