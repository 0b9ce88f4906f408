/*
 * Uploads a theme's images one by one and then publishes the theme. Each handler is made for one
 * index into imagePaths. After an accepted upload it stores the returned URL and either asks the
 * activity to upload the next path or, after the last path, publishes. A failed request or a
 * rejected reply finishes the activity.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import java.util.ArrayList;

import org.apache.http.Header;

class ThemePostingImageUploadHandler extends TextResponseHandler
{

    final ThemePostingActivity activity;
    private final int index;
    private final ArrayList imagePaths;

    ThemePostingImageUploadHandler(ThemePostingActivity themepostingactivity,
            int index, ArrayList imagePaths)
    {
        super();
        activity = themepostingactivity;
        this.index = index;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        DialogUtil.logInfo("nimei", resp);
        if (DialogUtil.checkResponse(activity, resp))
        {
            UploadSingleImgVO resVO = com.alibaba.fastjson.JSON.parseObject(resp, UploadSingleImgVO.class);
            String url = resVO.getImgUrl();
            // URLs are added in upload order, and each upload starts only after the previous one
            // succeeds, so uploadedUrls follows the order of imagePaths.
            activity.uploadedUrls.add(url);

            // For example, with 3 paths the handlers for index 0 and 1 move on to 1 and 2. For
            // index 2 the test is 3 < 3, which is false, so the theme is published.
            if ((index + 1) < imagePaths.size())
            {
                activity.uploadPhoto(imagePaths, index + 1);
            }
            else
            {
                activity.publishTheme(activity.themeName,
                        activity.themeContent);
            }
        }
        else
        {
            activity.finish();
        }
    }

}
