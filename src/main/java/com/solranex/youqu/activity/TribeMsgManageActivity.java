/*
 * Lets the user select category messages and delete them in a single request. The messages arrive
 * as the "data" extra and are displayed by CategoryMessageManageAdapter. An int "flag" extra of 1,
 * 2 or 3 picks one of three mailbox-kind titles; any other value leaves the title unset. Each
 * message's check flag holds the selection: the select-all button flips every flag together, and
 * row taps go to TribeMsgItemClickListener. Pressing delete first collects the checked messages
 * and their comma-joined ids, then posts the ids, and TribeMsgDeleteHandler receives the reply.
 * The back and settings icons are hidden, and the cancel button closes the screen.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CategoryMessageManageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.CategoryMessage;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeMsgManageActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private ImageView setButton;
	private ImageView allCheckButton;
	private ImageView deleteButton;
	private ImageView cancelButton;
	private ListView listView;
	CategoryMessageManageAdapter adapter;
	ArrayList<CategoryMessage> messages;
	/**
	 * Starts as false, so the first select-all press checks every message.
	 */
	boolean allChecked = false;
	private StringBuilder checkedIds = new StringBuilder();
	/**
	 * A new list is created on every collection instead of clearing the old one, so a reference
	 * taken earlier keeps the previous selection.
	 */
	ArrayList<CategoryMessage> checkedMessages;

	/**
	 * Walks messages in order, keeping each checked one and appending its messageId with a comma
	 * before every id except the first. For example, ids 4 and 11 give "4,11".
	 */
	private void collectCheckedMessages() {
		checkedIds.delete(0, checkedIds.length());
		checkedMessages = new ArrayList<CategoryMessage>();
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).isCheck()) {
				checkedMessages.add(messages.get(i));
				if (checkedIds.length() == 0) {
					checkedIds.append(messages.get(i).getMessageId());
				} else {
					checkedIds.append("," + messages.get(i).getMessageId());
				}
			}
		}
	}

	/**
	 * Reads checkedIds directly, so collectCheckedMessages has to run just before this call, as
	 * the delete button does.
	 */
	private void deleteMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(TribeMsgManageActivity.this));
		params.put("token", AppPreferences.getToken(TribeMsgManageActivity.this));
		params.put("messageIds", checkedIds.toString());
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/deleteMessageByIsi.ihtml", params,
				new TribeMsgDeleteHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_friends_msg_manage);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setButton = (ImageView) findViewById(R.id.tv_set);
		listView = (ListView) findViewById(R.id.lv_friends_msg_show);
		allCheckButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
		deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
		cancelButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
		setButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		// A missing flag defaults to 1, the first of the three titles.
		int flag = getIntent().getIntExtra("flag", 1);
		switch (flag) {
		case 1:
			titleView.setText(getResources().getString(R.string.mailbox_kind_tribe));
			break;
		case 2:
			titleView.setText(getResources().getString(R.string.mailbox_kind_act));
			break;
		case 3:
			titleView.setText(getResources().getString(R.string.mailbox_kind_sys));
			break;
		default:
			break;
		}
		// The extra is cast without a check and handed straight to the adapter. The click handling
		// below indexes into this list.
		messages = (ArrayList<CategoryMessage>) getIntent().getSerializableExtra("data");
		adapter = new CategoryMessageManageAdapter(TribeMsgManageActivity.this, messages);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		allCheckButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(new TribeMsgItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_dialog_private_letter_all_check:
			// Every message is flipped, with no exempt item. Visible check boxes are found by a
			// tag equal to the messageId.
			allChecked = !allChecked;
			for (int j = 0; j < messages.size(); j++) {
				messages.get(j).setCheck(allChecked);
				CheckBox cb = (CheckBox) listView.findViewWithTag(messages.get(j).getMessageId());
				if (cb != null) {
					cb.setChecked(allChecked);
				}
			}
			break;
		case R.id.tv_dialog_private_letter_delete:
			collectCheckedMessages();
			// An empty id string means nothing was checked, so only the toast appears.
			if (checkedIds.length() > 0) {
				DialogUtil.logInfo("nimei", "id:" + checkedIds.toString());
				deleteMessages();
			} else {
				PromptUtils.showShortToast(this, R.string.msg_del_null);
			}
			break;
		case R.id.tv_dialog_private_letter_cancel:
			finish();
			break;
		}
	}
}
