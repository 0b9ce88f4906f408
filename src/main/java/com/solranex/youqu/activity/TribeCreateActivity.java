/*
 * Collects a name, a description and an optional icon, then posts a new tribe. The icon comes back
 * from ChooseSinglePicActivity as bytes, which are decoded into bitmap and previewed. On finish,
 * empty trimmed fields stop with a toast. With no icon, createTribe posts at once with an empty
 * photo value. With an icon, uploadTribeIcon first sends the image to the image server and hands
 * the title, description and type to TribeCreateUploadHandler. The tribe type sent is always 1,
 * which matches the kind label fixed in loadData.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/** 
 * @文件名  TribeCreateActivity
 * @包名    com.solranex.youqu.activity
 * @描述    注释： 创建部落界面
 */
public class TribeCreateActivity extends BaseActivity {
	private TextView kindText;
	private ImageView iconView;
	private EditText nameEdit;
	private EditText describeEdit;
	private TextView finishButton;
	// 头像图片标识
	private int picRequestCode = 0;
	// 头像图片的bitmap
	private Bitmap bitmap;
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_create);
	}

	@Override
	protected void loadData() {
		// 初始化顶部导航条
		initTopBarViews();
		kindText = (TextView) findViewById(R.id.tv_kind);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		nameEdit = (EditText) findViewById(R.id.et_name);
		describeEdit = (EditText) findViewById(R.id.et_dsc);
		finishButton = (TextView) findViewById(R.id.tv_finish);
		// 默认选择个人部落类型
		kindText.setText(getString(R.string.tribe_create_kind,
				getString(R.string.tribe_search_kind_geren)));
	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText(getString(R.string.tribe_create_tribe));
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		iconView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode. The picker is started with request code 0,
		// and only result code 4 carries an image, as bytes under "cutImg". Any other result, or
		// missing bytes, leaves bitmap as it was, so an earlier pick survives a cancelled one.
		switch (resultCode) {
		case 4:
			byte[] imageBytes = data.getByteArrayExtra("cutImg");
			if (imageBytes != null) {
				bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
						imageBytes.length);
				iconView.setImageBitmap(bitmap);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			this.finish();
			break;
		case R.id.iv_icon:
			intent = new Intent(this, ChooseSinglePicActivity.class);
			startActivityForResult(intent, picRequestCode);
			break;
		case R.id.tv_finish:
			// The progress dialog is shown before validation, so the failure branch must dismiss
			// it itself. In the success branches nothing here dismisses it.
			DialogUtil.showProgress(this);
			String tribeTitle = nameEdit.getText().toString().trim();
			String dsc = describeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(tribeTitle) || TextUtils.isEmpty(dsc)) {
				PromptUtils.showShortToast(this,
						R.string.tribe_create_not_full);
				DialogUtil.dismissProgress();
			} else {
				// With no icon, the tribe is posted at once with an empty photo string. Otherwise
				// only the upload is started here, and this method posts nothing else.
				if (bitmap == null) {
					createTribe(tribeTitle, dsc, 1, "");
				} else {
					uploadTribeIcon(tribeTitle, dsc, 1);
				}
				
			}
			break;
		}
	}

	/**
	 * 注释：创建部落
	 */
	final void createTribe(String tribeName, String describe, int type, String img) {
		// img is sent as tribePhoto; onClick passes an empty string when no icon was picked.
		// universityId is read through the application instance rather than through this activity.
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("tribeName", tribeName);
		params.put("tribeDescribe", describe);
		params.put("tribeType", type);
		params.put("tribePhoto", img);
		params.put("universityId", AppPreferences.getUniversityId(MyApplication.getInstance()));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/addTribeByIsi.ihtml", params,
				new TribeCreateResultHandler(this));
	}

	/**
	 * 注释：上传头像
	 */
	private void uploadTribeIcon(final String tribeTitle,
			final String content, final int type) {
		// BitmapUtil compresses the bitmap to bytes, and FileUtil Base64-encodes them. The result
		// is sent as a text field, not as a file part.
		String pic = FileUtil.encodeBase64(BitmapUtil.compressToBytes(bitmap));
		// Uses plain RequestParams rather than EncryptedRequestParams. The URL is the image-server
		// address from preferences with the upload path appended directly, so that stored address
		// must end with a separator.
		RequestParams params = new RequestParams();
		params.put("moduleName", "tribe");
		params.put("uploadImg", pic);
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post(AppPreferences.getImgServer(this)
				+ "uploadSingleImgByIsi.ihtml", params,
				new TribeCreateUploadHandler(this, tribeTitle, content, type));
	}
}
