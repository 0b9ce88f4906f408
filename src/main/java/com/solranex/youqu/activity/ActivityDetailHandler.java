/*
 * Handles the activity-detail reply for ActMainActivity. A passing response starts a member-list
 * load, is parsed into activityDetail, copies the name, description, share URL and photo into the
 * activity's share fields, and then refreshes the detail view.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityDetailVO;

import org.apache.http.Header;

class ActivityDetailHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;

    ActivityDetailHandler(ActMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error){
    	DialogUtil.dismissProgress();
    	DialogUtil.logInfo("ActMain", "onFailure: " + response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", (new StringBuilder("URL_GET_ACTIVITY_DETAIL: ")).append(content).toString());
        if (DialogUtil.checkResponse(mainActivity, content)) {
        	// The member load starts before the detail is parsed. The progress dialog is left open
        	// on this branch; it is dismissed only on the failing branch below or in onFailure.
        	mainActivity.loadMembers();
            mainActivity.activityDetail = com.alibaba.fastjson.JSON.parseObject(content, GetActivityDetailVO.class);
            mainActivity.shareTitle =  mainActivity.activityDetail.getActivityName();
			mainActivity.shareSummary =  mainActivity.activityDetail.getActivityDescribe();
			mainActivity.shareUrl =  mainActivity.activityDetail.getShareUrl();
			mainActivity.shareImageUrl =  mainActivity.activityDetail.getPhoto();
            mainActivity.refreshActivityView();
        } else {
        	DialogUtil.dismissProgress();
        }
    }

}
