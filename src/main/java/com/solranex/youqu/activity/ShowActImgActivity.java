/*
 * Shows device images in a swipeable pager with a "current/total" counter and lets the user remove
 * the shown page. The pager's list is built by querying the external image store, one content URI
 * per image. The starting page comes from the "index" extra. Deleting removes the entry at
 * currentIndex from the adapter's imagePaths and closes the screen once that list is empty.
 */
package com.solranex.youqu.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.ImageShowViewPager;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class ShowActImgActivity extends BaseActivity {

	private ImagePagerAdapter imageAdapter;
	private ImageShowViewPager imagePager;
	private ArrayList<ImageItem> allImages;
	private TextView deleteText;
	ArrayList<String> imageUris = new ArrayList<String>();
	TextView pageNumberText;

	/**
	 * The adapter gets the application context and the imageUris list that loadData built.
	 */
	private void setupAdapter() {
		imageAdapter = new ImagePagerAdapter(getApplicationContext(), imageUris);
		imagePager.setAdapter(imageAdapter);
	}

	/**
	 * Turns each image row into a URI string by appending its _ID to the external images URI. For
	 * example, _ID 42 gives "<external images URI>/42". Rows come back ordered by bucket display
	 * name. Returns null when the query yields no cursor, and an empty list when it has no rows.
	 */
	private ArrayList<String> loadImageUris() {
		Cursor cur = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, null, null,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		int i = 0;
		ArrayList<String> personNames = null;
		if (cur != null) {
			personNames = new ArrayList<String>();
			// The _ID column index is looked up once, before the loop, and reused for every row.
			i = cur.getColumnIndex(MediaStore.Images.Media._ID);
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				String finalFile = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						+ "/" + cur.getInt(i);
				personNames.add(finalFile);
				Log.i("test", "image uri:" + finalFile);
			}
			// The cursor is closed after the last row is read.
			cur.close();
		}
		return personNames;
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_chooseimg_show);

	}

	@Override
	protected void loadData() {
		// The "allImages" extra is cast to a list of ImageItem.
		allImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("allImages");
		imageUris = loadImageUris();
		imagePager = (ImageShowViewPager) findViewById(R.id.image_pager);
		pageNumberText = (TextView) findViewById(R.id.page_number);
		deleteText = (TextView) findViewById(R.id.tv_del);
		// The page-change listener gets this activity.
		imagePager
				.setOnPageChangeListener(new ShowImagePageChangeListener(this));
	}

	@Override
	protected void bindListeners() {
		setupAdapter();
		int currentIndex = getIntent().getIntExtra("index", 0);
		imagePager.setCurrentItem(currentIndex);
		// The counter is 1-based. Start index 0 with 5 images reads "1/5".
		pageNumberText.setText(new StringBuilder().append(currentIndex + 1)
				.append("/").append(imageUris.size()) + "");
	}

	int currentIndex;
	
	@Override
	protected void setupTopBar() {
		deleteText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_del:
			ImagePagerAdapter adapter = (ImagePagerAdapter) imagePager
					.getAdapter();
			// Removes the entry at currentIndex from the adapter's path list and redraws the
			// pager.
			adapter.imagePaths.remove(currentIndex);
			adapter.notifyDataSetChanged();
			// While entries remain the counter is rewritten. Removing the last entry finishes the
			// activity.
			if (adapter.imagePaths.size() > 0) {
				pageNumberText.setText(new StringBuilder()
						.append(currentIndex + 1).append("/")
						.append(imageUris.size()) + "");
			} else {
				finish();
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
