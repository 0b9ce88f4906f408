/*
 * Handles an image upload for tribe creation. The title, content and type from construction are
 * held until an accepted upload reply arrives, then passed with the returned image URL to
 * createTribe. Progress is closed only on failure or on a rejected reply, and on success it is
 * left open.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import org.apache.http.Header;

class TribeCreateUploadHandler extends TextResponseHandler
{

    final TribeCreateActivity activity;
    private final String title;
    private final String content;
    private final int type;

    TribeCreateUploadHandler(TribeCreateActivity tribecreateactivity,
            String title, String content, int type)
    {
        super();
        activity = tribecreateactivity;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        if (DialogUtil.checkResponse(activity, resp))
        {
            UploadSingleImgVO resVO = com.alibaba.fastjson.JSON.parseObject(resp, UploadSingleImgVO.class);
            String imgUrl = resVO.getImgUrl();
            // The values sent are the ones given at construction, not values read from the
            // activity now.
            activity.createTribe(title, content, type, imgUrl);
        }
        else
        {
            DialogUtil.dismissProgress();
        }
    }
}
