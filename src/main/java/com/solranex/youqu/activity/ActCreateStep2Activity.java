/*
 * Collects the second step of creating an activity: the attendee limit, the cost option with a
 * per-person charge, the start and end days and the site, then uploads the photo and submits
 * everything. loadData finds the views, bindListeners resets the form fields, and setupTopBar
 * attaches listeners. The check box and radio callbacks keep isLimit and costType in step with the
 * widgets. One date dialog serves both the start and end rows, and dateType records which of them
 * the confirm button writes. Pressing next runs validateInput, which stops at the first bad field
 * with a toast and otherwise calls uploadPhoto. submitActivity sends the same fields plus extras
 * from the intent's bundle.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;

import java.util.Calendar;

public class ActCreateStep2Activity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	// 头部
	private ImageView ivBack;
	private TextView tvTitle;
	// 人数限制
	private CheckBox cbLimit;
	/**
	 * Rebuilt on every showLimitDialog call, so limitDialog, ivPlus, ivMin, etLimitNum and
	 * tvConfirmLimit always point into the most recently opened dialog.
	 */
	private Dialog limitDialog;
	private View ivPlus, ivMin;
	private EditText etLimitNum;
	private TextView tvConfirmLimit, tvLimitNum;
	private View rlMember; // 点击弹出框
	// 费用
	private RadioButton rbYusuan1, rbYusuan2, rbYusuan3;
	private View rlRenjun; // 人均花销的布局
	private EditText etRenjun;
	// 开始时间
	private View rlStart;
	private TextView tvStart;
	// 结束时间
	private View rlOver;
	private TextView tvOver;
	// 手动选择时间
	private int dateType; // 0表示开始时间，1表示结束时间
	/**
	 * Bottom sheet wrapping datePickerView; the start and end rows share it.
	 */
	private BottomDialog datePickerDialog;
	private View datePickerView;
	private TextView tvConfirmDate;
	private DatePicker datePicker;
	// 活动地点
	private EditText etLocation;
	// 底部按钮
	private TextView tvLast, tvNext;
	// 上传的信息
	private int isLimit; // 0表示不限，1表示限制
	private int memberCount; // 人数限制
	/**
	 * Starts at 1, which matches rbYusuan2 being the option checked by default.
	 */
	private int costType; // 费用类型，0、1、2对应三个预算选项，1时需填写人均花销
	private int charge; // 人均花费
	/**
	 * Zero means the day has not been picked yet, and validateInput rejects zero for both times.
	 */
	private long startTime; // 开始时间，毫秒
	private long endTime; // 结束时间，毫秒
	private String site; // 活动地点
	// Intent传递过来的数据
	Bundle intentBundle;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_create_setp2);
	}

	/**
	 * Runs after setupViews, since it looks views up in the layout set there; the date dialog
	 * content is inflated once here and reused for both dates.
	 */
	@Override
	protected void loadData() {
		// 头部布局
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// 限制人数
		cbLimit = (CheckBox) findViewById(R.id.cb_limit);
		rlMember = findViewById(R.id.rl_member);
		rlRenjun = findViewById(R.id.rl_renjun);
		tvLimitNum = (TextView) findViewById(R.id.tv_limit_num);
		// 费用
		rbYusuan1 = (RadioButton) findViewById(R.id.rb_yusuan1);
		rbYusuan2 = (RadioButton) findViewById(R.id.rb_yusuan2);
		rbYusuan3 = (RadioButton) findViewById(R.id.rb_yusuan3);
		etRenjun = (EditText) findViewById(R.id.et_renjun);
		// 时间
		tvStart = (TextView) findViewById(R.id.tv_start);
		tvOver = (TextView) findViewById(R.id.tv_over);
		// 活动地点
		etLocation = (EditText) findViewById(R.id.et_location);
		// 底部按钮
		tvLast = (TextView) findViewById(R.id.tv_last);
		tvNext = (TextView) findViewById(R.id.tv_next);
		// 时间选择框
		rlStart = findViewById(R.id.rl_start);
		rlOver = findViewById(R.id.rl_over);
		datePickerView = getLayoutInflater().inflate(R.layout.dialog_datepicker,
				null);
		datePicker = (DatePicker) datePickerView
				.findViewById(R.id.datePicker);
		tvConfirmDate = (TextView) datePickerView
				.findViewById(R.id.tv_confirm);
		// Must come after datePicker is assigned above, because it initialises that picker.
		initDatePicker();
		datePickerDialog = new BottomDialog(ActCreateStep2Activity.this,
				datePickerView);
		// 设置初始值
		tvTitle.setText("活动细节");
		// The limit label starts at "0", so enabling the limit without changing it fails the
		// member-count check in validateInput.
		tvLimitNum.setText("0");
		etRenjun.setText("0");
		cbLimit.setChecked(false);
		rbYusuan2.setChecked(true);
	}

	@Override
	protected void bindListeners() {
		// The intent must carry this bundle, because uploadPhoto and submitActivity read the photo
		// and first-step fields from it.
		intentBundle = getIntent().getBundleExtra("bundle");
		// 数据的初始化
		dateType = -1;
		isLimit = 0;
		memberCount = 0;
		// Matches rbYusuan2, which loadData leaves checked.
		costType = 1;
		charge = 0;
		startTime = 0;
		endTime = 0;
		site = null;
	}

	/**
	 * Uses views found in loadData. Because the listeners are attached before these two calls,
	 * checking cbLimit fires onCheckedChanged when its state actually changes, showing rlMember
	 * and setting isLimit to 1. rbYusuan2 is already checked, so it fires no callback and costType
	 * keeps its default.
	 */
	@Override
	protected void setupTopBar() {
		// 设置监听
		ivBack.setOnClickListener(this);
		tvLast.setOnClickListener(this);
		tvNext.setOnClickListener(this);
		tvConfirmDate.setOnClickListener(this);
		rlStart.setOnClickListener(this);
		rlOver.setOnClickListener(this);
		cbLimit.setOnCheckedChangeListener(this);
		rbYusuan1.setOnCheckedChangeListener(this);
		rbYusuan2.setOnCheckedChangeListener(this);
		rbYusuan3.setOnCheckedChangeListener(this);
		rlMember.setOnClickListener(this);
		cbLimit.setChecked(true);
		rbYusuan2.setChecked(true);
	}

	/**
	 * 弹出修改人数的dialog
	 * 
	 * @param limitStr
	 *            初始的人数信息
	 */
	private void showLimitDialog(String limitStr) {
		// A new dialog is built each time. requestFeature has to run before setContentView,
		// because Android rejects feature requests once content has been added.
		limitDialog = new Dialog(ActCreateStep2Activity.this);
		limitDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View dialogView = LayoutInflater.from(ActCreateStep2Activity.this)
				.inflate(R.layout.dialog_act_change_limit, null);
		ivPlus = dialogView.findViewById(R.id.iv_plus);
		ivMin = dialogView.findViewById(R.id.iv_min);
		etLimitNum = (EditText) dialogView.findViewById(R.id.et_limit_num);
		tvConfirmLimit = (TextView) dialogView
				.findViewById(R.id.tv_confirm_limit);
		// Seeds the editor with the current label, so reopening the dialog continues from the last
		// confirmed value.
		etLimitNum.setText(limitStr);
		limitDialog.setContentView(dialogView);
		// 监听事件
		tvConfirmLimit.setOnClickListener(this);
		ivPlus.setOnClickListener(this);
		ivMin.setOnClickListener(this);
		// 展示dialog
		if (!limitDialog.isShowing()) {
			limitDialog.show();
		}
	}

	/**
	 * datePicker的初始化工作
	 */
	private void initDatePicker() {
		// The picker opens on today's date in the device time zone.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day, new ActCreateDateChangedListener(
				ActCreateStep2Activity.this));
	}

	/**
	 * 进行按键输入是合法性验证方法,若合法，在各自的输入数据里加上数据
	 */
	private void validateInput() {
		/**
		 * 是否限制数量
		 */
		if (cbLimit.isChecked()) {
			isLimit = 1;
			// Reads the label that tv_confirm_limit updates, not the dialog's edit text, so an
			// edit that was never confirmed is ignored.
			String countStr = tvLimitNum.getText().toString().trim();
			if (TextUtils.isEmpty(countStr)) {
				PromptUtils.showShortToast(ActCreateStep2Activity.this,
						R.string.please_complete_info);
				return;
			}
			try {
				memberCount = Integer.valueOf(countStr);// 转成整型
				// Accepts 1 to 9999. For example, "0" and "10000" show the count2 message, and
				// "abc" throws and shows the count1 message.
				if (memberCount <= 0 || memberCount >= 10000) {
					PromptUtils.showShortToast(ActCreateStep2Activity.this,
							R.string.act_create_error_member_count2);
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				PromptUtils.showShortToast(ActCreateStep2Activity.this,
						R.string.act_create_error_member_count1);
				return;
			}
		} else {
			isLimit = 0;
			memberCount = 0;
		}
		/**
		 * 费用
		 */
		if (costType == 1) {
			// The charge is only parsed for option 1. "12.5" or a value beyond int range makes
			// Integer.valueOf throw, which shows the renjun error.
			String renjunStr = etRenjun.getText().toString().trim();
			if (TextUtils.isEmpty(renjunStr)) {
				PromptUtils.showShortToast(ActCreateStep2Activity.this,
						R.string.please_complete_info);
				return;
			}
			try {
				charge = Integer.valueOf(renjunStr);// 转成整型
			} catch (NumberFormatException e) {
				e.printStackTrace();
				PromptUtils.showShortToast(ActCreateStep2Activity.this,
						R.string.act_create_error_renjun);
				return;
			}
		} else {
			// The other two cost options always send a charge of 0.
			charge = 0;
		}
		/**
		 * 时间
		 */
		if (startTime == 0 || endTime == 0) {
			// A zero time means that row's date was never confirmed.
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.please_complete_info);
			return;
		}
		// 判断时间的合法性
		Calendar now = Calendar.getInstance();
		// Builds today's midnight; milliseconds are left as they are.
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		// The one-second slack lets a start day of today pass: it is today's midnight plus a few
		// stray milliseconds. A start of yesterday lands a full day earlier and is rejected.
		if (startTime < (now.getTimeInMillis() - 1000)) {
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.act_create_error_time1);
			return;
		}
		// Start and end on the same day pass, because the end time sits in the last second of its
		// day.
		if (endTime < startTime) {
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.act_create_error_time2);
			return;
		}
		/**
		 * 活动地点
		 */
		site = etLocation.getText().toString().trim();
		// Only when every check, this one included, passes does the flow reach uploadPhoto.
		if (TextUtils.isEmpty(site)) {
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.please_complete_info);
			return;
		}

		// 上传活动图片
		uploadPhoto();
	}

	/**
	 * 上传照片到服务器
	 */
	private void uploadPhoto() {
		// When offline, only a toast is shown and nothing is sent.
		if (!NetworkUtil.isNetworkAvailable(ActCreateStep2Activity.this)) {
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(ActCreateStep2Activity.this, false,
					R.string.progress_posting);
			// The "photo" string from the bundle is decoded to a bitmap, compressed to bytes and
			// Base64-encoded into the uploadImg field.
			Bitmap bm = BitmapUtil.decodeBitmap(intentBundle.getString("photo"),
					ActCreateStep2Activity.this);
			byte[] compressToBytes = BitmapUtil.compressToBytes(bm);
			String encodeBase64 = FileUtil.encodeBase64(compressToBytes);
			com.loopj.android.http.RequestParams publishParams = new com.loopj.android.http.RequestParams();
			publishParams.put("token",
					AppPreferences.getToken(ActCreateStep2Activity.this));
			publishParams.put("userId",
					AppPreferences.getUserId(ActCreateStep2Activity.this));
			publishParams.put("uploadImg", encodeBase64);
			publishParams.put("moduleName", "activity");
			// The upload address is the image server prefix stored in AppPreferences followed by
			// the endpoint name.
			String uploadImgUrl = AppPreferences
					.getImgServer(ActCreateStep2Activity.this)
					+ "uploadSingleImgByIsi.ihtml";
			// The response is handled by UploadImageHandler, which receives this activity.
			HttpRequestHelper.post(uploadImgUrl, publishParams,
					new UploadImageHandler(ActCreateStep2Activity.this));
		}
	}

	/**
	 * 提交活动的相关信息
	 */
	final void submitActivity() {
		// 提交表单数据
		if (!NetworkUtil.isNetworkAvailable(ActCreateStep2Activity.this)) {
			PromptUtils.showShortToast(ActCreateStep2Activity.this,
					R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(ActCreateStep2Activity.this, false,
					R.string.progress_posting);
			EncryptedRequestParams formData = new EncryptedRequestParams();
			formData.put("token",
					AppPreferences.getToken(ActCreateStep2Activity.this));
			formData.put("userId",
					AppPreferences.getUserId(ActCreateStep2Activity.this));
			formData.put("submitType", 1);
			formData.put("activityId", "");// 活动Id
			formData.put("universityId",
					AppPreferences.getUniversityId(ActCreateStep2Activity.this));// 大学ID
			formData.put("activityDescribe",
					intentBundle.getString("activityDescribe"));// 活动描述
			formData.put("activityName", intentBundle.getString("activityName"));// 活动名称
			formData.put("activityTagId",
					intentBundle.getString("activityTagId"));// 活动标签id
			formData.put("activityType",
					intentBundle.getString("activityType"));// 活动类型
			formData.put("photo", intentBundle.getString("photo"));// 活动图片
			formData.put("tribeId", intentBundle.getString("tribeId"));// 圈子Id
			formData.put("cost", costType);// 费用类型
			formData.put("charge", charge);// 人均花销
			formData.put("isLimit", isLimit);// 是否限制人数（0不限/1限制人数）
			formData.put("number", memberCount);// 限制人数(如不限人数,则设为0)
			// Both times are sent as decimal strings of epoch milliseconds.
			formData.put("startTime", String.valueOf(startTime));// 活动开始时间（毫秒）
			formData.put("endTime", String.valueOf(endTime));// 活动结束时间（毫秒）
			formData.put("site", site);// 活动地点
			// Unlike the image upload, this endpoint is a fixed string and is not built from
			// AppPreferences.
			String submitUrl = "http://203.0.113.10:8080/youqu/addOrUpdateActivityByIsi.ihtml";
			HttpRequestHelper.post(submitUrl, formData,
					new ActCreateSubmitHandler(ActCreateStep2Activity.this));
		}
	}

	/**
	 * Handles the main screen, the limit dialog and the date dialog, which all register this
	 * activity as their click listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_min:
			// An empty field counts as 0, so "5" becomes "4" and an empty field becomes "-1".
			// There is no lower bound here; validateInput rejects values of 0 or less.
			int curNum = TextUtils.isEmpty(etLimitNum.getText()) ? 0
					: Integer.parseInt(etLimitNum.getText().toString());
			etLimitNum.setText(String.valueOf(curNum - 1));
			break;
		case R.id.iv_plus:
			curNum = TextUtils.isEmpty(etLimitNum.getText()) ? 0
					: Integer.parseInt(etLimitNum.getText().toString());
			etLimitNum.setText(String.valueOf(curNum + 1));
			break;
		case R.id.tv_confirm_limit:
			limitDialog.dismiss();
			// Copies the edited count into tvLimitNum, which is the value validateInput reads.
			tvLimitNum.setText(etLimitNum.getText());
			break;
		case R.id.rl_member:
			showLimitDialog(tvLimitNum.getText().toString());
			break;
		case R.id.rl_start:
			// Tells the tv_confirm case to write the start time.
			dateType = 0;
			datePickerDialog.showDialog();
			break;
		case R.id.rl_over:
			dateType = 1;
			datePickerDialog.showDialog();
			break;
		case R.id.tv_confirm:
			datePickerDialog.dismiss();
			// Starts from the current time so the time zone applies, then replaces the date with
			// the picked day at 00:00:00.
			Calendar tempData = Calendar.getInstance();
			tempData.set(Calendar.YEAR, datePicker.getYear());
			tempData.set(Calendar.MONTH, datePicker.getMonth());
			tempData.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
			tempData.set(Calendar.HOUR_OF_DAY, 0);
			tempData.set(Calendar.MINUTE, 0);
			tempData.set(Calendar.SECOND, 0);
			if (dateType == 0) {
				// 开始时间
				startTime = tempData.getTimeInMillis();
				tvStart.setText(TimeFormat.formatCalendar(tempData,
						"yyyy-MM-dd"));
			} else {
				// 结束时间
				endTime = tempData.getTimeInMillis() + 86400000 - 1000;
				tvOver.setText(TimeFormat.formatCalendar(tempData, "yyyy-MM-dd"));
			}
			break;
		case R.id.tv_last:
			finish();
			break;
		case R.id.tv_next:
			// Validation leads straight into uploading, so each tap on next can start a new
			// upload.
			validateInput();
			break;
		default:
			break;
		}
	}

	/**
	 * One callback serves cbLimit and all three radio buttons, told apart by view id.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_limit:
			if (isChecked) {
				rlMember.setVisibility(View.VISIBLE);
				isLimit = 1;// 限制人数
			} else {
				rlMember.setVisibility(View.GONE);
				isLimit = 0;// 不限人数
			}
			break;
		case R.id.rb_yusuan1:
			// Radios act only when checked, because unchecking the previous choice fires this
			// callback too.
			if (isChecked) {
				rlRenjun.setVisibility(View.GONE);
				costType = 0;
			}
			break;
		case R.id.rb_yusuan2:
			if (isChecked) {
				rlRenjun.setVisibility(View.VISIBLE);
				costType = 1;// 需填写人均花销
			}
			break;
		case R.id.rb_yusuan3:
			if (isChecked) {
				rlRenjun.setVisibility(View.GONE);
				costType = 2;
			}
			break;
		default:
			break;
		}
	}
}
