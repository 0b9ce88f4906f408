/*
 * Builds a four-page intro pager from inflated layouts and attaches GuideNextClickListener to the
 * last page only. The "from" extra is stored in fromSource, defaulting to 2 when it is absent.
 */
package com.solranex.youqu.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ViewPagerAdapter;
import com.solranex.youqu.base.BaseActivity;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

	ViewPager pager;

	private ArrayList<View> pages;

	ViewPagerAdapter adapter;

	/**
	 * Set from the "from" extra in bindListeners, with 2 as the default.
	 */
	int fromSource;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_guide);
	}

	@Override
	protected void loadData() {
		pager = (ViewPager) findViewById(R.id.vp_page);
		// 装载4个页面
		pages = new ArrayList<>();
		LayoutInflater inflater = this.getLayoutInflater();
		View page1 = inflater.inflate(R.layout.page_guide1, null);
		View page2 = inflater.inflate(R.layout.page_guide2, null);
		View page3 = inflater.inflate(R.layout.page_guide3, null);
		View page4 = inflater.inflate(R.layout.page_guide4, null);
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		pages.add(page4);
	}

	@Override
	protected void bindListeners() {
		adapter = new ViewPagerAdapter(pages);
		pager.setAdapter(adapter);
		fromSource = getIntent().getIntExtra("from", 2);
	}

	@Override
	protected void setupTopBar() {
		// Index 3 is the fourth page added in loadData, so only a tap on the final page proceeds.
		pages.get(3).setOnClickListener(
				new GuideNextClickListener(GuideActivity.this));
	}

	@Override
	public void onClick(View v) {
	}

}
