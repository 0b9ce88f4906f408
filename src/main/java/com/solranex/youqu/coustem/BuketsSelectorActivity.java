/*
 * Lists the image folders from AppState.imageItems below an "all images" row, returns the chosen
 * row to the caller and closes. setupViews must run before loadData and bindListeners, since both
 * of them use the list that it finds.
 */
package com.solranex.youqu.coustem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ImageBucketAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppState;

/**
 * 图片文件夹选择：第一行“所有图片”返回 resultCode 2；其余每行是 AppState.imageItems 中的一个文件夹，
 * 返回 resultCode 1 并带上文件夹名 "buketName"
 */
public class BuketsSelectorActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView bucketList;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_bukets_selector);
		bucketList = (ListView) findViewById(R.id.lv_bukets);
	}

	@Override
	protected void loadData() {
		// ImageBucketAdapter 的第一行要借用第一个文件夹的图片，没有图片时不显示列表
		if (!AppState.imageItems.isEmpty()) {
			bucketList.setAdapter(new ImageBucketAdapter(this));
		}
	}

	@Override
	protected void bindListeners() {
		bucketList.setOnItemClickListener(this);
	}

	@Override
	protected void setupTopBar() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the all-images row, and row n maps to folder n - 1. For example, row 3 returns
		// the bucket name of imageItems entry 2.
		if (position == 0) {
			setResult(2);
		} else {
			Intent data = new Intent();
			data.putExtra("buketName", AppState.imageItems.get(position - 1).getBucketName());
			setResult(1, data);
		}
		// Each branch sets its result first, so finish() delivers the result that was just chosen.
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
