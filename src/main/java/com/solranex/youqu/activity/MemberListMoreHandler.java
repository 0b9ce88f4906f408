/*
 * Handles a load-more page of the member list for ActMainActivity. A non-empty page is appended to
 * the adapter and advances pageNo by one, while an empty or null page leaves both unchanged.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityMemberListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class MemberListMoreHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;

    MemberListMoreHandler(ActMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error){
    	
    }

    @Override
    public void onFinish() {
    	DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(mainActivity, content)) {
            GetActivityMemberListVO memberList = com.alibaba.fastjson.JSON.parseObject(content, GetActivityMemberListVO.class);
            ArrayList<ActivityMemberItem> members = memberList.getActivityMemberArray();
            // pageNo counts the pages appended since MemberListHandler reset it to 0. An empty
            // reply is not counted.
            if (members != null && members.size() > 0) {
                mainActivity.memberAdapter.addItems(memberList.getActivityMemberArray());
                mainActivity.pageNo = 1 + mainActivity.pageNo;
            }
        }
    }

}
