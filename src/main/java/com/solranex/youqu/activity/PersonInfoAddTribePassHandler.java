/*
 * Handles the reply to PersonInfoAddTribeActivity's pass request, with a progress dialog shown on
 * start and dismissed on finish. An accepted response hides passView, reveals sendMessageView and
 * confirms with the person_info_pass toast.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class PersonInfoAddTribePassHandler extends CachedResponseHandler {
	final PersonInfoAddTribeActivity activity;
	PersonInfoAddTribePassHandler(PersonInfoAddTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
			// Swapping the two views stops the pass action from being offered again once it has
			// succeeded on the server.
			activity.passView.setVisibility(View.GONE);
			activity.sendMessageView.setVisibility(View.VISIBLE);
			PromptUtils.showShortToast(activity.getBaseActivity(), R.string.person_info_pass);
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
