/*
 * After the server accepts a delete, removes selectedMessage from messages and refreshes the
 * adapter. The long-click listener sets selectedMessage before the delete dialog is shown.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeActSystemMsgDeleteHandler extends CachedResponseHandler
{

    final TribeActSystemMsgActivity activity;

    TribeActSystemMsgDeleteHandler(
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
        if (DialogUtil.checkResponse(activity.getBaseActivity(),
                resp))
        {
            // The message is removed by object rather than by index.
            activity.messages.remove(activity.selectedMessage);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
