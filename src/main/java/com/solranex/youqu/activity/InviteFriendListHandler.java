/*
 * Loads the friends that InviteFriendActivity can invite. A response passing
 * DialogUtil.checkResponse is parsed into GetUserFriendListVO. Its friend array goes both to
 * friendAdapter and to the activity's friendItems field. Failures are ignored, and onFinish
 * dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserFriendListVO;

import org.apache.http.Header;

class InviteFriendListHandler extends CachedResponseHandler {
    final InviteFriendActivity activity;

    InviteFriendListHandler(InviteFriendActivity invitefriendactivity) {
        super();
        activity = invitefriendactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        if(DialogUtil.checkResponse(activity, content))
        {
            GetUserFriendListVO getuserfriendlistvo = JSON.parseObject(content, GetUserFriendListVO.class);
            activity.friendAdapter.setFriends(getuserfriendlistvo.getFriendArray());
            activity.friendItems = getuserfriendlistvo.getFriendArray();
            // A null or empty friend array replaces the top text with the no-friends message;
            // otherwise the top text is left unchanged.
            if(activity.friendItems == null || activity.friendItems.size() == 0)
                activity.topView.setText(R.string.invite_no_friends);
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
