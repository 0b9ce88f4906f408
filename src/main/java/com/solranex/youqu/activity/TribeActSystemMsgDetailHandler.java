/*
 * Runs the reply for the message detail screen through DialogUtil.checkResponse and ignores its
 * result. Failures are ignored too.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeActSystemMsgDetailHandler extends CachedResponseHandler
{

    final TribeActSystemMsgDetailActivity activity;

    TribeActSystemMsgDetailHandler(
            TribeActSystemMsgDetailActivity tribeactsystemmsgdetailactivity)
    {
        super();
        activity = tribeactsystemmsgdetailactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        DialogUtil.checkResponse(activity, resp);
    }

}
