/*
 * Opens PersonInfoAddTribeActivity for the tapped member row. It passes checkType "2" as a string,
 * the adapter's dynamicId, and the member's user id, member id and check status. dynamicId is read
 * at click time, so it reflects the latest setDynamicId call.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoAddTribeActivity;
import com.solranex.youqu.model.ActivityMemberItem;

class MemberItemClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    private final ActivityMemberItem item;

    MemberItemClickListener(MemberAdapter adapter, ActivityMemberItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,PersonInfoAddTribeActivity.class);
        intent.putExtra("checkType","2");
        intent.putExtra("dynamicId",adapter.dynamicId);
        intent.putExtra("userId",item.getUserId());
        intent.putExtra("memberId",item.getActivityMemberId());
        intent.putExtra("checkStatus",item.getCheckStatus());
        adapter.context.startActivity(intent);
    }
}
