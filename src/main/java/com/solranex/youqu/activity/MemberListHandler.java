/*
 * Handles the first page of the member list for ActMainActivity. On a passing response it resets
 * pageNo to 0, replaces the adapter items with the parsed members, shows the total count from the
 * reply, and enables pull-to-load-more only when the page is full.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityMemberListVO;

import org.apache.http.Header;

class MemberListHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;

    MemberListHandler(ActMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error){
    	DialogUtil.dismissProgress();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", (new StringBuilder("URL_GET_ACTIVITY_MEMBER_LIST: ")).append(content).toString());
        if (DialogUtil.checkResponse(mainActivity, content)) {
            // Resetting pageNo here makes the load-more handler count its pages from this fresh
            // first page.
            mainActivity.pageNo = 0;
            GetActivityMemberListVO memberList = com.alibaba.fastjson.JSON.parseObject(content, GetActivityMemberListVO.class);
            mainActivity.memberAdapter.setItems(memberList.getActivityMemberArray());
            mainActivity.enrollCountView.setText(mainActivity.getString(R.string.act_detail_enroll_count, new Object[] {
                Integer.valueOf(memberList.getNumber())
            }));
            // Ten or more items counts as a full page, so more may follow; for example, 7 items
            // disables loading more. The count is taken after setItems, so it reflects only this
            // reply.
            if (mainActivity.memberAdapter.getCount() >= 10) {
                mainActivity.listView.setPullLoadEnable(true);
                return;
            } else {
                mainActivity.listView.setPullLoadEnable(false);
                return;
            }
        }
    }

}
