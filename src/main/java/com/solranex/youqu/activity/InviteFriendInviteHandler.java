/*
 * Handles the reply to inviting friends from InviteFriendActivity. On a response accepted by
 * DialogUtil.checkResponse, a success toast is shown. When fromFinish is set, the flow moves on by
 * receiveType: 1 leads to ActMainActivity with activityId, and any other value leads to
 * TribeMainActivity with tribeID. Both extras carry receiveId. The invite screen finishes in every
 * accepted case.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class InviteFriendInviteHandler extends CachedResponseHandler {
    final InviteFriendActivity activity;

    InviteFriendInviteHandler(InviteFriendActivity invitefriendactivity) {
        super();
        activity = invitefriendactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            PromptUtils.showShortToast(activity, R.string.invite_friend_success);
            if(activity.fromFinish)
            {
                if(activity.receiveType == 1)
                {
                    // The matching finish screen is looked up by name in MyApplication's activity
                    // registry and finished if found, so it does not remain beneath the new
                    // screen.
                    Activity activity1 = MyApplication.getInstance().findActivity("ActCreateFinishActivity");
                    if(activity1 != null)
                        activity1.finish();
                    Intent intent = new Intent(activity.getBaseActivity(), ActMainActivity.class);
                    intent.putExtra("activityId", activity.receiveId);
                    activity.startActivity(intent);
                } else
                {
                    Activity activity2 = MyApplication.getInstance().findActivity("TribeCreateFinishActivity");
                    if(activity2 != null)
                        activity2.finish();
                    Intent intent1 = new Intent(activity.getBaseActivity(), TribeMainActivity.class);
                    intent1.putExtra("tribeID", activity.receiveId);
                    activity.startActivity(intent1);
                }
            }
            // Without fromFinish no new screen is started, and only the invite screen closes.
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
