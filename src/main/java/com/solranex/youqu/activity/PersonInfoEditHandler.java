/*
 * Fetches the current user's info for PersonInfoActivity before editing, with a progress dialog
 * shown on start and dismissed on finish. An accepted response is parsed into UserInfoVO and kept
 * on the activity. It is then passed as the userInfo extra to a newly started
 * PersonInfoSetActivity.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserInfoVO;

import org.apache.http.Header;

class PersonInfoEditHandler extends CachedResponseHandler {
    final PersonInfoActivity activity;

    PersonInfoEditHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
            activity.userInfo = JSON.parseObject(responseString, UserInfoVO.class);
            Intent intent = new Intent(activity, PersonInfoSetActivity.class);
            // If parsing yields null, the edit screen still opens, just without the userInfo
            // extra.
            if (activity.userInfo != null) {
                intent.putExtra("userInfo", activity.userInfo);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

}
