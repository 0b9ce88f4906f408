/*
 * Photo picker screen for the student card image. It queries device images from the media store
 * through an asynchronous query handler, either all images or only those of one folder chosen in
 * BuketsSelectorActivity, newest first. It can also open the camera, saving into a timestamped
 * file under the app picture directory, and passes the captured photo to CutImageActivity. The
 * needReload flag links onActivityResult and onResume, so a folder chosen on another screen is not
 * overwritten by the default full reload.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.PhotoGridAdapter2;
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

public class SetStudentCardActivity extends BaseActivity {


	/**
	 * Created in bindListeners. Query token 1 (one folder) or 2 (all images) tells its result
	 * callback which query finished.
	 */
	private AsyncQueryHandler queryHandler;
	private boolean needReload = true;// 是否重新加载图片标志，从其它页面返回结果后不需要重新加载，其它情况下需要重新加载

	private ImageView backView;// 返回
	private TextView titleView;// 标题
	GridView pictureGrid;
	private TextView uploadView;// 上传
	private TextView showView;// 预览图片
	private TextView selectorView;// 图片列表选择

	PhotoGridAdapter2 pictureAdapter;

	ArrayList<ImageItem> selectedImages;
	/**
	 * Cell width for a three-column grid: screen width minus two paddings and two margins, divided
	 * by 3 with integer division.
	 */
	int itemWidth;

	/**
	 * 根据选择的图片文件夹查询所有的图片
	 * 
	 * @param buketName 选择的图片文件夹名称
	 */
	private void queryBucket(String buketName) {
		String[] mCursorCols = new String[] { MediaStore.Images.ImageColumns.DATA };
		// The folder's display name is passed as a bound selection argument, so names containing
		// quotes need no escaping.
		String where = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
		String[] selectionArgs = new String[] { buketName };
		// 1: 按文件夹查询
		queryHandler.startQuery(1, null,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mCursorCols,
				where, selectionArgs, MediaStore.Images.Media.DATE_ADDED
						+ " desc");
	}

	/**
	 * 新建拍摄的图片文件名称
	 */
	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, giving names of the form IMG_ followed by year, month
		// and day, an underscore, then hour, minute and second. Two shots taken within the same
		// second get the same name.
		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String fileName = sdf.format(date);
		return new StringBuilder(fileName).append(".jpg").toString();
	}

	/**
	 * 创建拍摄的图片文件
	 */
	private File createImageFile() {
		String path = AppPaths.picDir;
		File dir = new File(path);
		// Creates the picture directory on first use.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, createImageFileName());
	}

	/**
	 * 查询所有图片
	 */
	final void queryAllImages() {
		// Fetches the folder name as well as the file path, while the folder query asks only for
		// the path.
		String[] mCursorCols = new String[] {
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.ImageColumns.DATA };
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// 2: 查询所有图片
		queryHandler.startQuery(2, null, uri,
				mCursorCols, null, null, MediaStore.Images.Media.DATE_ADDED
						+ " desc");
	}

	/**
	 * 初始化查询处理
	 */
	private void initQueryHandler() {
		queryHandler = new ImageQueryHandler(this, this.getContentResolver());
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backView = (ImageView) findViewById(R.id.iv_back);
		pictureGrid = (GridView) findViewById(R.id.gv_piclist);
		uploadView = (TextView) findViewById(R.id.tv_pic_upload);
		showView = (TextView) findViewById(R.id.tv_show);
		selectorView = (TextView) findViewById(R.id.tv_selector);

		titleView.setText(R.string.photo_list);
	}

	@Override
	protected void bindListeners() {

		selectedImages = new ArrayList<ImageItem>();
		itemWidth = (ScreenUtil.getScreenWidth(this)
				- getResources().getDimensionPixelSize(
						R.dimen.tribe_grid_horizontal) * 2
				- getResources().getDimensionPixelSize(
						R.dimen.tribe_grid_margin) * 2) / 3;

		initQueryHandler();
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		selectorView.setOnClickListener(this);
		showView.setOnClickListener(this);
	}

	/**
	 * 拍照获取图片
	 */
	public void takePhoto() {
		photoFile = createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output file is attached only when external storage is mounted. Otherwise a prompt is
		// shown, and the camera is still started without EXTRA_OUTPUT.
		if (FileUtil.isSdcardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		} else {
			PromptUtils.showShortText(this, "sdcard无效或没有插入!");
		}
		// Request code 3 marks the camera result in onActivityResult.
		startActivityForResult(intent, 3);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared before any branch, so the onResume that follows this result skips the full
		// reload and keeps the query started here.
		needReload = false;

		// Branches on resultCode, not requestCode. The folder selector answers 1, with a buketName
		// extra, for one folder and 2 for all images.
		switch (resultCode) {
		case 1:// 选择了某个文件夹
			String buketName = data.getStringExtra("buketName");
			queryBucket(buketName);
			selectorView.setText(buketName);
			break;
		case 2:// 选择了所有图片
			queryAllImages();
			selectorView.setText("所有图片");
			break;
		default:
			break;
		}

		switch (requestCode) {
		case 3:// 拍照返回
			// Runs only when the camera actually wrote the file. The file is then scanned into the
			// media store, and its path is passed to CutImageActivity.
			if (photoFile.exists()) {
				MediaScannerConnection.scanFile(this,
						new String[] { photoFile.getAbsolutePath() }, null,
						new StudentCardScanListener(this));
				Intent intent = new Intent(this, CutImageActivity.class);
				intent.putExtra("path", photoFile.getAbsolutePath());
				startActivity(intent);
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
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_selector:
			Intent intent = new Intent(this, BuketsSelectorActivity.class);
			// Uses request code 0. The selector's choice is read from resultCode in
			// onActivityResult.
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_show:
			startActivity(new Intent(this, PicShowActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the check flag on each item in selectedImages as the screen is destroyed.
		for (ImageItem item : selectedImages) {
			item.setCheck(false);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		// A normal resume reloads all images. The flag is then reset, so only the resume that
		// directly follows onActivityResult is skipped.
		if (needReload) {
			queryAllImages();
		}
		needReload = true;
		super.onResume();
	}

}
