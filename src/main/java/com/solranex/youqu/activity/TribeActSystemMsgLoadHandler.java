/*
 * Loads system messages. An accepted reply is parsed into a CategoryMessageVo, and its message
 * array replaces messages. The same reference is then handed to the adapter, so the click
 * listeners index the list the adapter shows. onFinish closes progress on every outcome.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.CategoryMessageVo;

import org.apache.http.Header;

class TribeActSystemMsgLoadHandler extends CachedResponseHandler
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgLoadHandler(TribeActSystemMsgActivity tribeactsystemmsgactivit)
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
            // messages is set first because the click and long-click listeners read it and not the
            // adapter.
            activity.adapter.setMessages(activity.messages);
        }
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
