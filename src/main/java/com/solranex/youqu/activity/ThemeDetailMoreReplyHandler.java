/*
 * Appends the next page of replies to a theme detail screen. A reply that DialogUtil.checkResponse
 * accepts is parsed into a ReplyThemeVo. Its replies are appended to the activity's replyItems,
 * pageNo is increased and the adapter is notified. onFinish stops the refresh indicator and closes
 * progress on every outcome.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.ReplyThemeVo;

import org.apache.http.Header;

class ThemeDetailMoreReplyHandler extends CachedResponseHandler
{

    final ThemeDetailSingelActivity activity;

    ThemeDetailMoreReplyHandler(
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
        DialogUtil.logInfo("nimei", resp);
        if (DialogUtil.checkResponse(activity, resp))
        {
            ReplyThemeVo replyThemeVo = com.alibaba.fastjson.JSON.parseObject(resp, ReplyThemeVo.class);
            // ThemeDetailRefreshHandler resets pageNo to 0, and each appended page adds one, so
            // after two loads it is 2.
            activity.pageNo++;
            // This mutates the list object that ThemeDetailRefreshHandler gave the adapter, so
            // replyItems must already be non-null from a refresh.
            activity.replyItems.addAll(replyThemeVo.getReplyArray());
            activity.replyAdapter.notifyDataSetChanged();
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
