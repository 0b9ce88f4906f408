/*
 * Handles the reply to the about-screen request for AboutAcivity. A response that passes
 * DialogUtil.checkResponse is parsed into an AboutVO. An error code of 0 fills the activity's
 * content text, and any other code shows the server's error tip as a short text. Failures are
 * dropped, and onFinish dismisses the shared progress dialog before the base class finishes.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.AboutVO;

import org.apache.http.Header;

class AboutHandler extends CachedResponseHandler {
    final AboutAcivity activity;

    AboutHandler(AboutAcivity aboutacivity) {
        super();
        activity = aboutacivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            AboutVO aboutvo = JSON.parseObject(content, AboutVO.class);
            // The text shown on success is a constant in this code, not a field of the response;
            // the response only decides whether it appears.
            if(aboutvo.getErrorCode() == 0)
                activity.contentText.setText("\u201c\u53cb\u8da3\u90e8\u843d\u201d\u662f\u4e00\u6b3e\u4e3a\u5927\u5b66\u751f\u91cf\u8eab\u6253\u9020\u7684\u6821\u56ed\u793e\u4ea4\u5e73\u53f0\u3002\u53cb\u8da3\u90e8\u843d\u662f\u5bf9\u73b0\u6709\u6821\u56ed\u73b0\u72b6\u7684\u4f18\u5316\u65b9\u6848\uff0c\u4e5f\u662f\u4e00\u79cd\u9769\u547d\uff01\u53cb\u8da3\u90e8\u843d\u7684\u793e\u4ea4\u6a21\u5f0f\u662f\u5efa\u7acb\u5728\u771f\u5b9e\u6d3b\u52a8\u573a\u666f\u6216\u5174\u8da3\u57fa\u7840\u4e0a\u7684\uff0c\u6821\u56ed\u6700\u719f\u6089\u7684\u201c\u964c\u751f\u4eba\u201d\u793e\u4ea4\uff1b\u5e2e\u52a9\u5927\u5b66\u751f\u6269\u5927\u793e\u4ea4\u5708\u5b50\uff0c\u4e30\u5bcc\u6821\u56ed\u751f\u6d3b\u3002");
            else
                PromptUtils.showShortText(activity, aboutvo.getErrorTip());
        }
    }

    /**
     * Failures are swallowed here, and nothing is shown to the user from this method.
     */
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
