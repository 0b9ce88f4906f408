/*
 * Shows the activity members passed in the intent extra "data" as a checkable list, and lets the
 * user ask the server to delete the checked ones. A row tap flips the member's check flag and its
 * CheckBox together, while the select-all button flips every member except rows whose user id
 * equals their member id. On delete, collectSelected rebuilds selectedIds from the check flags,
 * and deleteMembers posts that string with the stored user id and token. The returned request
 * handle is kept so onDestroy can cancel it.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityMemberCheckAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class ActMemberManagerAcivity extends BaseActivity {

	private View backButton;
	private TextView titleView;
	private ImageView setButton;
	private ListView listView;
	/**
	 * Handle of the delete request, cancelled in onDestroy so it does not keep running after the
	 * screen is gone.
	 */
	private com.loopj.android.http.RequestHandle request;
	ActivityMemberCheckAdapter adapter;
	private ImageView deleteButton ,checkAllButton,cancelButton2;
	/** 是否全选 */
	private boolean allChecked = false;
	ArrayList<ActivityMemberItem> members;
	/**
	 * Filled only by collectSelected, from the check flags in members.
	 */
	ArrayList<ActivityMemberItem> selectedMembers;
	/**
	 * Comma-separated member ids sent as activityMemberIds; for example, members 7 and 9 give
	 * "7,9". Both toggleAllCheck and collectSelected clear it before rebuilding it.
	 */
	private StringBuilder selectedIds = new StringBuilder();

	/**
	 * 切换被点击Item的选中状态
	 * 
	 * @param v
	 * @param position
	 *            位置
	 */
	void toggleCheck(View v, int position) {
		// 获取被点击的数据
		ActivityMemberItem itemdata = members.get(position);
		//不能选择自己
		if(itemdata.getUserId().equals(itemdata.getActivityMemberId())){
			// The tapped row keeps its unchecked state, and allChecked is left as it was.
			return;
		}
		// 得到被点击ITEM数据的checkbox状态
		CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
		// 判断点击的数据是否被选中
		if (!itemdata.isCheck()) {
			cb.setChecked(true);
			// 将checkbox状态也记录到数据类中
			itemdata.setCheck(true);
			// Rescans the whole list after checking this row, so allChecked ends true only when no
			// member is unchecked. For example, with three members and one still clear, the loop
			// stops at that one with false.
			for (int i = 0; i < members.size(); i++) {
				if (!members.get(i).isCheck()) {
					allChecked = false;
					break;
				}
				allChecked = true;
			}
		} else {
			// Once any row is unchecked, the list is no longer fully selected.
			allChecked = false;
			cb.setChecked(false);
			itemdata.setCheck(false);
		}
	}
	
	/**
	 * 全选和反选
	 */
	private void toggleAllCheck() {
		// Flips the stored state instead of reading the rows, so a press after every row was
		// checked one by one clears them all.
		allChecked = !allChecked;
		for (int i = 0; i < members.size(); i++) {
			ActivityMemberItem tag = members.get(i);
			if(tag.getUserId().equals(tag.getActivityMemberId())){
				continue;
			}
			members.get(i).setCheck(allChecked);
			// The CheckBox is found by using the member id as its view tag. A null result is
			// skipped, so only the model flag changes for that row.
			CheckBox cb = (CheckBox) listView.findViewWithTag(members.get(i).getActivityMemberId());
			if (cb != null) {
				cb.setChecked(allChecked);
			}
		}
		// The id string is rebuilt here for select-all and left empty after deselect-all.
		selectedIds.delete(0, selectedIds.length());
		if (allChecked) {
			for(int i = 0; i < members.size(); i++) {
				ActivityMemberItem tag = members.get(i);
				if(tag.getUserId().equals(tag.getActivityMemberId())){
					continue;
				}
				// A comma goes before every id except the one at index 0.
				if(i == 0){
					selectedIds.append(members.get(i).getActivityMemberId());
				}else{
					selectedIds.append("," + members.get(i).getActivityMemberId());
				}
			}
		}
	}
	
	/**
	 * Puts checked members into selectedMembers and selectedIds, leaving out members whose user id
	 * equals their author id even when checked. It runs just before a delete, so the string
	 * follows the current flags rather than what toggleAllCheck built.
	 */
	private void collectSelected(){
		selectedIds.delete(0, selectedIds.length());
		selectedMembers.clear();
		for (int i = 0; i < members.size(); i++) {
			ActivityMemberItem tag = members.get(i);
			if(tag.isCheck() && !tag.getUserId().equals(tag.getAuthorId())){
				selectedMembers.add(members.get(i));
				// The first id gets no leading comma, so checked members 3, 5 and 8 give "3,5,8".
				if (selectedIds.length() == 0) {
					selectedIds.append(members.get(i).getActivityMemberId());
				} else {
					selectedIds.append("," + members.get(i).getActivityMemberId());
				}
			}
		}
	}

	/**
	 * Sends whatever selectedIds holds, so collectSelected must run first. The response goes to
	 * ActMemberDeleteHandler.
	 */
	private void deleteMembers() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("activityMemberIds", selectedIds.toString());
		request = HttpRequestHelper.post("http://203.0.113.1:8080/youqu/deleteActivityMemberByIsi.ihtml",
				params, new ActMemberDeleteHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_member_list);
	}

	@Override
	protected void loadData() {
		// These lookups need the layout set in setupViews, and bindListeners and setupTopBar read
		// the fields they fill.
		backButton = findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setButton = (ImageView) findViewById(R.id.tv_set);
		listView = (ListView) findViewById(R.id.lv_friends_manager);
		deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
		checkAllButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
		cancelButton2 = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.act_member_list_title);
		setButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		selectedMembers = new ArrayList<ActivityMemberItem>();
		// 获取参数members
		members = (ArrayList<ActivityMemberItem>) (getIntent().getSerializableExtra("data"));
		if (members != null) {
			adapter = new ActivityMemberCheckAdapter(members);
		} else {
			members = new ArrayList<ActivityMemberItem>();
			adapter = new ActivityMemberCheckAdapter(null);
		}
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void setupTopBar() {
		cancelButton2.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		checkAllButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		listView.setOnItemClickListener(new ActMemberItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_dialog_private_letter_all_check:
			toggleAllCheck();
			break;
		case R.id.tv_dialog_private_letter_delete:
			collectSelected();
			// With nothing selected the id string is empty, so a toast shows and no request is
			// sent.
			if(selectedIds.length() > 0){
				DialogUtil.showProgress(this);
				deleteMembers();
			}else{
				PromptUtils.showShortToast(this, R.string.person_del_null);
			}
			break;
		case R.id.tv_dialog_private_letter_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// request stays null when no delete was started.
		if (request != null) {
			request.cancel(true);
		}
		DialogUtil.dismissProgress();
		super.onDestroy();
	}
}
