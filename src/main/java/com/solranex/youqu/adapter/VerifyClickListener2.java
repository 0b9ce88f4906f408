/*
 * Verify-button handler that passes its member, plus that row holder's verified label and button,
 * to TribeMemberAdapter.verifyMember.
 */
package com.solranex.youqu.adapter;

import android.view.View;

import com.solranex.youqu.model.TribeMemberItem;

class VerifyClickListener2 implements View.OnClickListener{
    final TribeMemberAdapter adapter;
    private final TribeMemberHolder holder;
    private final TribeMemberItem member;
    VerifyClickListener2(TribeMemberAdapter tribememberadapter, TribeMemberHolder tribememberholder, TribeMemberItem tribememberitem)
    {
        this.adapter = tribememberadapter;
        holder=tribememberholder;
        member=tribememberitem;
    }

	@Override
	public void onClick(View v) {
		// The views are read from the holder at click time and handed on for the response handler
		// to toggle.
		adapter.verifyMember(holder.verifiedText, holder.verifyButton,member);
	}

}
