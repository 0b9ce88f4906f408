package com.solranex.youqu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.activity.FriendChatActivity;
import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.adapter.FriendListAdapter2;
import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.UserFriendItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetUserFriendListVO;

import java.util.ArrayList;

public class FriendListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
    /*** 好友列表实体 */
    GetUserFriendListVO friendListResult;
	
	/*** 好友列表适配器 */
	FriendListAdapter2 friendAdapter;
	
	/*** 底部弹出框 */
	private BottomDialog bottomDialog;
	
	/*** 删除好友警告框 */
	private Dialog actionDialog;
	
	/*** 底部弹出框消息 */
	private TextView messageButton;
	
	/*** 底部弹出框好友详细信息 */
	private TextView detailButton;
	
	/*** 底部弹出框删除好友 */
	private TextView deleteButton;
	
	/** 好友列表 **/
	private ArrayList<UserFriendItem> friendList;
	
	/*** 好友列表 */
	private ListView friendListView;

	/*** 好友列表空白界面 */
	private LinearLayout emptyView;
	
	/** 底部弹出的选中好友 **/
	private UserFriendItem selectedFriend;
	
	
	
	/*** 获取好友列表 */
	final void loadFriends() {
		
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(getActivity()));
		params.put("userId", AppPreferences.getUserId(getActivity()));
		params.put("receiveType", 0);
		params.put("receiveId", "");//接收者ID
		// 异步请求
		HttpRequestHelper.post("http://203.0.113.10:8080/app/getUserFriendListByIsi.ihtml",
				params, new FriendListCallback(this));
	}
	
	/*** 删除好友 **/
	private void deleteFriend(String friendId){
		DialogUtil.showProgress(getActivity(), false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(getActivity()));
		params.put("token", AppPreferences.getToken(getActivity()));
		params.put("friendId", friendId);
		HttpRequestHelper.post("http://203.0.113.10:8080/app/deleteFriendUserByIsi.ihtml", params, new DeleteFriendCallback(this));
	}

	@Override
	protected void initData() {
		friendList = new ArrayList<UserFriendItem>();
		friendAdapter = new FriendListAdapter2(getActivity(), friendList);
		friendListView.setAdapter(friendAdapter);
		selectedFriend = null;
		friendListView.setEmptyView(emptyView);
		DialogUtil.showProgress(getActivity(), false, R.string.progress_getting);
		loadFriends();
	}

	@Override
	protected void initListeners() {
		friendListView.setOnItemClickListener(this);
		messageButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}
	
	/*** 显示删除好友警告框 **/
	public void showDeleteDialog() {
		if (actionDialog == null) {
			actionDialog = new Dialog(getActivity());
			actionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			actionDialog.setCancelable(true);
			View dialogView = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_delete_warning, null);
			TextView title = (TextView) dialogView.findViewById((R.id.tv_title));
			TextView message = (TextView) dialogView.findViewById(R.id.tv_info);
			ImageView cancel = (ImageView) dialogView.findViewById(R.id.tv_cancel_dialog);
			ImageView confirm = (ImageView) dialogView.findViewById(R.id.tv_confirm_dialog);
			title.setText(getActivity().getString(R.string.warning_message));
			message.setText(getActivity().getString(R.string.friend_delete_warning));
			confirm.setOnClickListener(this);
			cancel.setOnClickListener(this);
			actionDialog.setContentView(dialogView);
		}
		actionDialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		rootView = View.inflate(context, R.layout.fragment_friends, null);
		super.onCreateView(inflater, paramViewGroup, paramBundle);
		return rootView;
	}
	
	@Override
	public void onResume() {
		loadFriends();
		super.onResume();
		b_2.a("FriendsFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		b_2.b("FriendsFragment");
	}
	
	@Override
	public void onClick(View paramView) {
		Intent intent;
		switch (paramView.getId()) {
			case R.id.btn_friends_message:
				bottomDialog.dismiss();
				intent = new Intent(context, FriendChatActivity.class);
				if(selectedFriend != null){
					intent.putExtra("friendId", selectedFriend.getUserId());
					intent.putExtra("friendName", selectedFriend.getNickname());
				}
				startActivity(intent);
				break;
			case R.id.btn_friends_detail:
				bottomDialog.dismiss();
				intent = new Intent(context, PersonInfoActivity.class);
				if(selectedFriend != null){
					intent.putExtra("userId", selectedFriend.getUserId());
				}
				startActivity(intent);
				break;
			case R.id.btn_friends_delete:
				bottomDialog.dismiss();
				showDeleteDialog();
				break;
			case R.id.tv_confirm_dialog:
				if (actionDialog != null && actionDialog.isShowing()) {
					actionDialog.dismiss();		
				}
				deleteFriend(selectedFriend.getUserId());
				break;
			case R.id.tv_cancel_dialog:
				if (actionDialog != null && actionDialog.isShowing()) {
					actionDialog.dismiss();		
				}
				break;
		}
	}

	@Override
	protected void initViews() {
		friendListView = (ListView) rootView
				.findViewById(R.id.lv_fragment_friends);
		emptyView = (LinearLayout) rootView.findViewById(R.id.ll_friend_list);
		View view = View.inflate(context, R.layout.bottom_dialog_friends, null);
		bottomDialog = new BottomDialog(context, view);
		messageButton = (TextView) view.findViewById(R.id.btn_friends_message);
		detailButton = (TextView) view.findViewById(R.id.btn_friends_detail);
		deleteButton = (TextView) view.findViewById(R.id.btn_friends_delete);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			final int index, long paramLong) {
		selectedFriend = (UserFriendItem) friendAdapter.getItems().get(index);
		bottomDialog.showAtBottom();
		
	}

}
