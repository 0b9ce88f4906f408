/*
 * Handles the reply to leaving a tribe. Progress shows on start and closes on finish. Code 0 sets
 * the check status to 0, restores the enroll label and shows the success dialog. Any other code
 * shows the server tip as short text on the application context.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeMainQuitHandler extends CachedResponseHandler
{

    final TribeMainActivity activity;

    TribeMainQuitHandler(TribeMainActivity tribemainactivity)
    {
        super();
        activity = tribemainactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        BaseResponse baseRes = com.alibaba.fastjson.JSON.parseObject(resp,
                BaseResponse.class);
        if (baseRes.getErrorCode() == 0)
        {
            // Status 0 is mapped to the enroll label by TribeMainDetailHandler, so the stored
            // state and the button agree.
            activity.tribeDetail.setCheckStatus(0);
            activity.enrollButton
                    .setText(R.string.tribe_detail_enroll);
            PromptUtils.showWarningDialogRes(
                    activity.getBaseActivity(),
                    R.string.tribe_detail_out_success);
        }
        else
        {
            PromptUtils.showShortText(MyApplication.getInstance(),
                    baseRes.getErrorTip());
        }
    }

    @Override
    public void onStart()
    {
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
