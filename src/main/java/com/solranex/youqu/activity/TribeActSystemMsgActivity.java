/*
 * Shows one category of inbox messages, chosen by an integer intent extra: 1 for tribe, 2 for
 * activity, 3 for system. The category picks the screen title and one of three load methods. Each
 * load method posts the user id, token and a messageType to the same list endpoint; they differ
 * only in the type value and in the handler class that gets the response. onResume repeats the
 * same load, so the list is fetched again whenever the screen comes back. showDeleteDialog builds
 * a confirmation dialog whose buttons are routed back into onClick, where confirming deletes
 * selectedMessage.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CategoryMessageAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.CategoryMessage;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeActSystemMsgActivity extends BaseActivity implements
		XListViewListener {
	private ImageView backButton;
	private TextView titleText;
	private ImageView setButton;
	private XListView listView;
	/**
	 * Read from the extra key "classifFlag", which the sender must use exactly. It is 0 when the
	 * extra is absent; then neither bindListeners nor onResume loads anything, and the title keeps
	 * its layout text.
	 */
	private int classifyFlag;// 消息分类标识（部落、活动、系统）
	CategoryMessageAdapter adapter;
	/**
	 * Passed to TribeMsgManageActivity as the "data" extra, so it must stay a serializable
	 * ArrayList.
	 */
	ArrayList<CategoryMessage> messages;
	/**
	 * Target of deleteMessage. It must be non-null when the confirm button is clicked, because its
	 * id is read without a check.
	 */
	CategoryMessage selectedMessage;
	/**
	 * Recreated on every showDeleteDialog call. onClick dismisses it for both confirm and cancel.
	 */
	private Dialog dialog;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_msg);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		setButton = (ImageView) findViewById(R.id.tv_set);
		listView = (XListView) findViewById(R.id.lv_tribe_msg_show);
		/* 设置为不加载更多和不刷新 */
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	@Override
	protected void bindListeners() {
		// The category is read here, not in loadData. The switch below writes to titleText, so
		// loadData must already have assigned the views.
		classifyFlag = this.getIntent().getIntExtra("classifFlag", 0);
		onRefresh();
		// Maps the category to messageType in reverse: flag 1 sends type 3, flag 2 sends 2, flag 3
		// sends 1. Only the tribe branch shows a progress dialog before posting.
		switch (classifyFlag) {
		case 1:
			titleText.setText(this.getResources().getString(
					R.string.mailbox_kind_tribe));
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);
			loadTribeMessages();
			break;
		case 2:
			titleText.setText(this.getResources().getString(
					R.string.mailbox_kind_act));
			this.loadActMessages();
			break;
		case 3:
			titleText.setText(this.getResources().getString(
					R.string.mailbox_kind_sys));
			loadSystemMessages();
			break;
		}
		// Created with a null message list, so the list view stays empty until data reaches this
		// adapter from elsewhere.
		adapter = new CategoryMessageAdapter(this, null);
		listView.setAdapter(adapter);
		backButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setupTopBar() {
		// The activity is the single click listener for the back and settings buttons; onClick
		// dispatches on the view id.
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new TribeActSystemMsgClickListener(this)); //点击事件
		/* 长按事件 */
		listView.setOnItemLongClickListener(new TribeActSystemMsgLongClickListener(this));
	}

	@Override
	public void onRefresh() {
		// Pull refresh and load-more are turned off in loadData, so these callbacks only end
		// XListView's indicator state and fetch nothing.
		listView.stopRefresh(); // 刷新完毕停止加载
	}

	@Override
	public void onLoadMore() {
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		// Opens the management screen with the current category flag and the current message list.
		case R.id.tv_set:
			intent = new Intent(TribeActSystemMsgActivity.this,
					TribeMsgManageActivity.class);
			intent.putExtra("flag", classifyFlag);
			intent.putExtra("data", messages);
			startActivity(intent);
			break;
		// Clicks on the dialog buttons built in showDeleteDialog land here. The dialog is
		// dismissed before the delete request is posted.
		case R.id.tv_confirm_dialog:
			dialog.dismiss();
			deleteMessage();
			break;
		case R.id.tv_cancel_dialog:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * 注释：展示部落消息
	 */
	private void loadTribeMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("messageType", 3);
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getClassifyMessageListByIsi.ihtml", params,
				new TribeActSystemMsgLoadHandler(this));
	}

	/**
	 * 注释：展示活动消息
	 */
	private void loadActMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("messageType", 2);
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getClassifyMessageListByIsi.ihtml", params,
				new TribeActSystemMsgRefreshHandler(this));
	}

	/**
	 * 注释：展示系统消息
	 */
	private void loadSystemMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("messageType", 1);
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getClassifyMessageListByIsi.ihtml", params,
				new TribeActSystemMsgMoreHandler(this));
	}

	/**
	 * 注释：删除消息
	 */
	private void deleteMessage() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		// Sends a single message id under the plural key "messageIds".
		params.put("messageIds", selectedMessage.getMessageId());
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteMessageByIsi.ihtml", params,
				new TribeActSystemMsgDeleteHandler(this));
	}
	
	/* 删除部落消息 */
	final void showDeleteDialog() {
		dialog = new Dialog(this);
		// Must come before setContentView below, because Android rejects window features requested
		// after content is set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Inflated with the application context and a null parent, so the layout parameters of the
		// root element are not applied.
		View dialogview = LayoutInflater.from(
				MyApplication.getInstance()).inflate(
				R.layout.dialog_delete_warning, null);
		TextView dialogTitle = (TextView) dialogview
				.findViewById(R.id.tv_title);
		TextView dialogContent = (TextView) dialogview
				.findViewById(R.id.tv_info);
		ImageView dialogConfrimButton = (ImageView) dialogview
				.findViewById(R.id.tv_confirm_dialog);
		ImageView dialogCancelButton = (ImageView) dialogview
				.findViewById(R.id.tv_cancel_dialog);
		
		dialogTitle.setText(R.string.warning_message);
		dialogContent.setText(R.string.msg_del_waring);
		dialogCancelButton.setContentDescription(getString(R.string.msg_del_cancel));
		
		// Both buttons use this activity as their listener, so their clicks arrive in onClick
		// under tv_confirm_dialog and tv_cancel_dialog.
		dialogConfrimButton.setOnClickListener(this);
		dialogCancelButton.setOnClickListener(this);
		
		dialog.setContentView(dialogview);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	@Override
	public void onResume() {
		// Runs the category load again each time the activity resumes, so coming back from
		// TribeMsgManageActivity fetches the list again. Flag 0 again does nothing.
		switch (classifyFlag) {
		case 1:
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);
			loadTribeMessages();
			break;
		case 2:
			this.loadActMessages();
			break;
		case 3:
			loadSystemMessages();
			break;
		}
		super.onResume();
	}
	
}
