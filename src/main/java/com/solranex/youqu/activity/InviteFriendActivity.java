/*
 * Lets the user pick friends to invite to a target given by the "receiveId" and "receiveType"
 * extras. bindListeners requests the friend list at once, and InviteFriendListHandler receives the
 * reply. Rows are checked one at a time or all together, and each friend's checked flag lives on
 * its UserFriendItem. Tapping invite joins the checked user ids and posts them, and
 * InviteFriendInviteHandler receives that reply.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FriendListAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.UserFriendItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class InviteFriendActivity extends BaseActivity {

	private View backView;
	private TextView titleView;
	private ListView listView;
	private ImageView checkAllView;
	private ImageView inviteView;

	/**
	 * Flipped by toggleAll, recomputed by toggleItem when a row is checked, and cleared when a row
	 * is unchecked.
	 */
	private boolean allChecked = false;
	/**
	 * Reused buffer that holds the comma-joined ids of the checked friends. It is rebuilt on each
	 * invite tap.
	 */
	private StringBuilder checkedIds = new StringBuilder();

	ArrayList<UserFriendItem> friendItems;
	FriendListAdapter friendAdapter;

	TextView topView;
	String receiveId;
	int receiveType;
	boolean fromFinish;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_invite_friend);
	}

	@Override
	protected void loadData() {
		backView = findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_invite_friend);
		checkAllView = (ImageView) findViewById(R.id.tv_all_check);
		inviteView = (ImageView) findViewById(R.id.tv_invite);
		topView = (TextView) findViewById(R.id.tv_top);
	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.invite_friend_title);
		Intent intent = getIntent();
		receiveId = intent.getStringExtra("receiveId");
		// Defaults to 0 when the extra is absent.
		receiveType = intent.getIntExtra("receiveType", 0);
		fromFinish = intent.getBooleanExtra("isFromFinish", false);
		ArrayList<UserFriendItem> list = new ArrayList<>();
		// The list starts empty, and friends arrive only after the request in loadFriends returns.
		friendAdapter = new FriendListAdapter(this, list);
		listView.setAdapter(friendAdapter);
		loadFriends();
	}

	@Override
	protected void setupTopBar() {
		inviteView.setOnClickListener(this);
		checkAllView.setOnClickListener(this);
		backView.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggleItem(view, position);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_invite:
				collectCheckedIds();
				// Nothing is sent when no friend is checked. A toast asks the user to choose
				// instead.
				if (checkedIds.length() > 0) {
					inviteFriends();
				} else {
					PromptUtils.showShortToast(InviteFriendActivity.this, R.string.invite_friend_null);
				}
				break;
			case R.id.iv_back:
				this.finish();
				break;
			case R.id.tv_all_check:
				toggleAll();
				break;
			default:
				break;
		}
	}

	/**
	 * Checking a row rescans the whole list. With three friends and two already checked, checking
	 * the third finds every item checked, so allChecked becomes true. Any unchecked item breaks
	 * the loop with false. Unchecking needs no scan, because one unchecked friend means not all
	 * are checked.
	 */
	void toggleItem(View view, int position) {
		UserFriendItem friendItem = friendItems.get(position);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
		if (!friendItem.isChecked()) {
			cb.setChecked(true);
			friendItem.setChecked(true);
			for (int i = 0; i < friendItems.size(); i++) {
				if (!friendItems.get(i).isChecked()) {
					allChecked = false;
					break;
				} else {
					allChecked = true;
				}
			}
		} else {
			allChecked = false;
			cb.setChecked(false);
			friendItem.setChecked(false);
		}
	}

	/**
	 * Sets every item's flag to the new state. Only rows the list has currently built hold a
	 * CheckBox found by the user-id tag. A null lookup is skipped, and the item flag still records
	 * the state.
	 */
	private void toggleAll() {
		allChecked = !allChecked;
		for (int i = 0; i < friendItems.size(); i++) {
			friendItems.get(i).setChecked(allChecked);
			CheckBox cb = (CheckBox) listView.findViewWithTag(friendItems.get(i).getUserId());
			if (cb != null) {
				cb.setChecked(allChecked);
			}
		}
	}

	private void collectCheckedIds() {
		// The buffer is cleared first so ids from an earlier tap are not repeated.
		checkedIds.delete(0, checkedIds.length());
		for (int i = 0; i < friendItems.size(); i++) {
			if (friendItems.get(i).isChecked()) {
				// A comma goes only before the second and later ids. Checked users 5 and 9 give
				// "5,9", and no checked users give an empty string.
				if (checkedIds.length() == 0) {
					checkedIds.append(friendItems.get(i).getUserId());
				} else {
					checkedIds.append("," + friendItems.get(i).getUserId());
				}
			}
		}
	}

	private void loadFriends() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		// The invite target is sent along with the session values.
		params.put("receiveType", receiveType);
		params.put("receiveId", receiveId);

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserFriendListByIsi.ihtml", params, new InviteFriendListHandler(this));
	}

	/**
	 * Posts the session values, the joined ids and the target. This method opens the progress
	 * dialog but does not close it.
	 */
	private void inviteFriends() {
		DialogUtil.logInfo("invite", "receiveUserIds:" + checkedIds.toString());
		DialogUtil.logInfo("invite", "receiveType:" + receiveType);
		DialogUtil.logInfo("invite", "receiveId:" + receiveId);
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("receiveUserIds", checkedIds.toString());
		params.put("receiveType", receiveType);
		params.put("receiveId", receiveId);

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/InviteFriendByIsi.ihtml", params, new InviteFriendInviteHandler(this));
	}
}
