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
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.FormatUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.vo.RedTipAddOrdelUserListVO;
import com.solranex.youqu.vo.RedTipCreateCommentVO;
import com.solranex.youqu.vo.RedTipEditActivityVO;

import java.util.ArrayList;

public class ActivityListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ActivityItem> activities;
    private ImageLoader imageLoader;
    private ArrayList<RedTipCreateCommentVO> friendComments;
    private ArrayList<RedTipAddOrdelUserListVO> friendMembers;
    private ArrayList<RedTipEditActivityVO> activityEdits;

    public ActivityListAdapter(Context context, ArrayList<ActivityItem> activities,ArrayList<RedTipCreateCommentVO> friendComments,ArrayList<RedTipAddOrdelUserListVO> friendMembers,ArrayList<RedTipEditActivityVO> activityEdits) {
        this.context = context;
        this.activities = activities;
        inflater = LayoutInflater.from(context);
        this.friendComments = friendComments;
        this.friendMembers = friendMembers;
        this.activityEdits = activityEdits;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return activities != null ? activities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activities != null && activities.size() > position && position >= 0 ? activities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_act_main, null);
            holder = new ActivityItemHolder();
            holder.kindIcon = (ImageView) convertView.findViewById(R.id.iv_kind);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.leader = (TextView) convertView.findViewById(R.id.tv_leader);
            holder.manageTip = (ImageView) convertView.findViewById(R.id.iv_act_manageTip);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ActivityItemHolder) convertView.getTag();
        }
        ActivityItem info = activities.get(position);
        holder.leader.setText(context.getString(R.string.act_leader) + info.getUser());
        switch (info.getActivityType()) {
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
        info.setActivityStatus(TimeFormat.getTimeStatus(System.currentTimeMillis(), info.getStartTime(), info.getEndTime()));
        switch (info.getActivityStatus()) {
        case 1:
            holder.stateIcon.setVisibility(View.GONE);
            break;
        case 2:
            holder.stateIcon.setImageResource(R.drawable.icon_state_start);
            holder.stateIcon.setVisibility(View.VISIBLE);
            break;
        case 3:
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.drawable.icon_state_end);
            break;
        }
        imageLoader.displayImage(info.getPhoto(), holder.icon,AppState.actDisplayOptions);
        holder.title.setText(info.getActivityName());
        holder.label.setText(info.getActivityTag());
        holder.count.setText(context.getString(R.string.act_enroll_count, info.getNumber()));
        if (info.getStartTime() != null) {
            String str = FormatUtils.formatDateSlash(info.getStartTime());
            holder.time.setText("活动时间："+str);
        } else if (info.getCreateTime() != null) {
            String str = FormatUtils.formatDateSlash(info.getCreateTime());
            holder.time.setText("活动时间："+str);
        } else {
            holder.time.setText("活动时间："+ info.getCreateTime());
        }
        // 任一提示列表中有本活动的未读记录时显示红点
        boolean isBoolean = false;
        if(friendComments!=null){
            for(int i = 0;i<friendComments.size();i++){
                if (info.getActivityId().equals(""+friendComments.get(i).getActivityId()) && friendComments.get(i).getTimePLStatus()==1) {
                    holder.manageTip.setVisibility(View.VISIBLE);
                    isBoolean = true;
                }else{
                    if(isBoolean){
                        holder.manageTip.setVisibility(View.VISIBLE);
                        isBoolean = true;
                    }else{
                        holder.manageTip.setVisibility(View.GONE);
                        isBoolean = false;
                    }
                }
            }
        }else{
            holder.manageTip.setVisibility(View.GONE);
            isBoolean = false;
        }
        
        if(friendMembers!=null){
            for(int i = 0 ; i<friendMembers.size();i++){
                if(info.getActivityId().equals(""+friendMembers.get(i).getActivityId()) && friendMembers.get(i).getTimeHyStatus()==1){
                    holder.manageTip.setVisibility(View.VISIBLE);
                    isBoolean = true;
                }else{
                    if(isBoolean){
                        holder.manageTip.setVisibility(View.VISIBLE);
                        isBoolean = true;
                    }else{
                        holder.manageTip.setVisibility(View.GONE);
                        isBoolean = false;
                    }
                }
            }
        }else{
            if(isBoolean){
                holder.manageTip.setVisibility(View.VISIBLE);
                isBoolean = true;
            }else{
                holder.manageTip.setVisibility(View.GONE);
                isBoolean = false;
            }
        }
        
        if(activityEdits!=null){
            for(int i=0;i<activityEdits.size();i++){
                if(info.getActivityId().equals(""+activityEdits.get(i).getActivityId()) && activityEdits.get(i).getTimeStatus()==1){
                    holder.manageTip.setVisibility(View.VISIBLE);
                    isBoolean = true;
                }else{
                    if(isBoolean){
                        holder.manageTip.setVisibility(View.VISIBLE);
                        isBoolean = true;
                    }else{
                        holder.manageTip.setVisibility(View.GONE);
                        isBoolean = false;
                    }
                }
            }
        }else{
            if(isBoolean){
                holder.manageTip.setVisibility(View.VISIBLE);
            }else{
                holder.manageTip.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
