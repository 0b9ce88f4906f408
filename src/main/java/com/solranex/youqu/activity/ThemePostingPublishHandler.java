/*
 * Handles the publish reply for a new theme. An accepted reply shows a success toast, clears
 * AppState.pendingPaths and sets result code 5. onFinish always closes progress and finishes the
 * activity, so the screen closes whether or not publishing succeeded.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class ThemePostingPublishHandler extends CachedResponseHandler
{

    final ThemePostingActivity activity;

    ThemePostingPublishHandler(ThemePostingActivity themepostingactivity)
    {
        super();
        activity = themepostingactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        if (DialogUtil.checkResponse(activity, resp))
        {
            PromptUtils.showShortToast(activity,
                    R.string.theme_edit_publish_success);
            
            AppState.pendingPaths.clear();
            // setResult has to run before finish, which happens in onFinish, for the caller to
            // receive 5.
            activity.setResult(5);
        }
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        activity.finish();
        super.onFinish();
    }
}
