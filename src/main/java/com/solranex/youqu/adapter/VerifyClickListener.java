/*
 * Sends the check for its row through MemberAdapter.submitCheck and at once shows the verified
 * label in place of the button, without waiting for CheckMemberCallback to confirm.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    private final int position;
    private final MemberViewHolder holder;

    VerifyClickListener(MemberAdapter adapter, int position, MemberViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.submitCheck(position);
        holder.verifiedText.setVisibility(View.VISIBLE);
        holder.verifyButton.setVisibility(View.GONE);
    }
}
