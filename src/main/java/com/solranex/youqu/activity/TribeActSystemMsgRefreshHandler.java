/*
 * Handles a refresh of system messages. It shows progress in onStart and closes it in onFinish, so
 * the dialog spans the request. An accepted reply replaces messages and passes the same list to
 * the adapter.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.CategoryMessageVo;

import org.apache.http.Header;

class TribeActSystemMsgRefreshHandler extends CachedResponseHandler
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgRefreshHandler(
            TribeActSystemMsgActivity tribeactsystemmsgactivit)
    {
        super();
        activity = tribeactsystemmsgactivit;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        if (DialogUtil.checkResponse(activity, resp))
        {
            CategoryMessageVo messageVO = com.alibaba.fastjson.JSON.parseObject(resp,
                    CategoryMessageVo.class);
            activity.messages = messageVO.getMessageArray();
            activity.adapter.setMessages(activity.messages);
        }
    }

    @Override
    public void onStart()
    {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

}
