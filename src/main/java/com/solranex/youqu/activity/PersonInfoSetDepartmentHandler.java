/*
 * Fetches the department list for PersonInfoSetActivity's picker, with a progress dialog covering
 * the request. An accepted response is parsed into GetDepartMentVO, its departments are loaded
 * into universityAdapter, and universityDialog is shown so the user can choose one.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetDepartMentVO;

import org.apache.http.Header;

class PersonInfoSetDepartmentHandler extends CachedResponseHandler {

    final PersonInfoSetActivity activity;

    PersonInfoSetDepartmentHandler(PersonInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity, responseString)) {
            GetDepartMentVO vo = JSON.parseObject(responseString, GetDepartMentVO.class);
            // The items are set before showDialog, so the dialog opens on the newly fetched list.
            activity.universityAdapter.setItems(vo.getDepartmentArray());
            activity.universityDialog.showDialog();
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
