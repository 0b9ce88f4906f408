package com.solranex.youqu.fragment;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.BannerPagerAdapter;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetBannerListVO;

import org.apache.http.Header;

/**
 * 获取轮播
 * 
 */
class BannerListCallback extends CachedResponseHandler {
	final ActMainFragment owner;
	BannerListCallback(ActMainFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_GET_BANNER_LIST: " + content);
		if (DialogUtil.checkResponse(owner.getActivity(), content)) {
			// 1.生成结果对象
			GetBannerListVO getBannerListResult = JSON.parseObject(
					content, GetBannerListVO.class);
			// 2.轮播点添加
			owner.addPoints(getBannerListResult.getBannerList().size());
			// 3.轮播适配器
			owner.bannerAdapter = new BannerPagerAdapter(owner.getActivity(),
					getBannerListResult.getBannerList());
			// 4.轮播显示
			owner.bannerPager.setAdapter(owner.bannerAdapter);
		}
	}

	@Override
	public void onFinish() {
		owner.onRefresh();
		super.onFinish();
	}

}
