/*
 * Edits a tribe's description and photo. bindListeners fills the kind, name, description and icon
 * from the "tribeInfo" extra. Tapping the icon opens ChooseSinglePicActivity; a result with code 4
 * and a "cutImg" byte array becomes the new photo. Finishing requires a non-empty trimmed
 * description. With a new photo it starts uploadPhoto; otherwise it calls updateTribe with the
 * tribe's current photo URL.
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

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class TribeManagerArchiveActivity extends BaseActivity {

	private TextView finishButton;
	private TextView kindText;
	private TextView nameText;
	private ImageView iconView;
	private EditText descEditText;
	
	private TribeInfo tribeInfo;
	/**
	 * Decoded from the picker's result. A non-null value means a new image was chosen on this
	 * screen.
	 */
	private Bitmap photo;
	/* 部落简介 */
	String description;

	/**
	 * Sends the tribe id only when tribeInfo is present. The description and photo URL are always
	 * sent.
	 */
	void updateTribe(String dsc, String photoUrl) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		if (tribeInfo != null) {
			params.put("tribeId", tribeInfo.getTribeId());
		}
		params.put("tribeDescribe", dsc);
		params.put("tribePhoto", photoUrl);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/updateTribe.ihtml", params,
				new TribeManagerArchiveUpdateHandler(this));
	}
	
	private void uploadPhoto() {
		// Does nothing if no bitmap exists or it has been recycled.
		if (photo != null && !photo.isRecycled()) {
			// The bitmap is turned into bytes and then Base64 text. It is posted as uploadImg with
			// moduleName "tribe", using plain RequestParams rather than EncryptedRequestParams.
			// The URL is the image-server base from preferences followed by the upload path.
			String photoEncode = FileUtil.encodeBase64(BitmapUtil.bitmapToBytes(photo));
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("uploadImg", photoEncode);
			params.put("moduleName", "tribe");
			HttpRequestHelper.post(AppPreferences.getImgServer(getBaseActivity())
					+ "uploadSingleImgByIsi.ihtml", params,
					new TribeManagerArchiveUploadHandler(this));
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_manage_detail);
	}

	@Override
	protected void loadData() {
		initTopBarViews();
		kindText = (TextView) findViewById(R.id.tv_kind);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		nameText = (TextView) findViewById(R.id.tv_name);
		descEditText = (EditText) findViewById(R.id.et_dsc);
		finishButton = (TextView) findViewById(R.id.tv_finish);
	}

	@Override
	protected void bindListeners() {
		tribeInfo = (TribeInfo) getIntent().getSerializableExtra("tribeInfo");
		if (tribeInfo != null) {
			// Maps the tribe type to a kind label. Types 4 and 5 share one label, and any unlisted
			// type uses the default label.
			switch (tribeInfo.getTribeType()) {
			case 1:// 个人部落
				kindText.setText(getString(R.string.tribe_create_kind,
						getString(R.string.tribe_search_kind_geren)));
				break;
			case 2:// 社团部落
				kindText.setText(getString(R.string.tribe_create_kind,
						getString(R.string.tribe_search_kind_shetuan)));
				break;
			case 3:
				kindText.setText(getString(R.string.tribe_create_kind,
						getString(R.string.tribe_search_kind_xiaofang)));
				break;
			case 4:// 官方
			case 5:
				kindText.setText(getString(R.string.tribe_create_kind,
						getString(R.string.tribe_search_kind_guanfang)));
				break;
			default:
				kindText.setText(getString(R.string.tribe_create_kind,
						getString(R.string.tribe_search_kind_xx)));
				break;
			}
			nameText.setText(getString(R.string.triber_manager_name,
					tribeInfo.getTribeName()));
			descEditText.setText(tribeInfo.getTribeDescribe());

			// imageLoader is inherited from BaseActivity and loads the tribe's current photo URL
			// into the icon.
			imageLoader.displayImage(tribeInfo.getPhoto(), iconView);

			topBarTitle.setText(getString(R.string.tribe_manager_archives));
			cancelButton.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		iconView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Switches on the result code, not the request code; only code 4 is read, and only if it
		// carries cutImg bytes.
		switch (resultCode) {
		case 4:
			byte[] cutImg = data.getByteArrayExtra("cutImg");
			if (cutImg != null) {
				photo = BitmapFactory.decodeByteArray(cutImg, 0,
						cutImg.length);
				iconView.setImageBitmap(photo);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		case R.id.tv_finish:
			// The progress dialog is shown before validation, so the empty-description branch must
			// dismiss it again.
			DialogUtil.showProgress(this);

			description = descEditText.getText().toString().trim();
			if (!TextUtils.isEmpty(description)) {
				if (photo != null) {
					uploadPhoto();
				} else {
					// With no new photo, the existing photo URL from tribeInfo is sent back
					// unchanged.
					updateTribe(description, tribeInfo.getPhoto());
				}
			} else {
				DialogUtil.dismissProgress();
				PromptUtils.showShortToast(this,
						R.string.triber_manager_archive_not_complete);
			}
			break;
		case R.id.iv_icon:
			// Launched with request code 0, which onActivityResult does not check.
			startActivityForResult(new Intent(this, ChooseSinglePicActivity.class), 0);
			break;

		default:
			break;
		}
	}
}
