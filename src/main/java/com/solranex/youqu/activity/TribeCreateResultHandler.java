/*
 * Handles the reply to a tribe creation request. An accepted reply is parsed into a CreateTribeVO,
 * and its tribe id goes as "tribeID" to TribeCreateFinishActivity. onFinish closes progress on
 * every outcome.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.CreateTribeVO;

import org.apache.http.Header;

class TribeCreateResultHandler extends CachedResponseHandler
{

    final TribeCreateActivity activity;

    TribeCreateResultHandler(TribeCreateActivity tribecreateactivity)
    {
        super();
        activity = tribecreateactivity;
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
            CreateTribeVO resVO = com.alibaba.fastjson.JSON.parseObject(resp, CreateTribeVO.class);
            String tribeID = resVO.getTribeId();
            Intent intent = new Intent(activity, TribeCreateFinishActivity.class);
            intent.putExtra("tribeID", tribeID);
            activity.startActivity(intent);
            // Finishing after the next screen starts removes the create form from the back stack.
            activity.finish();
        }
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
