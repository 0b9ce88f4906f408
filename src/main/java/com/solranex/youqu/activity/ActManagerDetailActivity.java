/*
 * Loads one activity's details from the server, shows them in editable form, and posts the edited
 * values back. bindListeners requests the details by activityId, and ActManagerDetailSaveHandler
 * handles the reply. The shared GetActivityDetailVO holds the state that views and listeners
 * share. The checkbox and radio listeners, the date picker and the tag dialog write into it
 * directly, while the description, member count, charge and site are copied from their views only
 * in submitActivity. Submitting checks the inputs in order, then either uploads a newly cropped
 * image or saves straight away.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityTagAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.ActivityTagItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetActivityDetailVO;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 活动后台详情
 * 
 * @ClassName: ActManagerDetailActivity
 * 
 */
public class ActManagerDetailActivity extends BaseActivity implements OnCheckedChangeListener {

	/**
	 * 顶栏
	 */
	private TextView tvTitle;
	private ImageView ivBack;

	// 部落名
	private TextView tvTribe;

	// 活动名称
	private TextView tvName;

	// 活动图片
	ImageView ivIcon;

	// 活动标签
	private TextView tvLabel;

	// 活动标签选择
	private View llLabel;

	// 活动详情
	private EditText etDescription;
	// 活动人数限制
	private CheckBox cbLimit;
	private TextView tvMember;
	private View rlMember;
	// 活动人均限制
	private RadioButton rbCostFree;
	private RadioButton rbCostPaid;
	private RadioButton rbCostOther;
	private EditText etRenjun;
	private View rlRenjun;
	// 活动时间
	private TextView tvStartTime;
	private TextView tvEndTime;
	private View rlStartTime;
	private View rlEndTime;
	// 活动地点
	private EditText etSite;
	/**
	 * 完成
	 */
	private TextView tvFinish;

	ActivityTagAdapter tagAdapter;
	private ArrayList<ActivityTagItem> tagItems;
	ImageLoader imageLoader3;

	// 活动详情
	GetActivityDetailVO activity;
	/**
	 * Bottom sheet holding the one date picker, shared by start and end date; pickerMode decides
	 * which of the two a confirm writes.
	 */
	private BottomDialog datePickerDialog;
	private View datePickerView;
	private DatePicker datePicker;
	private TextView tvConfirmDate;
	/**
	 * 0 while the start date is being chosen, 1 for the end date; set by the row clicks and read
	 * when the picker is confirmed.
	 */
	private int pickerMode;
	BottomDialog tagPopup;
	private View labelView;
	private TextView tvConfirmLabel;
	private ListView lvLabel;

	// 人数限制
	private Dialog limitDialog;
	private View ivPlus;
	private View ivMin;
	private EditText etLimitNum;
	private TextView tvConfirmLimit;

	/**
	 * Id of the activity being edited, taken from the intent and sent with the detail request.
	 */
	private String activityId;
	/**
	 * Cropped image returned from the picker screen; it is null until one arrives, and once set it
	 * makes submit start the upload instead of saving directly.
	 */
	private Bitmap bitmap;

	/**
	 * Builds a fresh dialog on every call, so etLimitNum and the other dialog views are rebound
	 * each time; count is the current text of tvMember, so the dialog opens on the value already
	 * shown.
	 */
	private void showLimitDialog(String count) {
		limitDialog = new Dialog(this);
		// The no-title feature must be requested before setContentView, because Android refuses
		// feature requests once content has been added.
		limitDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_act_change_limit, null);
		ivPlus = view.findViewById(R.id.iv_plus);
		ivMin = view.findViewById(R.id.iv_min);
		etLimitNum = (EditText) view.findViewById(R.id.et_limit_num);
		tvConfirmLimit = (TextView) view.findViewById(R.id.tv_confirm_limit);
		etLimitNum.setText(count);
		limitDialog.setContentView(view);
		tvConfirmLimit.setOnClickListener(this);
		ivPlus.setOnClickListener(this);
		ivMin.setOnClickListener(this);
		if (!limitDialog.isShowing()) {
			limitDialog.show();
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_manager_detail);
	}

	/**
	 * 获取活动详细信息
	 */
	private void loadActivityDetail() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		// Sends token, user id and activity id; the reply goes to ActManagerDetailSaveHandler.
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityDetailByIsi.ihtml", params, new ActManagerDetailSaveHandler(this));
	}

	/**
	 * 获取活动标签列表
	 */
	private void loadTagList() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		// The reply goes to ActManagerDetailTagHandler, which is separate from the detail handler.
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityTagListByIsi.ihtml", params, new ActManagerDetailTagHandler(this));
	}

	private void uploadImage() {
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		// The bitmap is turned into bytes and then Base64 text so it can travel as an ordinary
		// form field.
		String imageData = FileUtil.encodeBase64(BitmapUtil.toBytes(bitmap));
		// Unlike the other requests, this one uses plain RequestParams and a base URL read from
		// preferences.
		RequestParams params = new RequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("uploadImg", imageData);
		params.put("moduleName", "activity");
		HttpRequestHelper.post(AppPreferences.getBaseUrl(this) + "uploadSingleImgByIsi.ihtml", params, new ActManagerDetailUploadHandler(this));
	}

	/**
	 * 提交修改后的活动信息
	 */
	final void saveActivity() {
		// Sends every field straight from the VO, so submitActivity must first copy the edited
		// text fields into it; submitType 2 is passed as is.
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("submitType", 2);
		params.put("activityId", activity.getActivityId());
		params.put("universityId", AppPreferences.getUniversityId(ActManagerDetailActivity.this));
		params.put("activityDescribe", activity.getActivityDescribe());
		params.put("activityName", activity.getActivityName());
		params.put("activityTagId", activity.getActivityTagId());
		params.put("activityType", activity.getActivityType());
		params.put("photo", activity.getPhoto());
		params.put("tribeId", activity.getTribeId());
		params.put("cost", activity.getCost());
		params.put("charge", activity.getCharge());
		params.put("isLimit", activity.getIsLimit());
		params.put("number", activity.getNumber());
		// Start and end are sent as decimal strings of their millisecond values.
		params.put("startTime", String.valueOf(activity.getStartTime()));
		params.put("endTime", String.valueOf(activity.getEndTime()));
		params.put("site", activity.getSite());
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/addOrUpdateActivityByIsi.ihtml", params, new ActManagerDetailSuccessHandler(this));
	}

	final void fillViews() {
		if (activity != null) {
			// Type 1 hides the tribe line, and any other type shows it with the tribe name.
			if (activity.getActivityType() != 1) {
				tvTribe.setVisibility(View.VISIBLE);
				tvTribe.setText(getString(R.string.act_manager_detail_tribe, activity.getTribeName()));
			} else {
				tvTribe.setVisibility(View.GONE);
			}
			tvName.setText(getString(R.string.act_manager_detail_name1, activity.getActivityName()));
			imageLoader3.displayImage(activity.getPhoto(), ivIcon);
			tvLabel.setText(activity.getActivityTag());
			etDescription.setText(activity.getActivityDescribe());

			// An isLimit of 0 also resets number to 0, so the VO never keeps a count while the
			// limit is off.
			if (activity.getIsLimit() == 0) {
				// setChecked calls onCheckedChanged only if the state actually changes and
				// setupTopBar has registered the listener; the listener then writes isLimit back
				// and sets rlMember visibility again.
				cbLimit.setChecked(false);
				tvMember.setText("0");
				activity.setNumber(0);
				rlMember.setVisibility(View.GONE);
			} else {
				cbLimit.setChecked(true);
				tvMember.setText(String.valueOf(activity.getNumber()));
				rlMember.setVisibility(View.VISIBLE);
			}

			// Cost 0, 1 and 2 select free, paid and other; any other value leaves the radios as
			// they are. rlRenjun visibility is not set here: it follows from onCheckedChanged when
			// a radio's state changes.
			switch (activity.getCost()) {
			case 0:
				rbCostFree.setChecked(true);
				etRenjun.setText("0");
				break;
			case 1:
				rbCostPaid.setChecked(true);
				etRenjun.setText(String.valueOf(activity.getCharge()));
				break;
			case 2:
				rbCostOther.setChecked(true);
				etRenjun.setText("0");
				break;
			default:
				break;
			}
			tvStartTime.setText(TimeFormat.formatDate(activity.getStartTime(), "yyyy-MM-dd"));
			tvEndTime.setText(TimeFormat.formatDate(activity.getEndTime(), "yyyy-MM-dd"));
			etSite.setText(activity.getSite());
		}
	}

	private void initLabelDialog() {
		labelView = getLayoutInflater().inflate(R.layout.dialog_act_label, null);
		tvConfirmLabel = (TextView) labelView.findViewById(R.id.tv_confirm_label);
		lvLabel = (ListView) labelView.findViewById(R.id.lv_label);

		// The tag list starts empty with position 0 preselected; onClick treats an empty adapter
		// as the sign that tags still need loading.
		tagItems = new ArrayList<ActivityTagItem>();
		tagAdapter = new ActivityTagAdapter(this, tagItems);
		tagAdapter.setSelectedPosition(0);
		lvLabel.setAdapter(tagAdapter);
		tvConfirmLabel.setOnClickListener(this);
		tagPopup = new BottomDialog(this, labelView);
	}

	/**
	 * 提交活动信息
	 */
	private void submitActivity() {
		// 活动详情
		String description = etDescription.getText().toString().trim();
		// The checks run in order, and the first failure shows a toast and stops the submit;
		// fields that passed earlier checks stay written into the VO.
		if (TextUtils.isEmpty(description)) {
			PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.please_complete_info);
		} else {
			activity.setActivityDescribe(description);
			// 人数限制
			if (activity.getIsLimit() == 1) {
				// The count is read from tvMember, which the limit dialog fills without any
				// checks.
				String member = tvMember.getText().toString().trim();
				if (TextUtils.isEmpty(member)) {
					PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.please_complete_info);
					return;
				} else {
					try {
						int memberCount = Integer.valueOf(member);
						// The accepted range is 1 to 9999: "0" and "10000" give the count error,
						// while "abc" fails parsing and gives the other count message.
						if (memberCount <= 0 || memberCount >= 10000) {
							PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_member_count2);
							return;
						}
						activity.setNumber(memberCount);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_member_count1);
						return;
					}
				}
			}

			// 人均限制
			if (activity.getCost() == 1) {
				String renJun = etRenjun.getText().toString().trim();
				if (TextUtils.isEmpty(renJun)) {
					PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.please_complete_info);
					return;
				} else {
					try {
						int costCount = Integer.valueOf(renJun);
						activity.setCharge(costCount);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_renjun);
						return;
					}
				}
			}
			// 时间
			if (activity.getStartTime() == 0 || activity.getEndTime() == 0) {
				PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.please_complete_info);
				return;
			}
			// A start and end on the same day pass, because an end date is stored as the last
			// second of its day.
			if (activity.getEndTime() < activity.getStartTime()) {
				PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_time2);
				return;
			}
			// 地点
			String site = etSite.getText().toString().trim();
			if (TextUtils.isEmpty(site)) {
				PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.please_complete_info);
				return;
			} else {
				activity.setSite(site);

				// With no new image the save goes out directly; otherwise only the upload is
				// started here.
				if (bitmap == null) {
					saveActivity();
				} else {
					uploadImage();
				}
			}

		}
	}

	/**
	 * Opens the picker on today's date whenever the screen is built.
	 */
	private void initDatePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, monthOfYear, dayOfMonth, new ActManagerDatePickerListener(this));
	}

	@Override
	protected void loadData() {
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTribe = (TextView) findViewById(R.id.tv_tribe);
		tvName = (TextView) findViewById(R.id.tv_name);
		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		tvLabel = (TextView) findViewById(R.id.tv_label);
		llLabel = findViewById(R.id.ll_label);
		etDescription = (EditText) findViewById(R.id.et_dsc);
		cbLimit = (CheckBox) findViewById(R.id.cb_limit);
		tvMember = (TextView) findViewById(R.id.tv_member);
		rlMember = findViewById(R.id.rl_member);
		rbCostFree = (RadioButton) findViewById(R.id.rb_yusuan1);
		rbCostPaid = (RadioButton) findViewById(R.id.rb_yusuan2);
		rbCostOther = (RadioButton) findViewById(R.id.rb_yusuan3);
		etRenjun = (EditText) findViewById(R.id.et_renjun);
		rlRenjun = findViewById(R.id.rl_renjun);
		tvStartTime = (TextView) findViewById(R.id.tv_start_time);
		tvEndTime = (TextView) findViewById(R.id.tv_end_time);
		rlStartTime = findViewById(R.id.rl_start_time);
		rlEndTime = findViewById(R.id.rl_end_time);
		etSite = (EditText) findViewById(R.id.et_site);
		tvFinish = (TextView) findViewById(R.id.tv_finish);
		// The date dialog view is inflated once and reused for both start and end.
		datePickerView = getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
		datePicker = (DatePicker) datePickerView.findViewById(R.id.datePicker);
		tvConfirmDate = (TextView) datePickerView.findViewById(R.id.tv_confirm);
		initDatePicker();
		datePickerDialog = new BottomDialog(this, datePickerView);

		// Placeholders shown until the detail reply arrives.
		tvTitle.setText(getString(R.string.act_manager_detail));
		tvName.setText(getString(R.string.act_manager_detail_name1, ""));
		tvTribe.setText(getString(R.string.act_manager_detail_tribe, ""));
		tvMember.setText("0");
		etRenjun.setText("0");
		tvTribe.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		// The VO and the image loader are created here, and fillViews and the listeners depend on
		// both.
		activity = new GetActivityDetailVO();
		activityId = "";
		imageLoader3 = ImageLoader.getInstance();
		Intent i = getIntent();
		if (i != null) {
			// activityId stays an empty string when there is no intent; if the extra is absent,
			// getStringExtra returns null instead.
			activityId = i.getStringExtra("activityId");
		}
		loadActivityDetail();
		initLabelDialog();
	}

	/**
	 * Must run after loadData, since every view it wires is looked up there.
	 */
	@Override
	protected void setupTopBar() {
		ivBack.setOnClickListener(this);
		ivIcon.setOnClickListener(this);
		llLabel.setOnClickListener(this);
		rlMember.setOnClickListener(this);
		rlStartTime.setOnClickListener(this);
		rlEndTime.setOnClickListener(this);
		tvFinish.setOnClickListener(this);
		cbLimit.setOnCheckedChangeListener(this);
		rbCostFree.setOnCheckedChangeListener(this);
		rbCostPaid.setOnCheckedChangeListener(this);
		rbCostOther.setOnCheckedChangeListener(this);
		tvConfirmDate.setOnClickListener(this);
	}

	/**
	 * 图片裁剪完成返回后执行
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code; code 4 carries the cropped image
		// bytes under cutImg.
		switch (resultCode) {
		case 4: {
			byte[] img = data.getByteArrayExtra("cutImg");
			if (img != null) {
				// Only the preview changes now; the upload waits for submit.
				bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				ivIcon.setImageBitmap(bitmap);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checkbox maps to isLimit 1 or 0, and the three cost radios set cost 0, 1 or 2, with
		// only paid showing the per-person row. An unchecked radio is ignored because the newly
		// checked one reports its own change.
		switch (buttonView.getId()) {
		case R.id.cb_limit:
			if (isChecked) {
				rlMember.setVisibility(View.VISIBLE);
				activity.setIsLimit(1);
			} else {
				rlMember.setVisibility(View.GONE);
				activity.setIsLimit(0);
			}
			break;
		case R.id.rb_yusuan1:
			if (isChecked) {
				rlRenjun.setVisibility(View.GONE);
				activity.setCost(0);
			}
			break;
		case R.id.rb_yusuan2:
			if (isChecked) {
				rlRenjun.setVisibility(View.VISIBLE);
				activity.setCost(1);
			}
			break;
		case R.id.rb_yusuan3:
			if (isChecked) {
				rlRenjun.setVisibility(View.GONE);
				activity.setCost(2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_icon:
			Intent intent = new Intent(this, ChooseSinglePicActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_label:
			// Tags are fetched on the first click and later clicks reuse the filled adapter; the
			// first click shows no popup here, since the reply goes to ActManagerDetailTagHandler.
			if (tagAdapter.getCount() > 0) {
				tagPopup.showAtBottom();
			} else {
				loadTagList();
			}
			break;
		case R.id.tv_finish:
			submitActivity();
			break;

		case R.id.tv_confirm_label:
			// If no tag is selected, the previous tag stays in the VO and on screen.
			tagPopup.dismiss();
			ActivityTagItem tag = tagAdapter.getSelectedTag();
			if (tag != null) {
				activity.setActivityTag(tag.getTagName());
				activity.setActivityTagId(tag.getActivityTagId());
				tvLabel.setText(tag.getTagName());
			}
			break;
		case R.id.rl_start_time:
			pickerMode = 0;
			datePickerDialog.showAtBottom();
			break;
		case R.id.tv_confirm:
			datePickerDialog.dismiss();
			// Builds midnight of the chosen day in the device time zone.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, datePicker.getYear());
			c.set(Calendar.MONTH, datePicker.getMonth());
			c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			if (pickerMode == 0) {
				activity.setStartTime(c.getTimeInMillis());
				tvStartTime.setText(TimeFormat.formatCalendar(c, "yyyy-MM-dd"));
			} else {
				// The end time is pushed to 23:59:59 of the chosen day: midnight plus 86,400,000
				// ms minus 1,000 ms.
				activity.setEndTime(c.getTimeInMillis() + 24 * 3600 * 1000 - 1000);
				tvEndTime.setText(TimeFormat.formatCalendar(c, "yyyy-MM-dd"));
			}
			break;
		case R.id.rl_end_time:
			pickerMode = 1;
			datePickerDialog.showAtBottom();
			break;

		/**
		 * 人数限制
		 */
		case R.id.iv_min:
			try {
				// There are no bounds here, so the count can go to 0 or below; submitActivity
				// enforces the range of 1 to 9999.
				int numMin = Integer.parseInt(etLimitNum.getText().toString()) - 1;
				etLimitNum.setText(String.valueOf(numMin));
			} catch (NumberFormatException e) {
				PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_member_count1);
			}
			break;
		case R.id.iv_plus:
			try {
				int numPlus = Integer.parseInt(etLimitNum.getText().toString()) + 1;
				etLimitNum.setText(String.valueOf(numPlus));
			} catch (NumberFormatException e) {
				PromptUtils.showShortToast(ActManagerDetailActivity.this, R.string.act_create_error_member_count1);
			}
			break;
		case R.id.rl_member:
			showLimitDialog(tvMember.getText().toString());
			break;
		case R.id.tv_confirm_limit:
			limitDialog.dismiss();
			// The typed text is copied as is and is parsed only on submit.
			tvMember.setText(etLimitNum.getText());

			break;
		default:
			break;
		}
	}

}
