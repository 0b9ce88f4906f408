/*
 * Lets the user report content or a user. It loads the report reasons from the server and shows
 * them in a list framed by a header and a footer; the footer holds the description box. It then
 * submits the chosen reason together with the text. What is being reported comes from the
 * launching intent's "module", "infoId" and "userId" extras, read in bindListeners. Both requests
 * carry the stored token and user id, and each reply goes to its own handler object.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ReportReasonAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.ReportTypeItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class ReportActivity extends BaseActivity {

	private ImageView backView;// 返回
	private TextView titleView;// 标题
	private ListView reasonList;
	private EditText explainInput;// 举报描述输入框
	private TextView commitView;// 提交

	/**
	 * Holds the reason rows and the current selection that submitReport reads.
	 */
	ReportReasonAdapter reasonAdapter;
	private int reportModule;// 举报模块，由启动时传入
	private String infoId;// 被举报信息的id
	private String userId;// 被举报的用户Id

	/**
	 * 点击提交按钮：提交举报
	 */
	private void submitReport() {
		// Validation runs before the progress dialog, so a missing reason or an empty description
		// only produces a toast.
		ReportTypeItem reportItem = reasonAdapter.getSelectedItem();
		if (reportItem == null) {
			PromptUtils.showShortToast(this, R.string.report_error_reason);
			return;
		}

		String explain = explainInput.getText().toString().trim();
		// A description made only of whitespace trims to empty and is rejected.
		if (TextUtils.isEmpty(explain)) {
			PromptUtils.showShortToast(this, R.string.report_error_explain);
			return;
		}

		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("reportTypeId", reportItem.getReportTypeId());
		params.put("detail", explain);
		// reportModule is 0 when the launching intent has no "module" extra. infoId and userId are
		// null when their extras are absent.
		params.put("reportModule", reportModule);
		params.put("relationInfoId", infoId);
		params.put("relationUserId", userId);
		params.put("universityId", AppPreferences.getUniversityId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/reportByIsi.ihtml", params,
				new ReportSubmitHandler(this));
	}

	/**
	 * 获取举报类型列表
	 */
	private void loadReportTypes() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getReportTypeListByIsi.ihtml",
				params, new ReportTypeListHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_report);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backView = (ImageView) findViewById(R.id.iv_back);
		reasonList = (ListView) findViewById(R.id.lv_reasons);
		commitView = (TextView) findViewById(R.id.tv_commit);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent. The description field lives in the footer, so it has to be
		// found through footerView rather than through the activity's findViewById.
		View headerView = inflater.inflate(R.layout.header_report, null);
		View footerView = inflater.inflate(R.layout.footer_report, null);
		explainInput = (EditText) footerView.findViewById(R.id.et_explain);
		// Header and footer are added here, before bindListeners sets the adapter, because older
		// ListView versions require that order.
		reasonList.addHeaderView(headerView);
		reasonList.addFooterView(footerView);

		titleView.setText(getString(R.string.report_report));
	}

	@Override
	protected void bindListeners() {
		// Starts with no data, so the list shows only its header and footer until the type request
		// returns.
		reasonAdapter = new ReportReasonAdapter(this, null);
		reasonList.setAdapter(reasonAdapter);

		Intent intent = getIntent();
		reportModule = intent.getIntExtra("module", 0);
		infoId = intent.getStringExtra("infoId");
		userId = intent.getStringExtra("userId");

		loadReportTypes();
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		commitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_commit:
			submitReport();
			break;
		default:
			break;
		}
	}
}
