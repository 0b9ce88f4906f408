/*
 * Screen for selecting and deleting tribe themes passed in through the launching intent. The list
 * arrives as a serializable extra named data and is shown through TribeThemeManageAdapter,
 * together with a system time taken from the intent. Each theme carries its own check flag.
 * Tapping a row or the select-all button updates those flags and the matching CheckBox views.
 * Delete gathers the checked IDs into a comma-separated string and posts it with the stored user
 * ID and token; cancel closes the screen.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeThemeManageAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeThemeManageActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private ImageView backButton, deleteButton, selectAllButton, cancelButton9;
	
	private TextView titleView, setButton;
	
	/**
	 * themeItems is set only from the intent in bindListeners. selectedItems starts empty and is
	 * refilled on each delete tap.
	 */
	ArrayList<TribeThemeItem> themeItems,selectedItems = new ArrayList<TribeThemeItem>();
	
	TribeThemeManageAdapter adapter;
	
	private ListView themeListView;
	
	/**
	 * Tracks whether every theme is checked, so the select-all button can act as a toggle.
	 */
	private boolean allChecked;

	/**
	 * Rebuilt by collectSelected before each delete request, so it never carries IDs from an
	 * earlier attempt.
	 */
	private StringBuilder selectedIds = new StringBuilder();
	
	private long systemTime;
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_theme_manage);
	}
	
	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setButton = (TextView) findViewById(R.id.tv_set); 
		themeListView = (ListView) findViewById(R.id.lv_theme);
		deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
		selectAllButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
		cancelButton9 = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
		backButton.setVisibility(View.GONE);

	}

	@Override
	protected void bindListeners() {
		titleView.setText(getString(R.string.tribe_detail_jiaoliuqu));
		themeItems = (ArrayList<TribeThemeItem>) this.getIntent().getSerializableExtra("data");
		// Falls back to the current clock when the launching intent carries no systemTime.
		systemTime = this.getIntent().getLongExtra("systemTime", System.currentTimeMillis());
		adapter = new TribeThemeManageAdapter(TribeThemeManageActivity.this, themeItems);
		adapter.setSystemTime(systemTime);
		themeListView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		cancelButton9.setOnClickListener(this);
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		themeListView.setOnItemClickListener(this);
	}
	
	private void deleteThemes() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("themeIds", selectedIds.toString());
		params.put("userId", AppPreferences.getUserId(MyApplication
				.getInstance()));
		params.put("token", AppPreferences.getToken(MyApplication
				.getInstance()));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteTribeThemeByIsi.ihtml", params, new TribeThemeDeleteHandler(TribeThemeManageActivity.this));
	}
	
	private void toggleAll() {
		allChecked = !allChecked;
		for(int i = 0; i < themeItems.size(); i++){
			themeItems.get(i).setCheck(allChecked);
			// A null result means no view with that tag is currently in the list, so only the
			// model flag changes for that item.
			CheckBox cb = (CheckBox) themeListView.findViewWithTag(themeItems.get(i).getTribeThemeID());
			if (cb != null) {
				cb.setChecked(allChecked);
			}
		}
	}

	private void toggleItemCheck(View view, int position) {
		TribeThemeItem item = themeItems.get(position);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
		// On check, allChecked ends true only if the scan finds no unchecked item; with three
		// themes of which one is still unchecked, it ends false. Unchecking always clears it.
		if(!item.isCheck()){
			cb.setChecked(true);
			item.setCheck(true);
			for(int i = 0; i < themeItems.size(); i++){
				if(!themeItems.get(i).isCheck()){
					allChecked = false;
					return;
				} else {
					allChecked = true;
				}
			}
		}else{
			allChecked = false;
			cb.setChecked(false);
			item.setCheck(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_private_letter_all_check://全选
			toggleAll();
			break;
		case R.id.tv_dialog_private_letter_cancel://取消
			finish();
			break;
		case R.id.tv_dialog_private_letter_delete://删除
			collectSelected();
			// An empty ID string means nothing is checked, so no request is sent and a toast is
			// shown instead.
			if(selectedIds.length() > 0){
				DialogUtil.logInfo("nimei", selectedIds.toString());
				deleteThemes();
			}else{
				PromptUtils.showShortToast(this, R.string.theme_del_null);
			}
			break;
		default:
			break;
		}
	}

	private void collectSelected() {
		selectedIds.delete(0, selectedIds.length());
		selectedItems.clear();
		for (int i = 0; i < themeItems.size(); i++) {
			if (themeItems.get(i).isCheck()) {
				selectedItems.add(themeItems.get(i));
				// The first ID is appended bare and later ones with a leading comma, so IDs 5, 8
				// and 9 give 5,8,9.
				if (selectedIds.length() == 0) {
					selectedIds.append(themeItems.get(i).getTribeThemeID());
				} else {
					selectedIds.append("," + themeItems.get(i)
							.getTribeThemeID());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_theme:
			toggleItemCheck(view, position);
			break;
		default:
			break;
		}	
	}
}
