/*
 * Handles a load-more reply in the same way as the load handler. The parsed array replaces
 * messages and goes to the adapter. It overrides neither onStart nor onFinish, so it shows and
 * closes no progress dialog itself.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.CategoryMessageVo;

import org.apache.http.Header;

class TribeActSystemMsgMoreHandler extends CachedResponseHandler
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgMoreHandler(TribeActSystemMsgActivity tribeactsystemmsgactivit)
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
}
