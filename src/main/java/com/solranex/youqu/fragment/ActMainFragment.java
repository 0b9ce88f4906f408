package com.solranex.youqu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.loopj.android.http.RequestHandle;
import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.MyActActivity;
import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.adapter.BannerPagerAdapter;
import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/***
 * 活动主界面
 * 
 */
public class ActMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener, XListViewListener {
	/*** 下拉刷新、加载更多 */
	XListView listView;
	/*** 头: 轮播 */
	private View headerView;
	/*** 创建活动 */
	private ImageView addButton;
	/*** 轮播控件 */
	ViewPager bannerPager;
	/** 轮播的布局器 */
	private LinearLayout pointsLayout;
	/*** 轮播的点 */
	private ArrayList<RadioButton> pointViews = new ArrayList<RadioButton>();
	/*** 用于控制轮播定时切换 */
	private BannerScrollHandler bannerHandler;
	/*** 当前页码 */
	int pageNo;
	/*** 本界面是否可见 */
	boolean isVisible;
	/*** 适配器：轮播 */
	BannerPagerAdapter bannerAdapter;
	/*** 适配器：活动列表 */
	ActivityListAdapter2 activityAdapter;
	/*** 异步请求：轮播 */
	private RequestHandle bannerRequest;
	private RequestHandle listRequest;
	private RequestHandle pageRequest;
	/*** 异步请求：活动列表 */
	private RequestHandle activityRequest;
	/*** 本处所有活动列表数据 */
	ArrayList<ActivityItem> activityList;

	final void stopLoading() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	/*** 获取轮播列表 */
	private void loadBanners() {
		DialogUtil.showProgress(getActivity(), false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(getActivity()));
		params.put("userId", AppPreferences.getUserId(getActivity()));
		params.put("universityId", AppPreferences.getUniversityId(getActivity()));
		bannerRequest = HttpRequestHelper.post("http://203.0.113.10:8080/app/getBannerListByIsi.ihtml", params,
				new BannerListCallback(this));
	}

	/*** 创建一个轮播点 */
	private RadioButton createPointView() {
		RadioButton newView = new RadioButton(getActivity());
		newView.setButtonDrawable(R.drawable.selector_recommend_point);
		newView.setClickable(false);
		newView.setText(null);
		newView.setSelected(false);
		newView.setPadding(0, 0, 0, 0);
		return newView;
	}

	/*** 创建count个轮播点 */
	void addPoints(int count) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(3, 0, 3, 0);
		for (int i = 0; i < count; i++) {
			pointViews.add(createPointView());
			pointsLayout.addView(pointViews.get(i), params);
		}
		if (pointViews.size() > 0) {
			pointViews.get(0).setSelected(true);
		}
	}

	/**
	 * 获取活动列表
	 * 
	 * @param pageNum
	 *            页码
	 * @param refreshMode
	 *            刷新:0、追加:1、其他:替换列表
	 */
	private void loadActivities(int pageNum, int refreshMode) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(getActivity()));
		params.put("userId", AppPreferences.getUserId(getActivity()));
		params.put("universityId", AppPreferences.getUniversityId(getActivity()));
		params.put("activityType", 0);
		params.put("activityStatus", 0);
		params.put("activityTagId", "");
		params.put("activityName", "");
		params.put("pageSize", 20);
		params.put("pageNo", pageNum);
		activityRequest = HttpRequestHelper.post("http://203.0.113.10:8080/app/getActivityListByIsi.ihtml", params,
				new ActListCallback(this, refreshMode));
	}

	@Override
	protected void initViews() {
		listView = (XListView) rootView.findViewById(R.id.lv_acts);
		addButton = (ImageView) rootView.findViewById(R.id.iv_add);
		bannerPager = (ViewPager) headerView.findViewById(R.id.vp_act);
		pointsLayout = (LinearLayout) headerView.findViewById(R.id.ll_points);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.addHeaderView(headerView);
		
		((MainActivity) getActivity()).addIgnoreView(bannerPager);
	}

	@Override
	protected void initData() {
		activityList = new ArrayList<ActivityItem>();
		activityAdapter = new ActivityListAdapter2(getActivity(), activityList);
		bannerAdapter = new BannerPagerAdapter(getActivity(), null);
		bannerPager.setAdapter(bannerAdapter);
		listView.setAdapter(activityAdapter);
		bannerHandler = new BannerScrollHandler(this);
		pageNo = 0;
		//1.获取banner列表
		loadBanners();
		//2.获取活动列表
		loadActivities(pageNo, 3);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		bannerPager.setOnPageChangeListener(this);
		addButton.setOnClickListener(this);
		rootView.findViewById(R.id.tv_my_act).setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			loadActivities(0, 0);
		} else {
			PromptUtils.showNoNetwork(getActivity());
			listView.stopRefresh();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.fragment_act_main,
				null);
		headerView = paramLayoutInflater.inflate(R.layout.header_act_main,
				null);
		super.onCreateView(paramLayoutInflater, paramViewGroup,
				paramBundle);
		return rootView;
	}

	@Override
	public void onResume() {
		isVisible = true;
		scheduleBannerScroll();
		super.onResume();
		b_2.a("ActMainFragment");
	}

	@Override
	public void onPause() {
		isVisible = false;
		super.onPause();
		b_2.b("ActMainFragment");
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			if (activityList != null && activityList.size() > 0) {
				loadActivities(pageNo + 1, 1);
			} else {
				listView.stopLoadMore();
			}
		} else {
			PromptUtils.showNoNetwork(getActivity());
			listView.stopLoadMore();
		}
	}

	@Override
	public void onDestroyView() {
		if (listRequest != null) {
			listRequest.cancel(true);
		}
		if (pageRequest != null) {
			pageRequest.cancel(true);
		}
		if (bannerRequest != null) {
			bannerRequest.cancel(true);
		}
		if (activityRequest != null) {
			activityRequest.cancel(true);
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.tv_my_act:
			startActivity(new Intent(getActivity(), MyActActivity.class));
			break;
		case R.id.iv_add:
			startActivity(new Intent(getActivity(), ActCreateStep1Activity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int index, long paramLong) {
		if (paramAdapterView.getId() == R.id.lv_acts) {
			ActivityItem actItem = (ActivityItem) activityAdapter
					.getItem(index - 2);
			// getItem gives null for the header and footer rows
			if (actItem == null) {
				return;
			}
			Intent intent = new Intent(getActivity(), ActMainActivity.class);
			intent.putExtra("activityId", actItem.getActivityId());
			startActivity(intent);
		} 
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int arg0) {
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(i).setSelected(false);
		}
		pointViews.get(arg0).setSelected(true);

	}

	/*** 重新开始轮播计时，3秒后切换 */
	public void scheduleBannerScroll() {
		bannerHandler.removeMessages(12138);
		bannerHandler.sendEmptyMessageDelayed(12138, 3000L);
	}
}
