/*
 * Builds a search form from three bottom-dialog pickers (kind, status, label) and a name field,
 * then opens a result screen with the choices. The kind and status lists are fixed and built
 * locally. The label list starts with only an "all" entry and is meant to grow through loadTags,
 * whose response goes to ActSearchTagHandler. Each picker's confirm button copies its adapter's
 * selection into the matching text view. submitSearch reads the adapters directly, not the
 * selected* fields, and picks the target screen and extra keys from the intent's toWhere value.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityTagAdapter;
import com.solranex.youqu.adapter.SingleChoiceAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.ActivityTagItem;
import com.solranex.youqu.model.CommonCheckItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class ActSearchActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private ImageView backButton;
	private TextView titleView, kindText, statusText, labelText;
	private EditText nameEdit;
	private TextView confirmButton;
	private View kindLayout, statusLayout, labelLayout;

	/**
	 * The kind picker is this dialog wrapping kindView, whose list shows kinds through
	 * kindAdapter; the status and label pickers below follow the same pattern.
	 */
	private BottomDialog kindPopup;
	private View kindView;
	private ImageView kindConfirm;
	private ListView kindList;
	private ArrayList<CommonCheckItem> kinds;
	private SingleChoiceAdapter kindAdapter;
	/**
	 * Set only when the kind picker is confirmed, and used there to update kindText.
	 */
	private CommonCheckItem selectedKind;

	private BottomDialog statusPopup;
	private View statusView;
	private TextView statusConfirm;
	private ListView statusList;
	private ArrayList<CommonCheckItem> statuses;
	private SingleChoiceAdapter statusAdapter;
	private CommonCheckItem selectedStatus;

	BottomDialog labelPopup;
	private View labelView;
	private TextView labelConfirm;
	private ListView labelList;
	private ArrayList<ActivityTagItem> labels;
	ActivityTagAdapter labelAdapter;
	private ActivityTagItem selectedLabel;

	/**
	 * Required by the interface; check changes are not acted on.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * Shows a progress dialog and posts the stored token and user id to request the tag list. The
	 * response is handled by ActSearchTagHandler.
	 */
	private void loadTags() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token",AppPreferences.getToken(this));
		params.put("userId",AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityTagListByIsi.ihtml", params,
				new ActSearchTagHandler(this));
	}

	private void initKindDialog() {
		kindView = getLayoutInflater().inflate(R.layout.dialog_act_kind,
				null);
		kindConfirm = (ImageView) kindView
				.findViewById(R.id.tv_confirm_kind);
		kindList = (ListView) kindView.findViewById(R.id.lv_kind);
		kinds = new ArrayList<CommonCheckItem>();
		// Each entry pairs a display string with an int, starting at 0 for the all entry.
		kinds.add(new CommonCheckItem(getString(R.string.all), 0));
		kinds.add(new CommonCheckItem(getString(R.string.act_kind_geren),
				1));
		kinds.add(new CommonCheckItem(
				getString(R.string.act_kind_shetuanbuluo), 2));
		kinds.add(new CommonCheckItem(
				getString(R.string.act_kind_xiaofangbuluo), 3));
		kinds.add(new CommonCheckItem(
				getString(R.string.act_kind_guanfangbuluo), 4));
		kinds.add(new CommonCheckItem(
				getString(R.string.act_kind_yuanshibuluo), 5));
		kindAdapter = new SingleChoiceAdapter(this, kinds);
		// Preselecting position 0, the all entry, keeps the picker in line with kindText, which
		// loadData sets to all.
		kindAdapter.setSelectedPosition(0);
		kindList.setAdapter(kindAdapter);
		kindConfirm.setOnClickListener(this);
		kindPopup = new BottomDialog(this, kindView);
	}

	private void initStatusDialog(){
		statusView = getLayoutInflater().inflate(R.layout.dialog_act_status,null);
		statusConfirm = (TextView) statusView.findViewById(R.id.tv_confirm_status);
		statusList = (ListView) statusView.findViewById(R.id.lv_status);
		statuses = new ArrayList<CommonCheckItem>();
		// Four fixed entries in the same style as the kind list, with the all entry at 0
		// preselected below.
		statuses.add(new CommonCheckItem(getString(R.string.all),0));
		statuses.add(new CommonCheckItem(getString(R.string.act_status_mujizhong),1));
		statuses.add(new CommonCheckItem(getString(R.string.act_status_jinxingzhong),2));
		statuses.add(new CommonCheckItem(getString(R.string.act_status_yijieshu),3));
		statusAdapter = new SingleChoiceAdapter(this, statuses);
		statusAdapter.setSelectedPosition(0);
		statusList.setAdapter(statusAdapter);
		statusConfirm.setOnClickListener(this);
		statusPopup = new BottomDialog(this, statusView);
	}

	private void initLabelDialog(){
		labelView = getLayoutInflater().inflate(R.layout.dialog_act_label,null);
		labelConfirm = (TextView) labelView.findViewById(R.id.tv_confirm_label);
		labelList = (ListView) labelView.findViewById(R.id.lv_label);
		labels = new ArrayList<ActivityTagItem>();
		// Until tags are added, this is the only entry, and onClick relies on that count to choose
		// between fetching and showing the picker.
		ActivityTagItem all = new ActivityTagItem();
		all.setActivityTagId("");
		all.setChecked(true);
		all.setTagName(getString(R.string.all));
		labels.add(all);
		labelAdapter = new ActivityTagAdapter(this, labels);
		labelAdapter.setSelectedPosition(0);
		labelList.setAdapter(labelAdapter);
		labelConfirm.setOnClickListener(this);
		labelPopup = new BottomDialog(this, labelView);
	}
	
	/**
	 * Builds the outgoing bundle from each adapter's current selection and the trimmed name. With
	 * toWhere 1 or missing, it opens ActSearchResultActivity using keys activityType,
	 * activityStatus, activityTag and activityName under extra "bundle", and this screen stays
	 * open. With 2, it opens ActManagerActivity using keys kind, status, label and name under
	 * extra "result", then finishes. Any other value does nothing.
	 */
	private void submitSearch(){
		// 1: 活动列表搜索, 2: 我的活动搜索
		switch(getIntent().getIntExtra("toWhere", 1)){
		case 1:
			Intent intent = new Intent(this,ActSearchResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("activityType", kindAdapter.getSelectedItem());
			bundle.putSerializable("activityStatus", statusAdapter.getSelectedItem());
			bundle.putSerializable("activityTag", labelAdapter.getSelectedTag());
			bundle.putString("activityName", nameEdit.getText().toString().trim());
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			break;
		case 2:
			Intent intent2 = new Intent(this,ActManagerActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("kind", kindAdapter.getSelectedItem());
			bundle2.putSerializable("status", statusAdapter.getSelectedItem());
			bundle2.putSerializable("label", labelAdapter.getSelectedTag());
			bundle2.putString("name", nameEdit.getText().toString().trim());
			intent2.putExtra("result", bundle2);
			startActivity(intent2);
			finish();
			break;
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_search);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		kindText = (TextView) findViewById(R.id.tv_kind);
		statusText = (TextView) findViewById(R.id.tv_status);
		labelText = (TextView) findViewById(R.id.tv_label);
		nameEdit = (EditText) findViewById(R.id.et_name);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		kindLayout = findViewById(R.id.ll_kind);
		statusLayout = findViewById(R.id.ll_status);
		labelLayout = findViewById(R.id.ll_label);
		// All three pickers start at their all entry, so the labels start as all too.
		titleView.setText(getString(R.string.act_search));
		kindText.setText(getString(R.string.all));
		statusText.setText(getString(R.string.all));
		labelText.setText(getString(R.string.all));
	}
	

	@Override
	protected void bindListeners() {
		initKindDialog();
		initStatusDialog();
		initLabelDialog();
		// Cleared after the dialogs are built; only the confirm buttons set them again.
		selectedKind = null;
		selectedStatus = null;
		selectedLabel = null;
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		kindLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		labelLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			submitSearch();
			break;
		case R.id.ll_label:
			// More than one entry means tags were already added after all, so the picker opens.
			// Otherwise the tags are fetched and no picker opens in this branch.
			if(labelAdapter.getCount() > 1){
				labelPopup.showDialog();
			}else{
				loadTags();
			}
			break;
		case R.id.ll_kind:
			kindPopup.showDialog();
			break;
		case R.id.ll_status:
			statusPopup.showDialog();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_confirm_kind:
			// The dialog is dismissed first. A null selection leaves the shown text unchanged.
			kindPopup.dismiss();
			selectedKind = kindAdapter.getSelectedItem();
			if(selectedKind != null){
				kindText.setText(selectedKind.getContent());
			}
			break;
		case R.id.tv_confirm_label:
			labelPopup.dismiss();
			// The label adapter reports its choice through getSelectedTag rather than
			// getSelectedItem.
			selectedLabel = labelAdapter.getSelectedTag();
			if(selectedLabel != null){
				labelText.setText(selectedLabel.getTagName());
			}
			break;
		case R.id.tv_confirm_status:
			statusPopup.dismiss();
			selectedStatus = statusAdapter.getSelectedItem();
			if(selectedStatus != null){
				statusText.setText(selectedStatus.getContent());
			}
			break;
		}
	}
}
