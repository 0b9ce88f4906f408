/*
 * On an accepted reply, closes the bind screen and opens BindStateActivity with TypeFlag set to 2.
 * Failures are ignored, and onFinish always closes the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class ThridBindStateHandler extends CachedResponseHandler
{

    final ThridBindActivity activity;

    ThridBindStateHandler(ThridBindActivity thridbindactivity)
    {
        super();
        activity = thridbindactivity;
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
            // finish only schedules the close, so the activity can still act as the Context that
            // starts the next screen.
            activity.finish();
            Intent intent = new Intent(activity, BindStateActivity.class);
            intent.putExtra("TypeFlag", 2);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

}
