/*
 * Final registration step: the user picks recommended tribes for their university, then the
 * account is created from everything gathered in the forwarded bundle plus the checked tribe ids.
 * On start it builds the adapter, requests the tribe list over the network and finishes the login
 * screen and the earlier registration screens. TribeAdapter holds the check state. This activity
 * toggles that state and keeps the select-all icon and each row's check icon in step with it.
 */
package com.solranex.youqu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.TribeItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class RegisterStep4Activity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ImageView backView;// 返回
	private TextView titleView;// 标题
	private ListView tribeGrid;// 部落Grid
	private TextView checkAllView;// 全选
	private TextView nextView;// 下一步

	TribeAdapter tribeAdapter;
	Bundle bundle;

	/**
	 * Select-all toggle state, flipped only by the select-all label.
	 */
	private boolean checkAll;

	/**
	 * Sets btn_checkbox2 as the right-hand drawable of the select-all label when true, and
	 * btn_checkbox1 otherwise.
	 */
	private void updateCheckAllIcon(boolean allchecked) {
		if (allchecked) {
			checkAllView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.btn_checkbox2, 0);
		} else {
			checkAllView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.btn_checkbox1, 0);
		}
	}

	/**
	 * 计算Grid子项宽度
	 */
	private int calcItemWidth() {
		// Takes the screen width, subtracts both side paddings and both margins, and splits the
		// rest over three columns with integer division. For example, a width of 1080 px with 20
		// px padding and 10 px margin gives 1080 - 40 - 20 = 1020, so each item is 340 px.
		int gridWidth = ScreenUtil.getScreenWidth(this)
				- getResources().getDimensionPixelSize(
						R.dimen.tribe_grid_horizontal) * 2
				- getResources().getDimensionPixelSize(
						R.dimen.tribe_grid_margin) * 2;
		return gridWidth / 3; // 3列
	}

	/**
	 * 加载部落数据
	 */
	private void loadTribes() {
		// Without a connection it only shows a toast and returns, so no progress dialog appears
		// and the list stays empty.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		// The tribe list is requested for the universityId carried in the bundle from earlier
		// screens.
		params.put("universityId", bundle.getString("universityId"));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getOriginalTribeListByIsi.ihtml",
				params, new OriginalTribeHandler(this));
	}

	/**
	 * 注册用户
	 */
	private void registerUser() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		// Every user field comes from the bundle built across the registration screens; this step
		// adds only the checked tribe ids.
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userPassword", bundle.getString("userPassword"));
		params.put("gender", bundle.getInt("gender"));
		params.put("nickname", bundle.getString("nickname"));
		params.put("openId", bundle.getString("openId"));
		params.put("telephone", bundle.getString("telephone"));
		params.put("tribeId", tribeAdapter.getCheckedIds());
		params.put("type", bundle.getInt("type"));
		params.put("universityId", bundle.getString("universityId"));
		// The bundle key is "schoolYear", but the server parameter is named "schoolTime".
		params.put("schoolTime", bundle.getString("schoolYear"));
		Log.i("test", "URL_REGISTER tribeId:" + tribeAdapter.getCheckedIds());
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/registerByIsi.ihtml", params,
				new RegisterResultHandler(this));
	}

	/**
	 * 完成前面的页面
	 */
	private void finishPreviousActivities() {
		// Earlier screens are looked up by class-name string in the application's activity
		// registry. Any of them may already be gone, so each lookup is null-checked before
		// finishing.
		MyApplication application = (MyApplication) getApplication();
		BaseActivity act = (BaseActivity) application.findActivity("LoginActivity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep1Activity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep2Activity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep3Activity");
		if (act != null) {
			act.finish();
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_register_step4);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backView = (ImageView) findViewById(R.id.iv_back);
		tribeGrid = (ListView) findViewById(R.id.gv_tribe);
		checkAllView = (TextView) findViewById(R.id.tv_checkall);
		nextView = (TextView) findViewById(R.id.tv_next);

		titleView.setText("部落推荐");
	}

	@Override
	protected void bindListeners() {
		ArrayList<TribeItem> tribeList = new ArrayList<TribeItem>();
		// The adapter starts with an empty list. The item width is computed here so cells fit
		// three to a row.
		tribeAdapter = new TribeAdapter(this, tribeList, calcItemWidth());
		tribeGrid.setAdapter(tribeAdapter);
		// The bundle must be read before loadTribes, which needs its universityId.
		bundle = getIntent().getBundleExtra("bundle");
		checkAll = false;
		loadTribes();
		// The login screen and registration steps 1 to 3 are finished as soon as this step starts.
		finishPreviousActivities();
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		checkAllView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		tribeGrid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_next:
			registerUser();
			break;
		case R.id.tv_checkall:
			// Flips the field, then applies the new value to every adapter item and to the
			// select-all icon.
			checkAll = !checkAll;
			tribeAdapter.setAllChecked(checkAll);
			updateCheckAllIcon(checkAll);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from the tribe list are handled.
		if (parent.getId() == R.id.gv_tribe) {
			// The row's own check icon is updated directly, so the change shows without the list
			// being redrawn.
			ImageView checkView = (ImageView) view
					.findViewById(R.id.iv_tribe_check);
			boolean checked = !tribeAdapter.isItemChecked(position);
			tribeAdapter.setItemChecked(position, checked);
			if (checked) {
				checkView.setImageResource(R.drawable.btn_checkbox2);
				// Checking an item may complete the set, so the select-all icon asks the adapter.
				// Unchecking any item always shows the select-all icon as unchecked.
				updateCheckAllIcon(tribeAdapter.isAllChecked());
			} else {
				checkView.setImageResource(R.drawable.btn_checkbox1);
				updateCheckAllIcon(false);
			}
		}
	}
}
