/*
 * Lets the user crop an image file and returns the cropped pixels to the caller. The file path
 * arrives in the "path" extra and is shown in the ClipZoomImageView through the shared image
 * loader. The set button clips the visible region, compresses it and returns the bytes under
 * "cutImg" with result code 4, which the caller must check for.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.ClipZoomImageView;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;

import java.io.File;

/**
 * 裁剪
 * 
 */
@SuppressLint("NewApi")
public class CutImageActivity extends BaseActivity {

	private TextView setButton;
	private ImageView backButton;
	private TextView titleView;
	ClipZoomImageView clipImageView;
	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_cutheadimage2);
	}

	@Override
	protected void loadData() {
		backButton = ((ImageView) this.findViewById(R.id.iv_back));
		titleView = (TextView) this.findViewById(R.id.tv_title);
		setButton = (TextView) this.findViewById(R.id.tv_set);
		clipImageView = (ClipZoomImageView)this.findViewById(R.id.ziv_cut_head_img);
	}

	@Override
	protected void bindListeners() {
		// 标题 文字
		titleView.setText(R.string.img_list_cut);
		setButton.setText(R.string.img_list_use);
		backButton.setVisibility(View.VISIBLE);
		clipImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// A missing "path" extra yields null here, and new File(null) throws NullPointerException,
		// so whoever starts this screen must always supply it.
		String path = this.getIntent().getStringExtra("path");
		Uri mImageCaptureUri = Uri.fromFile(new File(path));
		DialogUtil.logInfo("cutImageActivity", path);
		DialogUtil.logInfo("cutImageActivity", Uri.decode(mImageCaptureUri.toString()));
		imageLoader.displayImage(Uri.decode(mImageCaptureUri.toString()), clipImageView, new CutImageLoadListener(this));
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_set:
			Bitmap cutBitmap = clipImageView.clip();
			byte[] bitmap = BitmapUtil.compressBitmap(cutBitmap, 90);
			Intent intent = new Intent();
			intent.putExtra("cutImg",bitmap);
			setResult(4,intent);
			finish();
			break;
		}
	}
}
