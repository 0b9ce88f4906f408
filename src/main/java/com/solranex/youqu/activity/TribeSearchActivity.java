/*
 * Collects tribe search criteria, a free-text name and one kind chosen from a bottom dialog, and
 * sends them on to the next screen. initKindDialog builds the kind dialog once, with six
 * CommonCheckItem entries whose ids run from 0 to 5. SingleChoiceAdapter holds the selection,
 * which starts at the "all" entry. Confirming the dialog copies the selected label into kindView.
 * The main confirm button runs search, which opens TribeSearchResultActivity with the criteria,
 * or, when the intent's toWhere is 2, sends them to TribeManagerActivity and finishes.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.SingleChoiceAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.CommonCheckItem;

import java.util.ArrayList;

public class TribeSearchActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private TextView kindView;
	private EditText nameEdit;
	private ImageView confirmButton;
	private View kindLayout;
	private View kindDialogView;
	private ListView kindList;
	BottomDialog kindDialog;
	private ArrayList<CommonCheckItem> kindItems;
	private SingleChoiceAdapter kindAdapter;
	private ImageView confirmKindButton;

	/**
	 * The dialog's confirm button also uses this activity's onClick, where its id is handled
	 * separately from the main confirm button. Position 0 is preselected, so the "all" item, with
	 * id 0, is selected before the dialog is ever shown.
	 */
	private void initKindDialog() {
		kindDialogView = getLayoutInflater().inflate(R.layout.dialog_act_kind, null);
		confirmKindButton = (ImageView) kindDialogView.findViewById(R.id.tv_confirm_kind);
		kindList = (ListView) kindDialogView.findViewById(R.id.lv_kind);
		kindItems = new ArrayList<CommonCheckItem>();
		// Each item carries its id, and TribeSearchResultActivity later sends the selected item's
		// id as tribeType.
		kindItems.add(new CommonCheckItem(getString(R.string.all), 0));
		kindItems.add(new CommonCheckItem(getString(R.string.tribe_search_kind_geren), 1));
		kindItems.add(new CommonCheckItem(getString(R.string.tribe_search_kind_shetuan), 2));
		kindItems.add(new CommonCheckItem(getString(R.string.tribe_search_kind_xiaofang), 3));
		kindItems.add(new CommonCheckItem(getString(R.string.tribe_search_kind_guanfang), 4));
		kindItems.add(new CommonCheckItem(getString(R.string.tribe_search_kind_yuanshi), 5));
		kindAdapter = new SingleChoiceAdapter(this, kindItems);
		kindAdapter.setSelectedPosition(0);
		kindList.setAdapter(kindAdapter);
		confirmKindButton.setOnClickListener(this);
		kindDialog = new BottomDialog(TribeSearchActivity.this, kindDialogView);
	}

	private void search() {
		// 1: show search results, 2: return the criteria to the tribe manager
		int toWhere = getIntent().getIntExtra("toWhere", 1);
		switch (toWhere) {
		case 1:
			Intent it = new Intent(TribeSearchActivity.this, TribeSearchResultActivity.class);
			Bundle bundle = new Bundle();
			String name = nameEdit.getText().toString().trim();
			name = TextUtils.isEmpty(name) ? "" : name;
			// The whole selected item goes into the bundle, so the result screen can show its
			// label and send its id.
			bundle.putSerializable("tribeType", kindAdapter.getSelectedItem());
			bundle.putString("tribeName", name);
			it.putExtra("bundle", bundle);
			startActivity(it);
			break;
		case 2:
			// Route 2 returns the criteria under different keys, "kind" and "name" inside a
			// "result" bundle. It then finishes this screen, so pressing back does not return
			// here.
			Intent it1 = new Intent(TribeSearchActivity.this, TribeManagerActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("kind", kindAdapter.getSelectedItem());
			data.putString("name", nameEdit.getText().toString().trim());
			it1.putExtra("result", data);
			startActivity(it1);
			finish();
			break;
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_search);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		kindView = (TextView) findViewById(R.id.tv_kind);
		nameEdit = (EditText) findViewById(R.id.et_name);
		confirmButton = (ImageView) findViewById(R.id.tv_confirm);
		kindLayout = findViewById(R.id.ll_kind);
		// The dialog is built here, so kindAdapter exists before any click can reach onClick.
		initKindDialog();
		titleView.setText(getString(R.string.tribe_search));
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		kindLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_confirm:
			search();
			break;
		case R.id.ll_kind:
			kindDialog.showDialog();
			break;
		// Closing the dialog keeps the adapter's selection. Only the visible label is updated, and
		// only when an item is selected.
		case R.id.tv_confirm_kind:
			kindDialog.dismiss();
			CommonCheckItem item = kindAdapter.getSelectedItem();
			if (item != null) {
				kindView.setText(item.getContent());
			}
			break;
		default:
			break;
		}
	}
}
