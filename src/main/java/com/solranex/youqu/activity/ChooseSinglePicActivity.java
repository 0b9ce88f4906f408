/*
 * Lets the user pick a single image for cropping, either from the media store grid (all images or
 * one bucket) or from a new camera photo. Media queries go through SinglePicQueryHandler, with
 * token 1 for a bucket and 2 for all images, and grid taps go to SinglePicItemClickListener. A
 * camera photo is scanned into the media store and then opened in CutImageActivity. When a result
 * with code 4 comes back, this screen passes it to its own caller unchanged and closes.
 * needRefresh keeps onResume from reloading all images right after any result, so a chosen bucket
 * stays on screen.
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
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.SimpleImageAdapter;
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

/**
 * 单选图片
 *
 */
public class ChooseSinglePicActivity extends BaseActivity{

	GridView gridView;
	
	/**
	 * Grid cell width: one third of the screen width left after two horizontal paddings and two
	 * margins, for example (1080 - 2×16 - 2×8) / 3 = 344 px.
	 */
	int itemWidth;
	
	private TextView showText;
	
	SimpleImageAdapter adapter;
	
	ArrayList<ImageItem> imageItems;
	
	private TextView titleText;
	
	private ImageView backButton;
	
	private TextView selectorText;
	
	private AsyncQueryHandler queryHandler;
	
	
	/**
	 * Cleared in onActivityResult, read once in onResume and then set back to true.
	 */
	private boolean needRefresh = true;

	/**
	 * Reads only the DATA column for the named bucket, newest first; the name is bound as a
	 * selection argument.
	 */
	private void loadBucket(String buketName) {
		String[] columns = new String[] { MediaStore.Images.Media.DATA };
		String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
		String[] selectionArgs = new String[] { buketName };

		queryHandler.startQuery(1, null,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED+ " desc");
	}
	
	/**
	 * Builds a name of the form IMG_, then the date and the time to the second, then .jpg; the
	 * quoted IMG is literal text.
	 */
	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return sdf.format(date)+ ".jpg";
	}
	
	/**
	 * Makes the picture directory on demand and returns a path inside it; the file itself is left
	 * for the camera to write.
	 */
	private File createImageFile() {
		File dir = new File(AppPaths.picDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return new File(dir, createImageFileName());
	}

	/**
	 * Queries every external image, with its bucket name and path, newest first.
	 */
	final void loadAllImages() {
		String[] columns = new String[] {
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA };

		queryHandler.startQuery(2, null,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " desc");
	}
	
	private void initQueryHandler(){
		queryHandler = new SinglePicQueryHandler(this, getContentResolver());
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton= (ImageView) findViewById(R.id.iv_back);
		gridView = (GridView) findViewById(R.id.gv_piclist);
		showText = (TextView) findViewById(R.id.tv_show);
		
		showText.setVisibility(View.GONE);
		selectorText = (TextView) findViewById(R.id.tv_selector);
		
		titleText.setText(R.string.photo_list);
	}
	
	@Override
	protected void bindListeners() {
		imageItems = new ArrayList<ImageItem>();
		
		itemWidth = (ScreenUtil.getScreenWidth(this) -
				 getResources().getDimensionPixelSize(R.dimen.pic_grid_horizontal)*2 -
				 getResources().getDimensionPixelSize(R.dimen.pic_grid_margin)*2)/3;
		
		// Must run before onResume, which calls loadAllImages on the handler.
		initQueryHandler();
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
	
		selectorText.setOnClickListener(this);
		showText.setOnClickListener(this);
		
		gridView.setOnItemClickListener(new SinglePicItemClickListener(this));
	}
	
	/**
	 * Without a mounted SD card the toast appears and the camera still starts, but without
	 * EXTRA_OUTPUT set to photoFile. Request code 3 routes the return to the crop branch below.
	 */
	public void takePhoto(){
		photoFile = createImageFile();
		Intent intent =new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		if(FileUtil.isSdcardMounted()){
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		}else{
			PromptUtils.showShortToast(this, R.string.img_list_SD_not_pre);
		}
		startActivityForResult(intent, 3);
	}
	
	
	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data){
		// onActivityResult comes before onResume, so this stops the next onResume from overwriting
		// the result with an all-images load.
		needRefresh = false;
		switch (resCode) {
		case 1:
			String bucketName = data.getStringExtra("buketName");
			loadBucket(bucketName);
			selectorText.setText(bucketName);
			break;
		case 2:
			loadAllImages();
			selectorText.setText(R.string.all);
			break;
		// The crop result is handed back to the caller as is, still under result code 4, and this
		// screen closes.
		case 4://裁切后的图片路径
			setResult(4, data);
			finish();
			break;
		}
		
		switch (reqCode) {
		case 3:
			// A photo that was written is scanned into the media store, then opened for cropping.
			// Its result comes back here and is forwarded through the case 4 branch above.
			if(photoFile.exists()){
				MediaScannerConnection.scanFile(this, new String[] { photoFile.getAbsolutePath() }, null, new SinglePicScanListener(this));
				Intent i = new Intent(this,CutImageActivity.class);
				i.putExtra("path", photoFile.getAbsolutePath());
				startActivityForResult(i,0);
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
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_selector:
			startActivityForResult(new Intent(this, BuketsSelectorActivity.class), 0);
			break;
		case R.id.tv_show:
			startActivity(new Intent(this,PicShowActivity.class));
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		// Resets the checked flag on every item this screen loaded.
		for (ImageItem item : imageItems) {
			item.setCheck(false);
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		if(needRefresh){
			loadAllImages();
		}
		needRefresh = true;
		super.onResume();
	}

}
