package com.solranex.youqu.fragment;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityListVO;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 活动列表
 * 
 */
class ActListCallback extends CachedResponseHandler {
	 final ActMainFragment owner;
	/**
	 * 刷新:0、追加:1、其他:替换列表
	 */
	private int pageType;

	/**
	 * 
	 * @param fragment
	 *            需加载页
	 * @param refreshMode
	 *            刷新:0、追加:1、其他:替换列表
	 */
	public ActListCallback(ActMainFragment fragment,int refreshMode) {
		owner = fragment;
		pageType = refreshMode;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content) {
		if (DialogUtil.checkResponse(owner.getActivity(), content)) {
			// 1.生成结果对象
			ArrayList<ActivityItem> actList = JSON.parseObject(
					content, GetActivityListVO.class).getActivityArray();
			// 2.适配器加载列表
			switch (pageType) {
			case 0:
				owner.pageNo = 0;
				owner.activityList.clear();
				owner.activityList.addAll(actList);
				owner.activityAdapter.notifyDataSetChanged();
				PromptUtils.showShortToast(owner.getActivity(), R.string.refresh_success);
				break;
			case 1:
				if (actList.size() > 0) {
					owner.pageNo++;
					owner.activityList.addAll(actList);
					owner.activityAdapter.notifyDataSetChanged();
				} else {
					PromptUtils.showShortToast(owner.getActivity(), R.string.loadmore_null);
				}
				break;
			default:
				owner.activityList.clear();
				owner.activityList.addAll(actList);
				owner.activityAdapter.notifyDataSetChanged();
			}
			if (owner.activityAdapter.getCount() >= 20) {
				owner.listView.setPullLoadEnable(true);
			} else {
				//不足20条数据时,关闭加载更多
				owner.listView.setPullLoadEnable(false);
			}
			
		}
	}

	@Override
	public void onFinish() {
		owner.stopLoading();
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
