/*
 * Handles the reply to an add-friend request from PersonInfoActivity. A progress dialog is shown
 * when the request starts and dismissed when it finishes. An accepted response shows the
 * person_info_add_success toast and then asks the activity to load the user's info again.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class PersonInfoAddFriendHandler extends CachedResponseHandler {
    final PersonInfoActivity activity;

    PersonInfoAddFriendHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
            PromptUtils.showShortToast(activity.getBaseActivity(), R.string.person_info_add_success);
            // Runs only after the toast, and only when the response was accepted.
            activity.loadUserInfo();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity.getBaseActivity());
        super.onStart();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

}
