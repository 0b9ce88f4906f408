/*
 * Loads the university list for RegisterStep2Activity. If the reply passes checkResponse, the list
 * is given to universityAdapter and universityDialog is opened, so the picker appears only after
 * data has arrived. onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetUniversityListVO;

import org.apache.http.Header;

class UniversityListHandler extends CachedResponseHandler {

    final RegisterStep2Activity activity;

    UniversityListHandler(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        if (DialogUtil.checkResponse(activity, retValue)) {
            GetUniversityListVO vo = JSON.parseObject(retValue, GetUniversityListVO.class);
            activity.universityAdapter.setUniversities(vo.getUniversityList());
            // Shown after setUniversities, so the dialog opens with the list already filled; a
            // reply that checkResponse rejects never opens it.
            activity.universityDialog.show();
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
