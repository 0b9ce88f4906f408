/*
 * Lets the user crop a photo whose file path arrives in the "path" extra. The file is decoded
 * directly in bindListeners, passed through BitmapUtil.scaleBitmap with 200 and 200, and set on
 * the ClipZoomImageView. The set button clips the visible region, compresses it and then closes
 * the screen.
 */
package com.solranex.youqu.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.ClipZoomImageView;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.PromptUtils;

public class CutStudentCardActivity extends BaseActivity{
	private ImageView backButton;
	private TextView titleView;
	private TextView setButton;
	private ClipZoomImageView clipImageView;
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_cutheadimage2);
		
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
		titleView.setText("相片裁剪");
		setButton.setText("使用");
		backButton.setVisibility(View.VISIBLE);
		String filePath = this.getIntent().getStringExtra("path");
		// BitmapFactory.decodeFile returns null when the path is null, missing or not a decodable
		// image, and that null goes straight into scaleBitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		Bitmap bitmap2 = BitmapUtil.scaleBitmap(bitmap, 200, 200);
		clipImageView.setImageBitmap(bitmap2);
		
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
			PromptUtils.showShortText(this,"使用");
			Bitmap cutBitmap = clipImageView.clip();
			byte[] bitmap = BitmapUtil.compressBitmap(cutBitmap, 90);
			finish();
			break;
		}
		
	}
}
