/*
 * On a reply accepted by checkResponse, closes the bind screen and opens BindStateActivity with
 * extra TypeFlag set to 1. Failures are ignored, and onFinish only calls the base class.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class ThridBindFinishHandler extends CachedResponseHandler
{

    final ThridBindActivity activity;

    ThridBindFinishHandler(ThridBindActivity thridbindactivity)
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
            activity.finish();
            Intent intent = new Intent(activity, BindStateActivity.class);
            // ThridBindStateHandler passes 2 here, and that value is the only difference between
            // the two success paths.
            intent.putExtra("TypeFlag", 1);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }
}
