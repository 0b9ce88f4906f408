/*
 * Grid screen for picking images stored on the device, with a bucket selector, a preview screen
 * and camera capture. Image rows come from MediaStore through an AsyncQueryHandler,
 * AddActImgQueryHandler, which runs query token 1 for a single bucket and token 2 for all images.
 * onResume loads all images unless onActivityResult has just cleared shouldReload. This lets a
 * choice returned by the bucket selector stay on screen. A camera photo is written under
 * AppPaths.picDir and then scanned into the media store through AddActImgScanListener.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CameraImageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.coustem.BuketsSelectorActivity;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddActImgActivity extends BaseActivity {
	/** 标题 */
	private TextView titleText;
	/** 返回按钮 */
	private ImageView backIcon;
	GridView gridView;
	private TextView rightBtn, showText, selectorText, deleteText;
	private LinearLayout bottomBar;
	ArrayList<ImageItem> imageItems;
	CameraImageAdapter adapter;
	/**
	 * Pixel width of one of three grid columns, computed in bindListeners.
	 */
	int gridItemWidth;
	/**
	 * Created in bindListeners. onResume queries through it, so bindListeners must run before the
	 * first onResume.
	 */
	private AsyncQueryHandler queryHandler;
	/** 是否重新从本地SD卡加载图片文件 */
	private boolean shouldReload = true;
	/**
	 * Request code for the bucket selector. onActivityResult tells that screen's answers apart by
	 * resultCode, not by this code.
	 */
	private static final int RESUEST_SINGLE_PICK = 0;// 请求码
	private static final int REQUEST_CAMERA = 3;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		gridView = (GridView) findViewById(R.id.gv_piclist);
		rightBtn = (TextView) findViewById(R.id.tv_right_btn);
		deleteText = (TextView) findViewById(R.id.tv_delete);

		rightBtn.setVisibility(View.VISIBLE);
		deleteText.setVisibility(View.GONE);
		titleText.setText("相册列表");
		rightBtn.setText("确定");
		bottomBar = (LinearLayout) findViewById(R.id.rl_bottom);
		showText = (TextView) findViewById(R.id.tv_show);
		selectorText = (TextView) findViewById(R.id.tv_selector);
		bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListeners() {
		imageItems = new ArrayList<ImageItem>();
		// The screen width minus two horizontal paddings and two margins, split three ways with
		// integer division. For example, with a width of 1080, a padding of 20 and a margin of 10,
		// the result is (1080 - 40 - 20) / 3 = 340.
		gridItemWidth = (ScreenUtil.getScreenWidth(this)
				- getResources().getDimensionPixelSize(R.dimen.tribe_grid_horizontal)
				* 2 - getResources().getDimensionPixelSize(
				R.dimen.tribe_grid_margin)
				* 2) / 3;
		initQueryHandler();
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
		selectorText.setOnClickListener(this);
		showText.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		initPlaceholder();
	}



	public void openCamera() {
		// The target file is chosen before launch and kept in photoFile, so onActivityResult can
		// check it afterwards.
		photoFile = createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without an SD card no output location is set, but the camera is still launched. The
		// later exists check then decides whether a scan happens.
		if (FileUtil.isSdcardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		} else {
			PromptUtils.showShortText(this, "sdcard无效或没有插入!");
		}
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void initPlaceholder() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// onActivityResult runs before onResume. Clearing the flag here keeps onResume from
		// replacing the chosen bucket's images with all images.
		shouldReload = false;
		// resultCode 1 carries the chosen bucket name in buketName, and 2 asks for all images. Any
		// other code changes neither the query nor the label.
		switch (resultCode) {
			case 1:
				String name = data.getStringExtra("buketName");
				queryBucket(name);
				selectorText.setText(name);
				break;
			case 2:
				queryAllImages();
				selectorText.setText("所有图片");
				break;
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				// 判断照相机拍照是否成功
				if (photoFile.exists()) {
					// The scan registers the new file with the media store, so MediaStore queries
					// can return it.
					MediaScannerConnection.scanFile(
							AddActImgActivity.this,
							new String[] { photoFile.getAbsolutePath() },
							null,
							new AddActImgScanListener(AddActImgActivity.this));
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_selector:
				intent = new Intent(this, BuketsSelectorActivity.class);
				// The selector's answer comes back through onActivityResult as resultCode 1 or 2.
				startActivityForResult(intent, RESUEST_SINGLE_PICK);
				break;
			case R.id.tv_show:
				intent = new Intent(this, PicShowActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_right_btn:
				// This case falls through to default, so the click only shows the toast.
				PromptUtils.showShortText(this.getApplicationContext(), "上传,最多可以选择3张");
			default:
				break;
		}
	}

	private void initQueryHandler() {
		queryHandler = new AddActImgQueryHandler(this, this.getContentResolver());
	}

	private File createImageFile() {
		// The picture directory is created on first use.
		File file = new File(AppPaths.picDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return new File(file, createImageFileName());
	}

	/**
	 * 为图片命名
	 *
	 * @return 以拍照时间命名的jpg文件名
	 */
	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The IMG literal is quoted, then the date and the time to the second follow. Two photos
		// taken within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String time = dateFormat.format(date);
		return time + ".jpg";
	}

	private void queryBucket(String name) {
		String[] requestColumns = new String[] { ImageColumns.DATA };
		String[] selectArgs = new String[] { name };
		// Token 1 marks a bucket query. Only the file path column is requested, the rows are
		// limited to the given bucket display name, and they are sorted newest first.
		queryHandler.startQuery(1, null, Images.Media.EXTERNAL_CONTENT_URI, requestColumns,
				ImageColumns.BUCKET_DISPLAY_NAME + " = ?", selectArgs,
				MediaStore.Images.Media.DATE_ADDED + " desc");
	}

	@Override
	protected void onDestroy() {
		// Clears the checked flag of every loaded item before the screen goes away.
		for (ImageItem im : imageItems) {
			im.setCheck(false);
		}
		super.onDestroy();
	}

	final void queryAllImages() {
		String[] requestColumns = new String[] { ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATA };
		// Token 2 marks the all-images query. It asks for the bucket name and the path of every
		// external image, newest first.
		queryHandler.startQuery(2, null, Images.Media.EXTERNAL_CONTENT_URI, requestColumns, null, null,

				MediaStore.Images.Media.DATE_ADDED + " desc");
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is consumed. Every other item returns false so that it can be handled
		// further.
		boolean consumed = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				consumed = true;
				break;
			default:
				break;
		}
		return consumed;
	}

	@Override
	public void onResume() {
		// The query is skipped once right after onActivityResult. Resetting the flag makes every
		// later resume reload all images.
		if (shouldReload)
			queryAllImages();
		shouldReload = true;
		super.onResume();
	}
}
