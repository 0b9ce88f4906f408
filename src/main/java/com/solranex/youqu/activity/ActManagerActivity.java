/*
 * Lists the activities the current user manages and lets them act on one. The list is fetched page
 * by page from a server with optional search filters passed in by the launching intent. Tapping a
 * row either opens a bottom menu of owner actions or, for someone else's activity, opens it
 * straight away. Opening an activity drops its red tips from the three tip lists that this screen
 * shares with its list adapter. A delete confirmation dialog is built once and reused. The
 * lifecycle hooks depend on loadData having assigned the list and menu views before bindListeners
 * and setupTopBar use them.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityListAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.model.ActivityTagItem;
import com.solranex.youqu.model.CommonCheckItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.RedTipAddOrdelUserListVO;
import com.solranex.youqu.vo.RedTipCreateCommentVO;
import com.solranex.youqu.vo.RedTipEditActivityVO;

import java.util.ArrayList;

public class ActManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

	XListView listView;
	
	ActivityListAdapter adapter;
	
	private BottomDialog bottomDialog;
	
	private TextView lookView;
	private TextView msgView;
	private TextView detailView;
	private TextView commentView;
	private TextView personView;
	private TextView memberView;
	private TextView deleteView;
	
	int pageIndex = 0;
	
	private Dialog deleteDialog;
	
	/**
	 * Row data handed to the adapter in bindListeners; the adapter reads rows from this same list.
	 */
	ArrayList<ActivityItem> activityItems;
	
	/**
	 * Set by onItemClick and read by every bottom menu action, so those actions only make sense
	 * after a row has been tapped.
	 */
	private ActivityItem selectedItem;
	
	private String selectedActivityId;
	private int selectedPosition;
	
	private View searchLayout;
	
	private String currentUser;
	
	private RequestHandle request;
	
	/**
	 * Red tip lists taken from the application object when the activity is constructed; the same
	 * references go to the adapter, so removals in removeActivityById show up in the list after
	 * notifyDataSetChanged.
	 */
	private ArrayList<RedTipCreateCommentVO> createCommentVos = MyApplication.getInstance().getCommentList();
	private ArrayList<RedTipAddOrdelUserListVO> addUserVos = MyApplication.getInstance().getUserList();
	private ArrayList<RedTipEditActivityVO> editActivityVos = MyApplication.getInstance().getActivityList();

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_manager);
		currentUser = AppPreferences.getNickName(this);
	}

	@Override
	protected void loadData() {
		// Views found here are used by bindListeners and setupTopBar, which is why this must run
		// before them.
		initTopBarViews();
		listView = (XListView) findViewById(R.id.lv_act_manager);
		searchLayout = findViewById(R.id.ll_search);
		
		// The bottom menu layout is inflated on its own, so its option views are looked up on that
		// view and not on the activity.
		View view = View.inflate(this, R.layout.bottom_dialog_act_manger, null);
		bottomDialog = new BottomDialog(this, view);
		lookView = (TextView) view.findViewById(R.id.tv_act_manager_look);
		msgView = (TextView) view.findViewById(R.id.tv_act_manager_msg);
		detailView = (TextView) view.findViewById(R.id.tv_act_manager_detail);
		commentView = (TextView) view.findViewById(R.id.tv_act_manager_comment);
		personView = (TextView) view.findViewById(R.id.tv_act_manager_person);
		memberView = (TextView) view.findViewById(R.id.tv_act_manager_member);
		deleteView = (TextView) view.findViewById(R.id.tv_act_manager_delete);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void bindListeners() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		// Type 3 marks the first load for the handler, refresh passes 0 and load more passes 1.
		loadActivities(0, 3);
		topBarTitle.setText(R.string.main_menu_actmanage);
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);
		activityItems = new ArrayList<ActivityItem>();
		adapter = new ActivityListAdapter(this, activityItems, createCommentVos, addUserVos, editActivityVos);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		lookView.setOnClickListener(this);
		msgView.setOnClickListener(this);
		detailView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		personView.setOnClickListener(this);
		memberView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		listView.setXListViewListener(this);
	}
	@Override
	public void onLoadMore() {
		// load more
		loadActivities(pageIndex + 1, 1);
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// refresh
		loadActivities(0, 0);
		listView.stopRefresh();
	}
	
	/**
	 * Builds the list query and posts it; the handler receives the type to tell first load,
	 * refresh and load more apart.
	 */
	private void loadActivities(int page, final int type) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("universityId", AppPreferences.getUniversityId(this));
		// Defaults for an unfiltered list, put again below with the search values when a search
		// result is present.
		params.put("activityType", 0);
		params.put("activityStatus", 0);
		params.put("activityTagId", "");
		params.put("activityName", "");
		Bundle result = getIntent().getBundleExtra("result");// ActSearchActivity的搜索条件
		if (result != null) {
			// When the bundle is present, kind, status and label must all be set, since their
			// getters are called with no null check.
			params.put("activityType", ((CommonCheckItem) result.getSerializable("kind")).getId());
			params.put("activityStatus", ((CommonCheckItem) result.getSerializable("status")).getId());
			params.put("activityTagId", ((ActivityTagItem) result.getSerializable("label")).getActivityTagId());
			params.put("activityName", result.getString("name"));
		}
		params.put("pageSize", 10);
		// With a page size of 10, page 0 asks for the first ten rows and page 1 for the next ten.
		params.put("pageNo", page);
		
		// The handle is kept in a field so the running request stays reachable from this activity.
		request = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMyActivityListByIsi.ihtml", params, new ActManagerListHandler(this, type));
	}
	/**
	 * Removes the red tips of the given activity when the activity is opened.
	 */
	private void removeActivityById(String activityId) {
		// Ids are turned into strings with + "" so they compare with the String id. After a
		// removal the index steps back: with matches at 2 and 3, removing 2 shifts the other match
		// to 2, and without i-- the loop would skip it.
		for (int i = 0; i < createCommentVos.size(); i++) {
			if (activityId.equals(createCommentVos.get(i).getActivityId() + "")) {
				createCommentVos.remove(i);
				i--;
			}
		}
 		for (int i = 0; i < addUserVos.size(); i++) {
			if (activityId.equals(addUserVos.get(i).getActivityId() + "")) {
				addUserVos.remove(i);
				i--;
			}
		}
		for (int i = 0; i < editActivityVos.size(); i++) {
			if (activityId.equals(editActivityVos.get(i).getActivityId() + "")) {
				editActivityVos.remove(i);
				i--;
			}
		}
		// Refreshes the rows so the removed tips disappear on screen.
		adapter.notifyDataSetChanged();
	}
	
	private void updateActivityStatus(String activityId) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		params.put("type1", 1);
		params.put("type2", 2);
		params.put("type3", 3);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/updateActivityByTimeStatus.ihtml", params, new ActManagerEmptyHandler(this));
	}
	
	/**
	 * Checks the network first and only shows the progress dialog and posts when a connection is
	 * available. Deletes selectedActivityId, the row chosen before the menu was opened.
	 */
	private void deleteActivity() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false, R.string.progress_posting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(this));
			params.put("token", AppPreferences.getToken(this));
			params.put("activityId", selectedActivityId);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteActivityByIsi.ihtml", params, new ActManagerDeleteHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		case R.id.ll_search:
			// intent is declared in this case and reassigned by the later cases, which share the
			// switch's scope.
			Intent intent = new Intent(this, ActSearchActivity.class);
			intent.putExtra("toWhere", 2);
			startActivity(intent);
			break;
		case R.id.tv_act_manager_look:
			bottomDialog.dismiss();
			// Tips are cleared and the status update is posted before the detail screen starts,
			// just as a direct tap does for a non-owner.
			removeActivityById(selectedItem.getActivityId());
			intent = new Intent(this, ActMainActivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			updateActivityStatus(selectedItem.getActivityId());
			startActivity(intent);
			break;
		case R.id.tv_act_manager_msg:
			bottomDialog.dismiss();
			intent = new Intent(this, ActSendMsgActivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			intent.putExtra("activityName", selectedItem.getActivityName());
			intent.putExtra("fromWhere", 1);
			startActivity(intent);
			break;
		case R.id.tv_act_manager_detail:
			bottomDialog.dismiss();
			intent = new Intent(this, ActManagerDetailActivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			startActivity(intent);
			break;
		case R.id.tv_act_manager_comment:
			bottomDialog.dismiss();
			intent = new Intent(this, ActCommentActivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			intent.putExtra("fromManage", true);
			startActivity(intent);
			break;
		case R.id.tv_act_manager_person:
			bottomDialog.dismiss();
			intent = new Intent(this, ActMemberActivity.class);
			intent.putExtra(ActMemberActivity.EXTRA_ACTIVITY_ID, selectedItem.getActivityId());
			intent.putExtra(ActMemberActivity.EXTRA_FROM_MANAGE, true);
			startActivity(intent);
			break;
		case R.id.tv_act_manager_member:
			bottomDialog.dismiss();
			intent = new Intent(this, PersonVerifyAcivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			startActivity(intent);
			break;
		case R.id.tv_act_manager_delete:
			bottomDialog.dismiss();
			showDeleteDialog();
			break;
		// The confirm and cancel icons belong to the delete dialog, which routes its clicks here
		// too.
		case R.id.tv_confirm_dialog:
			deleteDialog.dismiss();
			deleteActivity();
			break;
		case R.id.tv_cancel_dialog:
			deleteDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * The null check covers calls made before loadData has assigned listView; both the refresh and
	 * load-more indicators are stopped.
	 */
	final void stopListRefreshing() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The list position is shifted down by one before indexing the adapter, so tapping
		// position 3 reads adapter item 2.
		selectedPosition = position-1;
		selectedItem = (ActivityItem) adapter.getItem(selectedPosition);
		selectedActivityId = selectedItem.getActivityId();
		// Ownership is decided by comparing the stored nickname with the row's user: owners get
		// the action menu, anyone else opens the activity at once.
		if (currentUser.equals(selectedItem.getUser())) {
			bottomDialog.showDialog();
		} else {
			removeActivityById(selectedItem.getActivityId());
			updateActivityStatus(selectedItem.getActivityId());
			Intent intent = new Intent(this, ActMainActivity.class);
			intent.putExtra("activityId", selectedItem.getActivityId());
			startActivity(intent);
		}
	}
	
	private void showDeleteDialog() {
		// Built only on first use; later calls just show the same dialog again.
		if (deleteDialog == null) {
			deleteDialog = new Dialog(this);
			// Window features must be requested before content is set, so this precedes
			// setContentView.
			deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			deleteDialog.setCancelable(true);
			
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_warning, null);
			TextView titleView = (TextView) view.findViewById(R.id.tv_title);
			TextView infoView = (TextView) view.findViewById(R.id.tv_info);
			
			ImageView cancelIcon = (ImageView) view.findViewById(R.id.tv_cancel_dialog);
			ImageView confirmIcon = (ImageView) view.findViewById(R.id.tv_confirm_dialog);
			
			titleView.setText(getString(R.string.warning_message));
			infoView.setText(getString(R.string.act_manager_delete_warning));
			confirmIcon.setOnClickListener(this);
			cancelIcon.setOnClickListener(this);
			
			deleteDialog.setContentView(view);
		}
		deleteDialog.show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
	}
	
}
