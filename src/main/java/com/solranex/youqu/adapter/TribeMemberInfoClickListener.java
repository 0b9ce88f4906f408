/*
 * Opens PersonInfoAddTribeActivity for one member row. It passes the member's user id, member id
 * and check status along with the adapter's dynamicId.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoAddTribeActivity;
import com.solranex.youqu.model.TribeMemberItem;

class TribeMemberInfoClickListener implements View.OnClickListener{
	private final TribeMemberItem member;
    final TribeMemberAdapter adapter;
    TribeMemberInfoClickListener(TribeMemberAdapter tribememberadapter,TribeMemberItem tribememberitem)
    {
        this.adapter = tribememberadapter;
        member=tribememberitem;
    }

	@Override
	public void onClick(View v) {
			Intent intent = new Intent(adapter.context, PersonInfoAddTribeActivity.class);
			// checkType is put as the String "2", so the receiving activity must read it as a
			// string.
			intent.putExtra("checkType", "2");
			// dynamicId is read at click time, so it reflects the last setDynamicId call.
			intent.putExtra("dynamicId", adapter.dynamicId);
			intent.putExtra("userId", member.getUserId());
			intent.putExtra("memberId", member.getTribeMemberId());
			intent.putExtra("checkStatus", member.getCheckStatus());
			adapter.context.startActivity(intent);
	}

}
