/*
 * Handles the reply to an image upload from PersonInfoSetActivity. The progress dialog is
 * dismissed on both success and failure. An accepted response is parsed into UploadSingleImgVO,
 * and its image URL is passed to the activity's updateUserInfo.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import org.apache.http.Header;

class PersonInfoSetUploadHandler extends TextResponseHandler {

    final PersonInfoSetActivity activity;

    PersonInfoSetUploadHandler(PersonInfoSetActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The dialog is dismissed before the response is checked, so it closes even when the
        // response is rejected.
        DialogUtil.dismissProgress();
        DialogUtil.logInfo("nimei", responseString);
        if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
            UploadSingleImgVO imgVO = JSON.parseObject(responseString, UploadSingleImgVO.class);
            activity.updateUserInfo(imgVO.getImgUrl());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] Headers, Object rawJsonData, Throwable error) {
        DialogUtil.dismissProgress();
    }

}
