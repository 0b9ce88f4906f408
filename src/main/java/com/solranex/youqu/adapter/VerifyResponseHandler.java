/*
 * Handles the server reply to a member verification. It shows a progress dialog at start and
 * closes it at finish. On an accepted response it marks the member verified and swaps the row's
 * button for the verified label.
 */
package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.TribeMemberItem;

import org.apache.http.Header;

class VerifyResponseHandler extends CachedResponseHandler{
    final TribeMemberAdapter adapter;
    private final TextView verifiedText;
    private final TextView verifyButton;
    private final TribeMemberItem member;
    VerifyResponseHandler(TribeMemberAdapter tribememberadapter,TextView textview,TextView textview1,TribeMemberItem tribememberitem)
    {
    	super();
        this.adapter = tribememberadapter;
        verifiedText=textview;
        verifyButton=textview1;
        member=tribememberitem;
    }

	@Override
	public void onFailure(int statusCode, Header[] headers, Object response, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// The member is updated only when DialogUtil.checkResponse accepts the content; setting
		// checkStatus to 2 on the model keeps the verified look when the row is bound again.
		if(DialogUtil.checkResponse(adapter.context, content)){
			member.setCheckStatus(2);
			verifiedText.setVisibility(View.VISIBLE);
			verifyButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void onStart() {
		 DialogUtil.showProgress(adapter.context);
		super.onStart();
	}
	

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
