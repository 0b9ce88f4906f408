/*
 * Reloads the first page of replies on a theme detail screen. On an accepted reply, replyItems is
 * replaced with the parsed list. A new ReplyThemeAdapter is built over that list using the
 * activity's systemTime as reference time, and it is attached to the list view. pageNo is reset so
 * that ThemeDetailMoreReplyHandler appends to this fresh list.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.adapter.ReplyThemeAdapter;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.ReplyThemeVo;

import org.apache.http.Header;

class ThemeDetailRefreshHandler extends CachedResponseHandler
{

    final ThemeDetailSingelActivity activity;

    ThemeDetailRefreshHandler(
            ThemeDetailSingelActivity themedetailsingelactivity)
    {
        super();
        activity = themedetailsingelactivity;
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
            ReplyThemeVo replyThemeVo = com.alibaba.fastjson.JSON.parseObject(resp, ReplyThemeVo.class);
            activity.replyItems = replyThemeVo.getReplyArray();
            // A new adapter is built because replyItems now points to a new list object.
            activity.replyAdapter = new ReplyThemeAdapter(activity,
                    activity.replyItems);
            activity.replyAdapter.setReferenceTime(activity.systemTime);
            activity.replyListView.setAdapter(activity.replyAdapter);
            // With pageNo at 0 only the first page is loaded, and each later append increases it.
            activity.pageNo = 0;
        }
    }

    @Override
    public void onFinish()
    {
        activity.stopRefresh();
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
