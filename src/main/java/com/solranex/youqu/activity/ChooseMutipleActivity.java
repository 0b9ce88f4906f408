/*
 * Lets the user pick images for a comment from the device's media store, showing either all images
 * or one bucket, or take a new photo. Queries run through an AsyncQueryHandler, and the token (1
 * for a bucket, 2 for all images) is handed back to MultiPicQueryHandler when the query completes.
 * Grid taps go to MultiPicItemClickListener. The chosen paths live in the shared
 * AppState.pendingPaths list, which the back button clears and the confirm button keeps.
 * needRefresh stops onResume from reloading all images right after a result or a preview, so a
 * chosen bucket stays on screen.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CheckableImageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.BuketsSelectorActivity;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 评论的带图片的多选
 */
public class ChooseMutipleActivity extends BaseActivity {

	GridView gridView;

	/**
	 * Grid cell width in pixels, derived in bindListeners from the screen width.
	 */
	int itemWidth;

	TextView showText;

	CheckableImageAdapter adapter;

	ArrayList<ImageItem> imageItems;

	/**
	 * The upper limit shown next to the number of picked paths in the counter text built in
	 * onResume.
	 */
	int maxCount = 3;

	private TextView titleText;

	private ImageView backButton;

	private TextView rightButton;

	private TextView deleteText;

	private TextView selectorText;

	private AsyncQueryHandler queryHandler;

	private LinearLayout bottomLayout;


	/**
	 * Set to false just before this screen comes back from another one; onResume reads it once and
	 * then resets it to true.
	 */
	private boolean needRefresh = true;

	/**
	 * Reads only the DATA column for rows whose bucket display name equals buketName, newest
	 * first. The name is passed as a bound argument, so quotes inside it need no escaping.
	 */
	private void loadBucket(String buketName) {
		String[] columns = new String[] { MediaStore.Images.Media.DATA };
		String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
				+ " = ?";
		String[] selectionArgs = new String[] { buketName };

		queryHandler.startQuery(1, null,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED
						+ " desc");
	}

	/**
	 * The quoted IMG is literal text, so the name is IMG_ followed by the date and the time to the
	 * second, plus .jpg. Two calls within the same second give the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		
		return sdf.format(date) + ".jpg";
	}

	/**
	 * Creates AppPaths.picDir and any missing parents on first use. Only the path of the image
	 * file is built here; the camera is what writes the file.
	 */
	private File createImageFile() {
		File dir = new File(AppPaths.picDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, createImageFileName());
	}

	/**
	 * Unlike loadBucket, this has no selection and also reads the bucket name column, so every
	 * image comes back, newest first.
	 */
	final void loadAllImages() {
		String[] columns = new String[] {
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA };

		queryHandler.startQuery(2, null,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " desc");
	}

	private void initQueryHandler() {
		queryHandler = new MultiPicQueryHandler(this, getContentResolver());
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}


	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		gridView = (GridView) findViewById(R.id.gv_piclist);
		rightButton = (TextView) findViewById(R.id.tv_right_btn);
		deleteText = (TextView) findViewById(R.id.tv_delete);

		rightButton.setVisibility(View.VISIBLE);
		deleteText.setVisibility(View.GONE);

		titleText.setText(R.string.img_list_title);
		rightButton.setText(R.string.img_list_ok);

		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		showText = (TextView) findViewById(R.id.tv_show);
		selectorText = (TextView) findViewById(R.id.tv_selector);

		bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListeners() {
		imageItems = new ArrayList<ImageItem>();
	
		// One third of the width left after two horizontal paddings and two margins; for example,
		// a 1080 px screen with paddings of 16 and margins of 8 gives (1080 - 32 - 16) / 3 = 344.
		itemWidth = (ScreenUtil.getScreenWidth(this)
				- getResources().getDimensionPixelSize(
						R.dimen.pic_grid_horizontal)
				* 2 - getResources().getDimensionPixelSize(
				R.dimen.pic_grid_margin)
				* 2) / 3;

		// The handler must exist before onResume calls loadAllImages, so this has to run first.
		initQueryHandler();
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);

		selectorText.setOnClickListener(this);
		showText.setOnClickListener(this);

		rightButton.setOnClickListener(this);

		gridView.setOnItemClickListener(new MultiPicItemClickListener(this));
	}

	/**
	 * When no SD card is mounted, the toast is shown and the camera still starts, but without
	 * EXTRA_OUTPUT pointing at photoFile. Request code 3 sends the return to the scan branch of
	 * onActivityResult.
	 */
	public void takePhoto() {
		photoFile = createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (FileUtil.isSdcardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		} else {
			PromptUtils.showShortToast(this, R.string.img_list_SD_not_pre);
		}
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		// Android delivers onActivityResult before onResume, so clearing the flag here keeps
		// onResume from replacing this result's query with an all-images load.
		needRefresh = false;
		switch (resCode) {
		// Result code 1 carries the chosen bucket under "buketName"; result code 2 asks for all
		// images again.
		case 1:
			String bucketName = data.getStringExtra("buketName");
			loadBucket(bucketName);
			selectorText.setText(bucketName);
			break;
		case 2:
			loadAllImages();
			selectorText.setText("所有图片");
			break;
		}

		switch (reqCode) {
		case 3:
			// The photo is scanned only if the camera actually wrote the file. Scanning adds it to
			// the media store, so later queries include it; MultiPicScanListener receives the
			// completion.
			if (photoFile.exists()) {
				MediaScannerConnection.scanFile(this,
						new String[] { photoFile.getAbsolutePath() }, null,
						new MultiPicScanListener(this));
			}
			break;
		default:
			break;
		}
		super.onActivityResult(reqCode, resCode, data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back discards the picks by clearing the shared list, whereas the confirm button below
		// only finishes, leaving pendingPaths for the calling screen.
		case R.id.iv_back:
			finish();
			AppState.pendingPaths.clear();
			break;
		case R.id.tv_selector:
			startActivityForResult(new Intent(this,
					BuketsSelectorActivity.class), 0);
			break;
		case R.id.tv_show:
			// Coming back from the preview must not reload the grid.
			needRefresh = false;
			startActivity(new Intent(this, PicShowActivity.class));
			break;
		case R.id.tv_right_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		for (ImageItem item : imageItems) {
			item.setCheck(false);
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		if (needRefresh) {
			loadAllImages();
		}
		needRefresh = true;
		// With two picked paths, for example, the img_list_pre format receives 2 and 3.
		showText.setText(getString(R.string.img_list_pre,
				AppState.pendingPaths.size(), maxCount));
		super.onResume();
	}
}
