package com.solranex.youqu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.activity.FriendMsgActivity;
import com.solranex.youqu.activity.TribeActSystemMsgActivity;
import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.coustem.MainFragmentMailView;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 信箱界面
 * 
 */
public class MailBoxFragment extends BaseFragment{
	private MainFragmentMailView friendMailView;
	private MainFragmentMailView tribeMailView;
	private MainFragmentMailView actMailView;
	private MainFragmentMailView systemMailView;
	int friendUnread,activityUnread,systemUnread,tribeUnread;
	private void loadMailbox() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(getActivity()));
		params.put("token", AppPreferences.getToken(getActivity()));
		HttpRequestHelper.post("http://203.0.113.10:8080/app/getMailboxListByIsi.ihtml",
				params, new MailBoxCallback(this));
	}

	@Override
	protected void initData() {
		DialogUtil.showProgress(getActivity(), false, R.string.progress_getting);
		loadMailbox();
	}
	
	@Override
	protected void initListeners() {
		friendMailView.setOnClickListener(this);
		tribeMailView.setOnClickListener(this);
		actMailView.setOnClickListener(this);
		systemMailView.setOnClickListener(this);
	}
	
	protected void updateCorners() {
		if(friendUnread != 0){
			friendMailView.setVisibleCornerGone(false);
		}else{
			friendMailView.setVisibleCornerGone(true);
		}
		if(activityUnread != 0){
			actMailView.setVisibleCornerGone(false);
		}else{
			actMailView.setVisibleCornerGone(true);
		}
		if(tribeUnread != 0){
			tribeMailView.setVisibleCornerGone(false);
		}else{
			tribeMailView.setVisibleCornerGone(true);
		}
		if(systemUnread != 0){
			systemMailView.setVisibleCornerGone(false);
		}else{
			systemMailView.setVisibleCornerGone(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(
				R.layout.my_mailbox_fragment, null, false);
		super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		return rootView;
	}

	@Override
	public void onResume() {
		loadMailbox();
		super.onResume();
		b_2.a("MailBoxFragment");

	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b("MailBoxFragment");
	}

	@Override
	public void onClick(View paramView) {
		Intent intent=null;
		switch (paramView.getId()) {
		case R.id.id_mail_friend:
			intent= new Intent(getActivity(), FriendMsgActivity.class);
			break;
			
		case R.id.id_mail_tribe:
			intent = new Intent(getActivity(), TribeActSystemMsgActivity.class);
			intent.putExtra("classifFlag", 1);
			break;
		case R.id.id_mail_act:
			intent = new Intent(getActivity(), TribeActSystemMsgActivity.class);
			intent.putExtra("classifFlag", 2);
			break;
		case R.id.id_mail_system:
			intent = new Intent(getActivity(), TribeActSystemMsgActivity.class);
			intent.putExtra("classifFlag", 3);
			break;
		default:
			break;
		}
		if(intent != null){
			startActivity(intent);
		}
	}

	@Override
	protected void initViews() {
		friendMailView =(MainFragmentMailView)rootView.findViewById(R.id.id_mail_friend);
		tribeMailView =(MainFragmentMailView)rootView.findViewById(R.id.id_mail_tribe);
		actMailView =(MainFragmentMailView)rootView.findViewById(R.id.id_mail_act);
		systemMailView =(MainFragmentMailView)rootView.findViewById(R.id.id_mail_system);
	}
}
