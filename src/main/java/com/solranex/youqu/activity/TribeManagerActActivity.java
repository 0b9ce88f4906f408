/*
 * Lists a tribe's activities for its manager, one page at a time, through the XListView's
 * pull-to-refresh and load-more, and lets the manager open or delete one. Tapping a row stores
 * selectedActivity and opens a bottom sheet. Its detail entry starts ActMainActivity with the
 * activity id. Its exile entry shows a confirm dialog only for status 1, and confirming posts a
 * delete request. Each request hands its response to its own handler class built with this
 * activity. The tribe id comes from the "tribeID" extra, which bindListeners reads before the
 * first refresh.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeManagerActActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

	/**
	 * Bottom sheet holding the detail and exile entries; it is built once in loadData.
	 */
	private BottomDialog bottomDialog;
	private TextView detailText;
	private TextView exileText;

	XListView listView;
	/**
	 * Read here only, never filled. onLoadMore and onItemClick check it for null before use.
	 */
	ArrayList<ActivityItem> activities;
	/**
	 * loadActivities asks for pageNo + 1, so with pageNo 0 a load-more requests page 1.
	 * refreshActivities always asks for page 0.
	 */
	int pageNo;
	int pageSize = 10;
	/**
	 * Row last tapped. The detail, exile and delete paths all read it without a null check.
	 */
	ActivityItem selectedActivity;
	ActivityListAdapter2 adapter;
	private String tribeId;
	/**
	 * Created on the first showDeleteDialog call and reused afterwards.
	 */
	private Dialog deleteDialog;

	/**
	 * Sends the same parameters as refreshActivities, but with the next page number and a
	 * load-more handler. For example, pageNo 2 requests page 3.
	 */
	private void loadActivities() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("tribeId", tribeId);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo + 1);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeActivityListByIsi.ihtml", params,
				new TribeManagerActLoadMoreHandler(this));
	}

	/**
	 * Restarts from page 0 and uses the list handler, so the response can replace the current rows
	 * rather than extend them.
	 */
	private void refreshActivities() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("tribeId", tribeId);
		params.put("pageSize", pageSize);
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeActivityListByIsi.ihtml", params,
				new TribeManagerActListHandler(this));
	}

	/**
	 * Needs selectedActivity to be set. Only the activity id and the user's credentials are sent.
	 */
	private void deleteActivity() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("activityId", selectedActivity.getActivityId());
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteActivityByIsi.ihtml", params,
				new TribeManagerActDeleteHandler(this));
	}

	@Override
	public void onRefresh() {
		//下拉刷新（从头开始加载最新内容）
		refreshActivities();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_manager_act);
	}

	@Override
	protected void loadData() {
		initTopBarViews();
		listView = (XListView) findViewById(R.id.lv_tribe_manager_act);

		// The sheet layout is inflated on its own so its two text views can be looked up before it
		// is wrapped in the BottomDialog.
		View contentView = View.inflate(this, R.layout.bottom_dialog_tribe_manager_act, null);
		detailText = (TextView) contentView.findViewById(R.id.tv_tribe_manager_act_detail);
		exileText = (TextView) contentView.findViewById(R.id.tv_tribe_manager_act_exile);
		bottomDialog = new BottomDialog(this, contentView);
	}

	@Override
	protected void bindListeners() {
		// tribeId must be read before refreshActivities, because the request sends it.
		tribeId = getIntent().getStringExtra("tribeID");
		DialogUtil.showProgress(this);
		//第一次运行时需要加载数据
		refreshActivities();

		topBarTitle.setText(R.string.tribe_manager_act);
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);

	}

	/**
	 * Uses listView, detailText and exileText, so loadData must already have assigned them.
	 */
	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		detailText.setOnClickListener(this);
		exileText.setOnClickListener(this);
	}

	@Override
	public void onLoadMore() {
		// Requests more only when at least one activity is loaded. Otherwise it stops the footer
		// so the list does not stay in its loading state.
		if (activities != null && activities.size() > 0) {
			loadActivities();
		} else {
			listView.stopLoadMore();
		}
	}

	public void showDeleteDialog()
	{
		if (deleteDialog == null) {
			deleteDialog = new Dialog(this);
			// Android requires requestFeature before any content is set, so this must stay ahead
			// of setContentView.
			deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			deleteDialog.setCancelable(true);

			LayoutInflater inflater = LayoutInflater.from(this);
			View window = inflater.inflate(R.layout.dialog_delete_warning,
					null);
			TextView title = (TextView) window.findViewById(R.id.tv_title);
			TextView content = (TextView) window
					.findViewById(R.id.tv_info);
			ImageView cancleButton = (ImageView) window
					.findViewById(R.id.tv_cancel_dialog);
			ImageView confirmButton = (ImageView) window
					.findViewById(R.id.tv_confirm_dialog);

			title.setText(getString(R.string.warning_message));
			content.setText(getString(R.string.act_manager_delete_warning));

			// Both buttons report to this activity's onClick, where tv_confirm_dialog and
			// tv_cancel_dialog are handled.
			confirmButton.setOnClickListener(this);
			cancleButton.setOnClickListener(this);
			deleteDialog.setContentView(window);
		}
		deleteDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_cancel_top_bar:
				finish();
				break;
			case R.id.tv_tribe_manager_act_detail: {
				bottomDialog.dismiss();
				Intent intent = new Intent(TribeManagerActActivity.this, ActMainActivity.class);
				intent.putExtra("activityId", selectedActivity.getActivityId());
				startActivity(intent);
			}
				break;
			case R.id.tv_tribe_manager_act_exile: {
				bottomDialog.dismiss();
				// Deletion is offered only when the activity status equals 1. Any other status
				// shows a toast instead of the dialog.
				if (selectedActivity.getActivityStatus() == 1) {
					showDeleteDialog();
				} else {
					//提示无法删除
					PromptUtils.showShortToast(this, R.string.tribe_del_act_fail);

				}
			}

			break;
			case R.id.tv_confirm_dialog: {
				// The dialog is closed first, then the delete request goes out for the stored
				// selectedActivity.
				deleteDialog.dismiss();
				deleteActivity();
			}

			break;
			case R.id.tv_cancel_dialog: {
				deleteDialog.dismiss();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The sheet is shown before the selection is stored. The adapter position is reduced by
		// one, so position 1 maps to activities.get(0).
		bottomDialog.showDialog();
		if (activities != null) {
			selectedActivity = activities.get(position - 1);
		}
	}
}
