/*
 * Lists activity members for review, one row per ActivityMemberItem, with a verify button for
 * members not yet checked. Tapping verify goes through VerifyClickListener to submitCheck, which
 * posts an encrypted request; on success CheckMemberCallback sets status 2 and refreshes the list.
 * Tapping a row opens the member's profile through MemberItemClickListener. The package-private
 * context, dynamicId and members fields are state shared with those helper classes.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class MemberAdapter extends BaseAdapter {

    Context context;
    /**
     * dynamicId goes to the profile screen, while activityDynamicId is sent with the check
     * request. setDynamicId updates both, but the constructor sets only activityDynamicId, so
     * dynamicId stays null until setDynamicId is called.
     */
    String dynamicId;
    ArrayList<ActivityMemberItem> members;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private String activityDynamicId;

    public MemberAdapter(Context context,ArrayList<ActivityMemberItem> members,String activityDynamicId){
        this.context = context;
        this.members = members;
        this.activityDynamicId = activityDynamicId;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * 审核
     */
    void submitCheck(final int position) {
        // The progress dialog opened here is closed by CheckMemberCallback.onFinish.
        DialogUtil.showProgress(context, false, R.string.progress_posting);
        ActivityMemberItem checkItem = members.get(position);
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(context));
        params.put("token", AppPreferences.getToken(context));
        params.put("memberId", checkItem.getActivityMemberId());
        params.put("dynamicId", this.activityDynamicId);
        // Requests status 2, the value getView treats as verified; the callback writes the same
        // value locally once the server accepts.
        params.put("checkStatus", 2);
        params.put("checkType", 1);
        // The callback carries the row index, not the item, so it updates whichever item sits at
        // that index in members when the reply arrives.
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/checkActivityMemberByIsi.ihtml", params,
                new CheckMemberCallback(this,position));
    }

    /**
     * Replaces the list reference and redraws; later appends and check results act on the new
     * list.
     */
    public void setMembers(ArrayList<ActivityMemberItem> members){
        this.members = members;
        notifyDataSetChanged();
    }

    public void setDynamicId(String dynamicId){
        this.dynamicId = dynamicId;
        this.activityDynamicId = dynamicId;
    }
    public void appendMembers(ArrayList<ActivityMemberItem> addMembers){
        if (addMembers != null) {
            // A null list is created on the first append, so appending works for an adapter built
            // without a list. A null argument changes nothing and skips the refresh.
            if (members == null) {
                members = new ArrayList<ActivityMemberItem>();
            }
            for (ActivityMemberItem item : addMembers) {
                members.add(item);
            }
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return members != null?members.size():0;
    }

    @Override
    public Object getItem(int position) {
        if(members!=null&&members.size()>position&&position>=0){
            return members.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_person_verify, null);
            holder =  new MemberViewHolder();
            holder.headImage = (ImageView)convertView.findViewById(R.id.iv_head);
            holder.nickText = (TextView)convertView.findViewById(R.id.tv_nick);
            holder.contentText = (TextView)convertView.findViewById(R.id.tv_content);
            holder.sexImage = (ImageView)convertView.findViewById(R.id.iv_sex);
            holder.verifyButton = (TextView)convertView.findViewById(R.id.tv_verify);
            holder.verifiedText = (TextView)convertView.findViewById(R.id.tv_verified);
            convertView.setTag(holder);
        }else{
            holder = (MemberViewHolder)convertView.getTag();
        }

        final ActivityMemberItem item = members.get(position);
        if(!TextUtils.isEmpty(item.getHeadPhoto())){
            imageLoader.displayImage(item.getHeadPhoto(), holder.headImage);
        }
        holder.nickText.setText(item.getNickname());
        holder.contentText.setText(item.getManifesto());
        // Gender 1 selects icon_sex_boy; every other value, including unknown ones, shows
        // icon_sex_gril.
        if(item.getGender()==1){
            holder.sexImage.setImageResource(R.drawable.icon_sex_boy);
        }else{
            holder.sexImage.setImageResource(R.drawable.icon_sex_gril);
        }
        // At status 2 the verified label is shown and no listener is attached. Otherwise the
        // button is shown and given a fresh listener for this position, because a recycled row
        // would still hold the listener of the member it showed before.
        if(item.getCheckStatus()==2){
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedText.setVisibility(View.VISIBLE);
        }else{
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedText.setVisibility(View.GONE);
            holder.verifyButton.setOnClickListener(new VerifyClickListener(this,position,holder));
        }

        convertView.setOnClickListener(new MemberItemClickListener(this,item));

        return convertView;
    }

}
