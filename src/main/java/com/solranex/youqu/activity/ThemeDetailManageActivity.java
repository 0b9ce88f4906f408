/*
 * Lists the replies from the "data" extra with checkboxes so the user can select some or all and
 * delete them on the server. Each ReplyThemeItem's own check flag is the selection state, and row
 * CheckBoxes are updated to match it. Deleting gathers the checked items into checkedReplies and a
 * comma-separated id string, then posts that string. ThemeDetailDeleteHandler gets the reply along
 * with this activity.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ReplyManageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.ReplyThemeItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 话题详情管理
 */
public class ThemeDetailManageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;
	private ListView listView;
	private TextView selectAllText;
	private TextView deleteText;
	/**
	 * Set to true only when a check shows every reply is selected, and flipped by toggleAll.
	 */
	private boolean allChecked;
	ArrayList<ReplyThemeItem> replies;
	ArrayList<ReplyThemeItem> checkedReplies = new ArrayList<ReplyThemeItem>();
	ReplyManageAdapter replyAdapter;
	/**
	 * Reference time for the adapter, from the "systemTime" extra or the current time when that
	 * extra is missing.
	 */
	private long timestamp;
	private StringBuilder checkedIds = new StringBuilder();

	/**
	 * Flips the tapped reply and its checkbox. On checking, it scans every reply and stops at the
	 * first unchecked one, so allChecked ends true only when all are checked. For example, with 3
	 * replies of which 2 are checked, checking the third sets it true. Unchecking always clears
	 * allChecked.
	 */
	private void toggleItem(View itemView, int position) {
		ReplyThemeItem clickItem = replies.get(position);
		CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb);
		if (!clickItem.isCheck()) {
			cb.setChecked(true);
			clickItem.setCheck(true);
			for (int i = 0; i < replies.size(); i++) {
				if (!replies.get(i).isCheck()) {
					allChecked = false;
					return;
				} else {
					allChecked = true;
				}
			}
		} else {
			allChecked = false;
			cb.setChecked(false);
			clickItem.setCheck(false);
		}
	}

	private void deleteReplies() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("replyThemeIds", checkedIds.toString());
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteReplyThemeByIsi.ihtml", params,
				new ThemeDetailDeleteHandler(this));
	}

	/**
	 * Flips allChecked and applies it to every item. Row checkboxes are found by a tag equal to
	 * the reply id, and any row not found is skipped while its item flag is still set.
	 */
	private void toggleAll() {
		if (replies == null) {
			return;
		}
		allChecked = !allChecked;
		for (int i = 0; i < replies.size(); i++) {
			replies.get(i).setCheck(allChecked);
			CheckBox cb = (CheckBox) listView.findViewWithTag(replies.get(i)
					.getReplyThemeId());
			if (cb != null) {
				cb.setChecked(allChecked);
			}
		}
	}

	/**
	 * Rebuilds both collections from scratch on every call. Checked ids 5, 9 and 12 give "5,9,12".
	 * Nothing checked leaves the string empty, which onClick reports with a toast.
	 */
	private void collectChecked() {
		checkedIds.delete(0, checkedIds.length());
		checkedReplies.clear();
		if (replies == null) {
			return;
		}
		for (int i = 0; i < replies.size(); i++) {
			if (replies.get(i).isCheck()) {
				checkedReplies.add(replies.get(i));
				if (checkedIds.length() == 0) {
					checkedIds.append(replies.get(i).getReplyThemeId() + "");
				} else {
					checkedIds.append("," + replies.get(i).getReplyThemeId());
				}
			}
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_theme_detail_manage);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_reply);

		selectAllText = (TextView) findViewById(R.id.tv_all_check);
		deleteText = (TextView) findViewById(R.id.tv_del);
	}

	@Override
	protected void bindListeners() {
		titleText.setText(R.string.reply_manage_title);
		replies = (ArrayList<ReplyThemeItem>) getIntent()
				.getSerializableExtra("data");
		timestamp = getIntent().getLongExtra("systemTime",
				System.currentTimeMillis());
		// Without "data" no adapter is set. toggleAll and collectChecked then return early because
		// replies is null.
		if (replies != null) {
			replyAdapter = new ReplyManageAdapter(this, replies);
			replyAdapter.setReferenceTime(timestamp);
			listView.setAdapter(replyAdapter);
		}

	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_del:
			collectChecked();
			if (checkedIds.length() > 0) {
				DialogUtil.logInfo("nimei", checkedIds.toString());
				deleteReplies();
			} else {
				PromptUtils.showShortToast(this,
						R.string.reply_del_null);
			}
			break;
		case R.id.tv_all_check:
			toggleAll();
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted down by one before it indexes replies, so position 1 maps to the
		// first reply.
		toggleItem(view, position - 1);
	}

}
