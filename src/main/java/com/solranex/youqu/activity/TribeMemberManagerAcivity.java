/*
 * Lets the user check tribe members and delete the checked ones in a single request. The member
 * list arrives as the "data" extra and is displayed by TribeMemberManageAdapter; row taps go to
 * TribeMemberItemClickListener. toggleItemCheck, the select-all button and the delete button all
 * read and write the checked flag stored on each TribeMemberItem, so that flag holds the
 * selection. Pressing delete first rebuilds checkedMembers and the comma-joined checkedIds from
 * those flags, then posts the ids, and TribeMemberDeleteHandler receives the reply. The back and
 * cancel buttons both close the screen.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeMemberManageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeMemberManagerAcivity extends BaseActivity {

	private View backView;
	private TextView titleView;
	private ImageView setView;
	private ListView listView;
	private ImageView deleteButton;
	private ImageView allCheckButton;
	private ImageView cancelButton;
	TribeMemberManageAdapter adapter;
	ArrayList<TribeMemberItem> members;
	/**
	 * Records whether every member is checked. The select-all button flips this value, so it has
	 * to match the item flags, or the next press does the opposite of what the user sees.
	 */
	private boolean allChecked = false;
	/**
	 * Rebuilt from scratch on every delete press. It holds the same item objects as members.
	 */
	ArrayList<TribeMemberItem> checkedMembers = new ArrayList<TribeMemberItem>();
	/**
	 * A reused buffer of comma-separated tribeMemberId values, cleared at the start of each
	 * collection.
	 */
	private StringBuilder checkedIds = new StringBuilder();

	/**
	 * Flips one row's check state on both the CheckBox found in the row view and the model item.
	 * When checking, it rescans the list and sets allChecked to true only if every item is now
	 * checked; for example, checking the last of three unchecked rows leaves allChecked true.
	 * Unchecking always clears allChecked. The position must be a direct index into members,
	 * because no header offset is applied here.
	 */
	void toggleItemCheck(View view, int position) {
		TribeMemberItem tmi = members.get(position);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
		if (!tmi.isChecked()) {
			cb.setChecked(true);
			tmi.setChecked(true);
			for (int i = 0; i < members.size(); i++) {
				if (!members.get(i).isChecked()) {
					allChecked = false;
					break;
				} else {
					allChecked = true;
				}
			}
		} else {
			allChecked = false;
			cb.setChecked(false);
			tmi.setChecked(false);
		}
	}

	/**
	 * ids is the comma-joined string built by collectCheckedIds. The handler is given this
	 * activity so it can act on the reply.
	 */
	private void deleteMembers(String ids) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("tribeMemberIds", ids);
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/deleteTribeMemberByIsi.ihtml", params,
				new TribeMemberDeleteHandler(this));
	}

	/**
	 * Flips allChecked and applies the new value to every member except the one whose userId
	 * equals its createUserId. It then updates each visible CheckBox, found by its userId tag, to
	 * match the model. Rows without a visible view only have their model flag changed.
	 */
	private void toggleAllChecked() {
		allChecked = !allChecked;
		for (int i = 0; i < members.size(); i++) {
			TribeMemberItem tmi = members.get(i);
			// the tribe's creator is never checked
			if (!tmi.getUserId().equals(tmi.getCreateUserId())) {
				members.get(i).setChecked(allChecked);
			}
			CheckBox cb = (CheckBox) listView.findViewWithTag(members.get(i).getUserId());
			if (cb != null) {
				cb.setChecked(members.get(i).isChecked());
			}
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_member_list);
	}

	@Override
	protected void loadData() {
		backView = findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setView = (ImageView) findViewById(R.id.tv_set);
		listView = (ListView) findViewById(R.id.lv_friends_manager);
		deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
		allCheckButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
		cancelButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.tribe_detail_member2);
		setView.setVisibility(View.GONE);
		backView.setVisibility(View.GONE);
		// Unchecked cast of the serializable extra. If the extra is missing, no adapter is set and
		// members stays null.
		members = (ArrayList<TribeMemberItem>) getIntent().getSerializableExtra("data");
		if (members != null) {
			adapter = new TribeMemberManageAdapter(members);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		allCheckButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		setView.setOnClickListener(this);
		listView.setOnItemClickListener(new TribeMemberItemClickListener(this));
	}

	private void collectCheckedIds() {
		// Both the buffer and the list are cleared first, so a repeated delete press doesn't carry
		// ids from an earlier selection.
		checkedIds.delete(0, checkedIds.length());
		checkedMembers.clear();
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).isChecked()) {
				checkedMembers.add(members.get(i));
				// A comma goes before every id except the first, so ids 7, 9 and 12 produce
				// "7,9,12".
				if (checkedIds.length() == 0) {
					checkedIds.append(members.get(i).getTribeMemberId());
				} else {
					checkedIds.append("," + members.get(i).getTribeMemberId());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_private_letter_all_check:
			toggleAllChecked();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_dialog_private_letter_delete:
			collectCheckedIds();
			// If nothing is checked the buffer is empty, so a toast is shown and no request is
			// sent.
			if (checkedIds.length() > 0) {
				deleteMembers(checkedIds.toString());
			} else {

				PromptUtils.showShortToast(this, R.string.person_del_null);
			}
			break;
		case R.id.tv_dialog_private_letter_cancel:
			finish();
			break;
		}
	}
}
