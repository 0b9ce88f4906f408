/*
 * Screen for picking a verification photo and uploading it. Tapping the photo opens
 * ChooseSinglePicActivity, and a cropped image that comes back as a byte array under result code 4
 * is decoded into the photo field and shown. Tapping upload shows a progress dialog and posts the
 * photo, Base64-encoded, with the stored token and user ID to the image server, passing the reply
 * to UploadVerifyResultHandler. updateUserStatus posts the user ID to a status endpoint, with
 * UploadVerifyFailHandler receiving the reply.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.HttpRequestHelper;

public class UpLoadVerifyActivity extends BaseActivity{
	
	private ImageView backButton, photoView;
	
	private TextView titleView, schoolView, uploadButton;

	private Bitmap photo;

	/**
	 * Read from the isFromRegister extra in bindListeners, defaulting to false when the intent or
	 * extra is absent.
	 */
	private boolean fromRegister;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_upload_verify);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		schoolView = (TextView) findViewById(R.id.tv_school);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		uploadButton = (TextView) findViewById(R.id.tv_upload);
		titleView.setText("颜值评估");
	}

	@Override
	protected void bindListeners() {
		fromRegister = false;
		Intent data = getIntent();
		if(data != null){
			fromRegister = data.getBooleanExtra("isFromRegister", false);
		}
		schoolView.setText(getString(R.string.identity_verify_mail_university, AppPreferences.getUniversityName(this)));
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode, so any launched screen that returns 4 with
		// a cutImg extra updates the photo.
		switch (resultCode) {
		case 4:// 返回图片
			byte[] image_data = data.getByteArrayExtra("cutImg");
			// A missing image extra leaves the previous photo unchanged.
			if (image_data != null) {
				photo = BitmapFactory.decodeByteArray(image_data, 0, image_data.length);
				photoView.setImageBitmap(photo);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void uploadPhoto() {
		// Stops on a missing or recycled bitmap, which cannot be turned into bytes. onClick runs
		// the same check before showing the progress dialog.
		if(photo == null || photo.isRecycled()){
			PromptUtils.showShortToast(this, R.string.add_verify_pic);
			return;
		}
		// The bitmap is converted to bytes, then to a Base64 string sent as the uploadImg field.
		String encodeImage = FileUtil.encodeBase64(BitmapUtil.toByteArray(photo));
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("uploadImg", encodeImage);
		params.put("moduleName", "studentPhoto");
		HttpRequestHelper.post(AppPreferences.getImgServer(this)
				+ "uploadSingleImgByIsi.ihtml", params, new UploadVerifyResultHandler(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_upload:
			if (photo == null || photo.isRecycled()) {
				PromptUtils.showWarningDialogRes(this, R.string.add_verify_pic);
				return;
			}
			DialogUtil.showProgress(UpLoadVerifyActivity.this, false, R.string.progress_posting);
			uploadPhoto();
			break;
		case R.id.iv_photo:
			Intent intent1 = new Intent(this, ChooseSinglePicActivity.class);
			startActivityForResult(intent1, 0);
			break;
		default:
			break;
		}
	}
	
	final void updateUserStatus() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("userIds", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/NewupdateAppUserStatus.ihtml", params, new UploadVerifyFailHandler(this));
	}
	
}
