/*
 * Lists tribes, each row showing a type icon, photo, name, leader nickname, member count and a red
 * dot. The dot is driven by two extra lists of unread records, one of comment tips and one of
 * member tips, matched to the row by tribe id. Rows are inflated once and their views cached in a
 * TribeListHolder on the tag.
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
import com.solranex.youqu.vo.RedTipCreateCardVO;
import com.solranex.youqu.vo.RedTipEditTribeListVO;

import java.util.ArrayList;

public class TribeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TribeInfo> tribes;
    /**
     * Comment tip records; an entry counts when its tribe id matches and getTimeStatus() is 1.
     */
    private ArrayList<RedTipEditTribeListVO> tribeComments;
    /**
     * Member tip records; an entry counts when its tribe id matches and getTimePLStatus() is 1.
     */
    private ArrayList<RedTipCreateCardVO> tribeMembers;
    
    public TribeListAdapter (Context context,ArrayList<TribeInfo> tribes,ArrayList<RedTipEditTribeListVO> tribeComments,ArrayList<RedTipCreateCardVO> tribeMembers){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.tribes = tribes;
        this.tribeComments = tribeComments;
        this.tribeMembers = tribeMembers;
    }
    
    @Override
    public int getCount() {
        // A null tribe list shows no rows.
        return tribes!=null?tribes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return tribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeListHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_lv_tribe_main, null);
            holder = new TribeListHolder();
            holder.kindIcon = (ImageView) convertView.findViewById(R.id.iv_kind);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.creator = (TextView) convertView.findViewById(R.id.tv_creator);
            holder.memberCount = (TextView) convertView.findViewById(R.id.tv_member);
            holder.tipIcon = (ImageView) convertView.findViewById(R.id.iv_act_manageTip);
            convertView.setTag(holder);
        } else {
            holder = (TribeListHolder) convertView.getTag();
        }
        TribeInfo info  =tribes.get(position);
        // Tribe types 1 to 5 each pick a kind icon; any other value leaves the icon as it was.
        switch (info.getTribeType()) {
        case 1:
            holder.kindIcon.setImageResource(R.drawable.icon_kind_geren);
            break;
        case 2:
            holder.kindIcon.setImageResource(R.drawable.icon_kind_shetuan);
            break;
        case 3:
            holder.kindIcon.setImageResource(R.drawable.icon_kind_xiaofang);
            break;
        case 4:
            holder.kindIcon.setImageResource(R.drawable.icon_kind_guanfang);
            break;
        case 5:
            holder.kindIcon.setImageResource(R.drawable.icon_kind_yuanshi);
            break;
        }
        // 任一提示列表中有本部落的未读记录时显示红点
        boolean isVisible = false;
        if(tribeComments!=null){
            for(int i = 0;i<tribeComments.size();i++){
                // The record's id is turned into a string with "" + id, so a record whose id is 12
                // matches a tribe whose id is "12".
                if (info.getTribeId().equals(""+tribeComments.get(i).getTribeId()) && tribeComments.get(i).getTimeStatus()==1) {
                    holder.tipIcon.setVisibility(View.VISIBLE);
                    isVisible = true;
                }else{
                    // Once a match is found, isVisible stays true, so later non-matching records
                    // keep the dot shown instead of hiding it.
                    if(isVisible){
                        holder.tipIcon.setVisibility(View.VISIBLE);
                        isVisible = true;
                    }else{
                        holder.tipIcon.setVisibility(View.GONE);
                        isVisible = false;
                    }
                }
            }
        }else{
            holder.tipIcon.setVisibility(View.GONE);
            isVisible = false;
        }
        
        // The member list is scanned with the same rule, starting from the isVisible left by the
        // comment scan, so a match in either list keeps the dot.
        if(tribeMembers!=null){
            for(int i = 0 ; i<tribeMembers.size();i++){
                if(info.getTribeId().equals(""+tribeMembers.get(i).getTribeId()) && tribeMembers.get(i).getTimePLStatus()==1){
                    holder.tipIcon.setVisibility(View.VISIBLE);
                    isVisible = true;
                }else{
                    if(isVisible){
                        holder.tipIcon.setVisibility(View.VISIBLE);
                        isVisible = true;
                    }else{
                        holder.tipIcon.setVisibility(View.GONE);
                        isVisible = false;
                    }
                }
            }
        }else{
            // Without a member list, the result of the comment scan decides the dot.
            if(isVisible){
                holder.tipIcon.setVisibility(View.VISIBLE);
            }else{
                holder.tipIcon.setVisibility(View.GONE);
            }
        }
        
        // The shared display options from AppState are applied to the tribe photo.
        ImageLoader.getInstance().displayImage(info.getPhoto(), holder.icon,AppState.actDisplayOptions);
        holder.title.setText(info.getTribeName());
        // The leader label is a fixed prefix followed by the nickname.
        holder.creator.setText("首领："+ info.getNickname());
        // The member count is passed as a string into a format resource.
        holder.memberCount.setText(context.getString(R.string.tribe_tribe_member_count, info.getTribeNumber()+""));
        return convertView;
    }

}
