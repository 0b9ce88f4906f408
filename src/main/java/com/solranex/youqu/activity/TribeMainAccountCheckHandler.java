/*
 * Checks account status before a tribe's detail is loaded. onStart shows progress and the body is
 * parsed into a UserAccoutStatusVO. Error code 0 with status 1 calls fetchTribeDetail, and any
 * other status shows a verify dialog. A nonzero code shows the server tip as long text on the
 * application context.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserAccoutStatusVO;

import org.apache.http.Header;

class TribeMainAccountCheckHandler extends CachedResponseHandler
{

    final TribeMainActivity activity;

    TribeMainAccountCheckHandler(TribeMainActivity tribemainactivity)
    {
        super();
        activity = tribemainactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {
        // Closes the dialog that onStart opened.
        DialogUtil.dismissProgress();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        UserAccoutStatusVO resVO = com.alibaba.fastjson.JSON.parseObject(resp,
                UserAccoutStatusVO.class);
        // errorTip is used only on the nonzero-code branch.
        String errorTip = resVO.getErrorTip();
        if (resVO.getErrorCode() == 0)
        {
            if (resVO.getAccountStatus() == 1)
            {
                // Progress is not dismissed on this path. This handler closes it only on failure,
                // for an unverified account or for a server error.
                activity.fetchTribeDetail();
            }
            else
            {
                DialogUtil.dismissProgress();
                PromptUtils.showVerifyDialogRes(
                        activity.getBaseActivity(),
                        R.string.register_yanzheng_warning);
            }
        }
        else
        {
            DialogUtil.dismissProgress();
            PromptUtils.showLongText(MyApplication.getInstance(),
                    errorTip);
        }
    }

    @Override
    public void onStart()
    {
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }
}
