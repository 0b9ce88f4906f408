/*
 * Loads the initial tribe list for RegisterStep4Activity. If the reply passes checkResponse, its
 * image server address is saved with AppPreferences and its tribe array is handed to the
 * activity's tribeAdapter. onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetOriginalTribeVO;

import org.apache.http.Header;

class OriginalTribeHandler extends CachedResponseHandler {
    final RegisterStep4Activity activity;

    OriginalTribeHandler(RegisterStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // Logged before validation, so replies that checkResponse rejects are logged too.
        DialogUtil.logInfo("test", "URL_GET_ORIGINAL_TRIBE: " + content);
        if (DialogUtil.checkResponse(activity, content)) {
            GetOriginalTribeVO vo = JSON.parseObject(content, GetOriginalTribeVO.class);
            AppPreferences.saveImgServer(activity, vo.getImgServer());
            activity.tribeAdapter.setItems(vo.getTribeArray());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
