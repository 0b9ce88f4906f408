/*
 * Lists tribe members for verification, showing a head photo, nickname, gender icon and either a
 * verify button or a verified label. A tap on verify goes through VerifyClickListener2 to
 * verifyMember, which posts an approval request; its VerifyResponseHandler updates the row once
 * the response is accepted. A tap elsewhere on the row opens the member's profile, and both
 * actions read dynamicId.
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
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeMemberAdapter extends BaseAdapter{
	
	private ArrayList<TribeMemberItem> members;
	Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * Read when a row is clicked, not when it is bound, so setDynamicId must be called before the
	 * user can tap.
	 */
	String dynamicId;
	
	/**
	 * Leaves members null, so getCount reports 0 for an adapter built this way.
	 */
	public TribeMemberAdapter(Context context){
		this.context = context;
		
		inflater = LayoutInflater.from(context);
	}
	
	public TribeMemberAdapter(Context context, ArrayList<TribeMemberItem> members){
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		this.members = members;
	}
	
	/**
	 * 验证用户
	 */
	final void verifyMember(TextView verifiedText, TextView verifyButton, TribeMemberItem item){

		// The request carries the stored user id and token from AppPreferences, the member id,
		// checkStatus 2, checkType 2 and the current dynamicId.
		EncryptedRequestParams params = new EncryptedRequestParams();
		
		params.put("userId", AppPreferences.getUserId(context));
		params.put("token", AppPreferences.getToken(context));
		params.put("memberId", item.getTribeMemberId());
		params.put("checkStatus", 2);
		params.put("checkType", 2);
		params.put("dynamicId", dynamicId);
		
		// The views and item are passed on so VerifyResponseHandler can update them once it
		// accepts the response.
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/checkActivityMemberByIsi.ihtml", params, new VerifyResponseHandler(this, verifiedText, verifyButton, item));
		
	}
	
	public void setDynamicId(String dynamicId){
		this.dynamicId = dynamicId;
	}
	
	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TribeMemberHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_person_verify, null);
			
			holder = new TribeMemberHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nickname = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.verifyButton = (TextView) convertView.findViewById(R.id.tv_verify);
			holder.verifiedText = (TextView) convertView.findViewById(R.id.tv_verified);
			
			convertView.setTag(holder);
		}
		else{
			holder = (TribeMemberHolder) convertView.getTag();
		}
		holder.content.setVisibility(View.GONE);
		
		TribeMemberItem item = members.get(position);
		// The head photo URL is the image server prefix from AppPreferences followed by the item's
		// head photo path.
		ImageLoader.getInstance().displayImage(AppPreferences.getImgServer(context) + item.getHeadPhoto(), holder.headImage);
		holder.nickname.setText(item.getNickname());
		
		// Gender 1 gets the boy icon and 2 the girl icon; any other value clears the icon so a
		// recycled row does not keep the last member's.
		switch (item.getGender()) {
		case 1:
			holder.sexIcon.setImageResource(R.drawable.icon_sex_boy);
			break;
		case 2:
			holder.sexIcon.setImageResource(R.drawable.icon_sex_gril);
			break;
		default:
			holder.sexIcon.setImageDrawable(null);
			break;
		}
		// Check status 2 is the verified state, the same value that verifyMember sends and the
		// response handler stores.
		if (item.getCheckStatus() == 2) {
			holder.verifyButton.setVisibility(View.GONE);
			holder.verifiedText.setVisibility(View.VISIBLE);
		} else {
			holder.verifyButton.setVisibility(View.VISIBLE);
			holder.verifiedText.setVisibility(View.GONE);
		}
		
		// Listeners are rebuilt on each bind, so a recycled row acts on the member now shown in
		// it.
		holder.verifyButton.setOnClickListener(new VerifyClickListener2(this, holder, item));
		
		convertView.setOnClickListener(new TribeMemberInfoClickListener(this, item));
		
		return convertView;
	}

}
