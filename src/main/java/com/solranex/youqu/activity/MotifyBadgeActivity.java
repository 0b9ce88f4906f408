/*
 * Shows the device's photos from the media store in a three-column grid, lets the user narrow them
 * to one album or take a new photo, and returns the checked image paths to the caller through
 * setResult. Queries run through an AsyncQueryHandler, with token 1 for a single album and token 2
 * for all images, both newest first. A needRefresh flag links onActivityResult to onResume, so an
 * album choice or a new photo is not replaced by the full reload that onResume otherwise starts.
 * The grid's column width is computed once in bindListeners.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ImageGridAdapter2;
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

public class MotifyBadgeActivity extends BaseActivity{
	
	private TextView titleText;
	private ImageView backImage;
	GridView picGrid;
	ImageGridAdapter2 adapter;
	ArrayList<ImageItem> imageItems;
	/**
	 * Width of one grid cell in pixels, set once in bindListeners.
	 */
	int columnWidth;
	
	private TextView rightButton;
	private LinearLayout bottomLayout;
	private TextView showText,selectorText;
	private AsyncQueryHandler queryHandler;
	/**
	 * True by default, so each onResume reloads all images; onActivityResult clears it for exactly
	 * one resume.
	 */
	private boolean needRefresh = true;
	
	/**
	 * Asks the media store for the file paths of images whose album display name equals bucket,
	 * newest first, under query token 1.
	 */
	private void query(String bucket){
		String[] projection = new String[] { MediaStore.Images.Media.DATA };  
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";  
        String[] selectionArgs = new String[] { bucket };   
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;  
        queryHandler.startQuery(1, null, uri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " desc");  
	}
	
	/**
	 * Builds a name of the form IMG_ followed by the date and the time to the second, plus .jpg,
	 * so two photos taken in the same second get the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	private String createFileName(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return format.format(date)+".jpg";
	}
	/**
	 * Creates the photo directory on demand; the returned file is only a target path and is not
	 * created here.
	 */
	private File createPhotoFile(){
		File dir = new File(AppPaths.picDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(dir, createFileName());
		return file;
	}
	
	/**
	 * Loads the album name and path of every external image, newest first, under token 2 so the
	 * handler can tell it apart from an album query.
	 */
	final void queryAllImages(){
		String[] projection = new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };  
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; 
        queryHandler.startQuery(2, null, uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc"); 
	}
	
	private void initQueryHandler(){
		queryHandler = new BadgeQueryHandler(this,getContentResolver());
	}
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backImage = (ImageView) findViewById(R.id.iv_back);
		picGrid = (GridView) findViewById(R.id.gv_piclist);
		rightButton = (TextView) findViewById(R.id.tv_right_btn);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		showText = (TextView) findViewById(R.id.tv_show);
		selectorText = (TextView) findViewById(R.id.tv_selector);
		
		rightButton.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		titleText.setText(R.string.photo_list);
		rightButton.setText("使用");
	}

	@Override
	protected void bindListeners() {
		imageItems = new ArrayList<ImageItem>();
		// Three columns share the width left after two horizontal paddings and two margins; with a
		// 1080 px screen, 10 px padding and 15 px margin this is (1080 - 20 - 30) / 3 = 343 px,
		// and integer division drops the remainder.
		columnWidth = (ScreenUtil.getScreenWidth(this)-getResources().getDimensionPixelSize(R.dimen.tribe_grid_horizontal)*2-getResources().getDimensionPixelSize(R.dimen.tribe_grid_margin)*2)/3;
		initQueryHandler();
	}

	@Override
	protected void setupTopBar() {
		// Uses views that loadData looks up, so loadData must have run first.
		backImage.setOnClickListener(this);
		selectorText.setOnClickListener(this);
		showText.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		picGrid.setOnItemClickListener(new BadgeItemClickListener(this));
	}

	public void takePhoto(){
		// Kept in photoFile so that onActivityResult can find the picture under request code 3.
		photoFile = createPhotoFile();
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Without mounted storage only a toast is shown, and the camera still starts but with no
		// output file set.
		if (FileUtil.isSdcardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		} else {
			PromptUtils.showShortText(this, "sdcard无效或没有插入!");
		}
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Android calls this before onResume, so clearing the flag stops the next onResume from
		// replacing the results loaded here with a full reload.
		needRefresh = false;
		// Result code 2 from the album selector means all images; 1 means a single album, whose
		// name comes in the buketName extra.
		switch (resultCode) {
		case 2:
			queryAllImages();
			selectorText.setText("所有图片");
			break;
		case 1:
			String bucketName = data.getStringExtra("buketName");
			query(bucketName);
			selectorText.setText(bucketName);
			break;
		default:
			break;
		}
		switch (requestCode) {
		case 3:
			// Only for the camera request: if the file now exists, it is handed to the media
			// scanner so that it joins the media store.
			if(photoFile.exists()){
				MediaScannerConnection.scanFile(this, new String[]{photoFile.getAbsolutePath()}, null, new BadgeMediaScanListener(this));
				break;
			}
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
			startActivityForResult(new Intent(this,BuketsSelectorActivity.class),0);
			break;
		case R.id.tv_show:
			startActivity(new Intent(this,PicShowActivity.class));
			break;
		case R.id.tv_right_btn:
			// The adapter's checked paths go back to the caller as the pathlist extra.
			ArrayList<String> paths = adapter.getCheckedPaths(); 
			Intent i = new Intent();
			i.putExtra("pathlist", paths);
			setResult(RESULT_OK, i);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the check flag on every loaded item before the activity is destroyed.
		for (ImageItem item : imageItems) {
			item.setCheck(false);
		}
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return false;
	}
	
	@Override
	public void onResume() {
		if(needRefresh){
			queryAllImages();
		}
		needRefresh = true;
		super.onResume();
	}
}
