/*
 * Edits the signed-in user's own profile: nickname, real name, school year, department, age,
 * signature and head photo. Initial values come from a serialized UserInfoVO in the launching
 * intent, and three bottom dialogs built afterwards offer the age, school-year and department
 * choices. Saving takes one of two paths. If a cropped photo came back from the picker, it is
 * Base64-encoded and uploaded first; otherwise updateUserInfo posts the fields at once with the
 * existing photo address or a default one. uploadHandle holds whichever request is in flight, so
 * back navigation can cancel it and close the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.DepartmentAdapter;
import com.solranex.youqu.adapter.SingleTextAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.DepartmentItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 个人资料设置
 * 
 */
public class PersonInfoSetActivity extends BaseActivity {

	private TextView sexView;
	private EditText signatureEdit, departEdit, nicknameEdit, realNameEdit;
	private TextView schoolView;
	EditText schoolYearEdit, ageEdit;
	private ImageView iconView;
	/**
	 * Shared by the photo upload and the profile update. Only the most recent handle is kept, and
	 * cancelUpload acts on that one.
	 */
	private com.loopj.android.http.RequestHandle uploadHandle;

	/**
	 * Set only from a crop result in onActivityResult. When it is non-null and not recycled,
	 * saving uploads it instead of posting the profile directly.
	 */
	private Bitmap headBitmap;

	private TextView fixView;

	/**
	 * Filled from the edit boxes when the save button is tapped, and read by updateUserInfo.
	 * departmentId is the exception: it also comes from the intent and from the department dialog.
	 * Before any save tap the other fields are still null.
	 */
	private String realName, schoolYear, departmentId, age;
	String nickname, signature;

	private ListView schoolYearList;
	BottomDialog schoolYearDialog;
	BottomDialog ageDialog;

	ArrayList<String> schoolYears;
	ArrayList<String> ages;
	private UserInfoVO userInfo;

	/**
	 * Shows a non-cancelable progress dialog, then posts the encoded image with module "head" to
	 * the image-server address kept in preferences. This method does not itself call
	 * updateUserInfo.
	 */
	private void uploadHeadPhoto(String encoded) {

		DialogUtil.showProgress(this, false, R.string.progress_getting);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));
		params.put("uploadImg", encoded);
		params.put("moduleName", "head");
		uploadHandle = HttpRequestHelper
				.post(AppPreferences.getImgServer(PersonInfoSetActivity.this)
						+ "uploadSingleImgByIsi.ihtml", params,
						new PersonInfoSetUploadHandler(this));

	}

	/**
	 * Package-visible, unlike uploadHeadPhoto. It posts every captured field in one request and
	 * stores its handle in uploadHandle, replacing any earlier handle.
	 */
	final void updateUserInfo(String urlString) {
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));

		params.put("nickname", nickname);
		params.put("name", realName);
		params.put("headPhoto", urlString);
		params.put("schoolTime", schoolYear);
		params.put("departmentId", departmentId);
		params.put("signature", signature);
		params.put("age", age);
		
		uploadHandle = HttpRequestHelper
				.post("http://203.0.113.10:8080/youqu/updateUserInfoByIsi.ihtml", params,
						new PersonInfoSetSaveHandler(PersonInfoSetActivity.this,
								urlString));
	}

	private void saveProfile() {
		// Three cases. A usable new bitmap goes through the upload. Otherwise the existing
		// head-photo address is reused. With no userInfo, or an empty address, a fixed default
		// address is sent, so headPhoto is never empty in this path.
		if (headBitmap != null && !headBitmap.isRecycled()) {
			Log.i("nimei", "bitmap is not null");
			uploadHeadPhoto(FileUtil.encodeBase64(BitmapUtil
					.toBytes(headBitmap)));
		} else {
			if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadPhoto())) {
				updateUserInfo("http://default.com");
			} else {
				updateUserInfo(userInfo.getHeadPhoto());
			}
		}

	}

	/**
	 * Cancels the pending request, if any, with interruption allowed, and dismisses the progress
	 * dialog even when no request was running.
	 */
	private void cancelUpload() {
		if (uploadHandle != null) {
			uploadHandle.cancel(true);
		}
		DialogUtil.dismissProgress();
	}

	private DepartmentItem selectedDepartment;

	/**
	 * Asks for the departments of the university id stored in preferences. The handler receives
	 * this activity; this method neither fills universityAdapter nor shows universityDialog
	 * itself.
	 */
	private void loadDepartments() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("universityId", AppPreferences.getUniversityId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getDepartmentListByIsi.ihtml", params,
				new PersonInfoSetDepartmentHandler(this));
	}

	DepartmentAdapter universityAdapter;
	private ListView universityList;
	private TextView confirmUniversityView;

	/**
	 * The adapter starts with no data. The confirm view sends its click to this activity's
	 * onClick, which reads the adapter's selected department.
	 */
	private void initUniversityDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.dialog_university_choose, null);
		universityList = (ListView) view.findViewById(R.id.lv_university);
		confirmUniversityView = (TextView) view
				.findViewById(R.id.tv_confirm_university);
		confirmUniversityView.setOnClickListener(this);
		universityAdapter = new DepartmentAdapter(this, null);
		universityList.setAdapter(universityAdapter);
		universityDialog = new BottomDialog(this, view);

	}

	BottomDialog universityDialog;

	private void initSchoolYearDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.bottom_dialog_school_time, null);
		schoolYearList = (ListView) view.findViewById(R.id.lv_school_time);
		schoolYearDialog = new BottomDialog(this, view);

		schoolYears = new ArrayList<String>();

		// Offers ten years ending at a base year, newest first: with base Y the list runs Y, Y-1 …
		// Y-9. The base is the device clock's year, replaced by the year of userInfo's system time
		// when userInfo is present. That replacement is why bindListeners builds this dialog after
		// reading userInfo.
		int currentYear = Integer.parseInt(TimeFormat.formatDate(
				System.currentTimeMillis(), "yyyy"));
		if (userInfo != null) {
			currentYear = Integer.parseInt((TimeFormat.formatDate(
					userInfo.getSystemTime(), "yyyy")));
		}
		for (int i = 0; i < 10; i++) {
			schoolYears.add(String.valueOf(currentYear - i));
		}

		SingleTextAdapter schoolYearAdapter = new SingleTextAdapter(this,
				schoolYears);

		schoolYearList.setAdapter(schoolYearAdapter);
		schoolYearList
				.setOnItemClickListener(new PersonInfoSetSchoolClickListener(
						this));
	}

	private void initAgeDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.bottom_dialog_school_time, null);
		// Reuses the school-time layout and the schoolYearList field. Each dialog keeps its own
		// inflated list, but bindListeners calls this before initSchoolYearDialog, so the field
		// ends up pointing at the school-year list.
		schoolYearList = (ListView) view.findViewById(R.id.lv_school_time);
		ageDialog = new BottomDialog(this, view);

		ages = new ArrayList<String>();

		// Builds 46 entries from i + 15: i = 0 gives "15" and i = 45 gives "60".
		for (int i = 0; i < 46; i++) {
			ages.add(i + 15 + "");
		}

		SingleTextAdapter ageAdapter = new SingleTextAdapter(this, ages);

		schoolYearList.setAdapter(ageAdapter);
		schoolYearList
				.setOnItemClickListener(new PersonInfoSetItemClickListener(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_account_info);
	}

	@Override
	protected void loadData() {
		initTopBarViews();
		iconView = (ImageView) findViewById(R.id.iv_account_info_icon);
		nicknameEdit = (EditText) findViewById(R.id.et_account_info_nickname);
		realNameEdit = (EditText) findViewById(R.id.et_account_info_realname);
		sexView = (TextView) findViewById(R.id.tv_account_info_sex);
		schoolView = (TextView) findViewById(R.id.et_account_info_school);
		schoolYearEdit = (EditText) findViewById(R.id.et_account_info_school_year);
		departEdit = (EditText) findViewById(R.id.et_account_info_depart);
		signatureEdit = (EditText) findViewById(R.id.et_account_info_signature);
		ageEdit = (EditText) findViewById(R.id.et_account_info_age);
		fixView = (TextView) findViewById(R.id.tv_account_info_fix);

	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText(R.string.account_person_info_title);
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);
		// Without this extra every box stays blank and departmentId stays null, but the three
		// dialogs are still built below.
		userInfo = (UserInfoVO) getIntent().getSerializableExtra("userInfo");

		if (userInfo != null) {
			nicknameEdit.setText(userInfo.getNickname());
			realNameEdit.setText(userInfo.getName());
			// A signature equal to the default is kept out of the edit box. Because an empty box
			// turns back into the default on save, the default survives an edit unchanged.
			if (!PersonInfoActivity.defaultSign.equals(userInfo.getSignature())) {
				signatureEdit.setText(userInfo.getSignature());
			}

			// Gender 1 and 2 set both the icon and the text. Any other value gets the icon used
			// for case 2 and leaves the text as it was.
			switch (userInfo.getGender()) {
			case 1:
				sexView.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.icon_sex_boy), null, null, null);
				sexView.setText("男");
				break;
			case 2:
				sexView.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.icon_sex_gril), null, null,
						null);
				sexView.setText("女");
				break;
			default:
				sexView.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.icon_sex_gril), null, null,
						null);
				break;
			}

			imageLoader.displayImage(userInfo.getHeadPhoto(), iconView,
					AppState.headDisplayOptions);

			if (!TextUtils.isEmpty(userInfo.getUniversityName())) {
				schoolView.setText(userInfo.getUniversityName());
			}

			if (!TextUtils.isEmpty(userInfo.getSchoolTime())) {
				schoolYearEdit.setText(userInfo.getSchoolTime());
			}

			if (!TextUtils.isEmpty(userInfo.getDepartmentName())) {
				departEdit.setText(userInfo.getDepartmentName());
			}
			departmentId = userInfo.getDepartmentId();
			ageEdit.setText(userInfo.getAge());

			// Overrides the earlier school-year assignment, so the box ends with either the stored
			// school time or PersonInfoActivity's current year.
			if (TextUtils.isEmpty(userInfo.getSchoolTime())) {
				schoolYearEdit.setText(PersonInfoActivity.currentYear);
			} else {
				schoolYearEdit.setText(userInfo.getSchoolTime());
			}

			departmentId = userInfo.getDepartmentId();
			// Expects a non-null department id here. The name is also written whenever the id
			// differs from "-1", even if the empty-name check above skipped it.
			if (!departmentId.equals("-1")) {
				departEdit.setText(userInfo.getDepartmentName());
			}
		}
		// Built after userInfo is read, so the school-year list can take its base year from the
		// server time.
		initAgeDialog();
		initSchoolYearDialog();
		initUniversityDialog();
	}

	@Override
	protected void setupTopBar() {

		cancelButton.setOnClickListener(this);
		iconView.setOnClickListener(this);
		schoolView.setOnClickListener(this);
		schoolYearEdit.setOnClickListener(this);
		departEdit.setOnClickListener(this);
		ageEdit.setOnClickListener(this);
		fixView.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 4 is handled, whatever the requestCode. The cropped image bytes arrive
		// under "cutImg"; if that array is missing, the current photo and headBitmap stay
		// untouched.
		switch (resultCode) {
		case 4:
			byte[] imgBytes = data.getByteArrayExtra("cutImg");
			if (imgBytes != null) {
				headBitmap = BitmapFactory.decodeByteArray(imgBytes, 0,
						imgBytes.length);
				iconView.setImageBitmap(headBitmap);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Cancels any pending upload or update before leaving, so the progress dialog is not left
		// open.
		cancelUpload();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_account_info_icon:
			// The chosen and cropped photo comes back through onActivityResult.
			startActivityForResult(new Intent(this, ChooseSinglePicActivity.class), 0);
			break;
		case R.id.et_account_info_age:

			ageDialog.showDialog();
			break;
		case R.id.et_account_info_school_year:

			schoolYearDialog.showDialog();
			break;
		case R.id.et_account_info_depart:

			// Each tap issues a new department request rather than reusing a list loaded earlier.
			loadDepartments();
			break;
		case R.id.tv_account_info_fix:
			// Values are captured here and held in fields for updateUserInfo. A blank signature or
			// school year falls back to its default, age may be sent empty, and an empty nickname
			// stops the save with a toast.
			nickname = nicknameEdit.getText().toString().trim();
			realName = realNameEdit.getText().toString().trim();
			schoolYear = schoolYearEdit.getText().toString().trim();
			age = ageEdit.getText().toString().trim();
			signature = signatureEdit.getText().toString().trim();
			if (TextUtils.isEmpty(signature)) {
				signature = PersonInfoActivity.defaultSign;
			}

			if (TextUtils.isEmpty(schoolYear)) {
				schoolYear = PersonInfoActivity.currentYear;
			}
			if (TextUtils.isEmpty(nickname)) {
				PromptUtils.showShortToast(this,
						R.string.person_info_input_nick);
			} else {
				saveProfile();
			}
			break;
		case R.id.tv_confirm_university:
			universityDialog.dismiss();
			// With no selection the box is cleared, but departmentId keeps its previous value, so
			// the last chosen or loaded id is still sent on save.
			selectedDepartment = universityAdapter.getSelectedItem();
			if (selectedDepartment != null) {
				departmentId = selectedDepartment.getDepartmentId() + "";
				departEdit.setText(selectedDepartment.getDepartmentName());
			} else {
				departEdit.setText("");
			}
			break;
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		default:
			break;
		}
	}

}
