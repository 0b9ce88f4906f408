/*
 * Handles the reply to a join request on the tribe main screen. Code 0 shows the join success
 * dialog, sets the check status to 2 and shows the quit label. Code 1 shows the review dialog and
 * changes no state, and any other code shows the server tip. onFinish closes progress.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeMainJoinHandler extends CachedResponseHandler
{

    final TribeMainActivity activity;

    TribeMainJoinHandler(TribeMainActivity tribemainactivity)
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
        switch (baseRes.getErrorCode())
        {
            case 0:
                PromptUtils.showWarningDialogRes(
                        activity.getBaseActivity(),
                        R.string.tribe_detail_join_success);
                // tribeDetail must already be loaded by TribeMainDetailHandler. Status 2 is the
                // value that handler maps to the quit label.
                activity.tribeDetail.setCheckStatus(2);
                activity.enrollButton
                        .setText(R.string.tribe_detail_out);
                break;
            case 1:
                PromptUtils.showWarningDialogRes(
                        activity.getBaseActivity(),
                        R.string.tribe_detail_post_checking);
                break;
            default:
                PromptUtils.showLongText(
                        activity.getBaseActivity(),
                        baseRes.getErrorTip());
                break;
        }
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
