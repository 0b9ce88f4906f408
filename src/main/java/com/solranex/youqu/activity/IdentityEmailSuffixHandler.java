/*
 * Fetches the mail suffixes for IdentityVerifyMailActivity. A response accepted by
 * DialogUtil.checkResponse is parsed into GetEmailSuffixVO. Its suffix array is handed to the
 * activity's suffixAdapter, and suffixDialog is then opened. Failures are ignored, and onFinish
 * dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetEmailSuffixVO;

import org.apache.http.Header;

class IdentityEmailSuffixHandler extends CachedResponseHandler {
    final IdentityVerifyMailActivity activity;

    IdentityEmailSuffixHandler(IdentityVerifyMailActivity identityverifymailactivity) {
        super();
        activity = identityverifymailactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            GetEmailSuffixVO getemailsuffixvo = JSON.parseObject(content, GetEmailSuffixVO.class);
            // The items are set before open() so the dialog appears with this response's suffixes
            // rather than earlier ones.
            activity.suffixAdapter.setItems(getemailsuffixvo.getEmailSuffixArray());
            activity.suffixDialog.open();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
