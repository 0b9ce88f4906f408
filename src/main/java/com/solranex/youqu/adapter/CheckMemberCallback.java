/*
 * Handles the server reply to a member check sent by MemberAdapter.submitCheck. When
 * DialogUtil.checkResponse accepts the content, it sets check status 2 on the member at the
 * captured list index and refreshes the list. Its onFinish closes the progress dialog that
 * submitCheck opened, then defers to the parent handler.
 */
package com.solranex.youqu.adapter;

import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class CheckMemberCallback extends CachedResponseHandler {
    final MemberAdapter adapter;
    private final int position;

    CheckMemberCallback(MemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", "URL_CHECK_ACTIVITY_MEMBER retValue: " + content);
        if (DialogUtil.checkResponse(adapter.context, content)) {
            ((ActivityMemberItem) adapter.members.get(position)).setCheckStatus(2);
            // The refresh makes MemberAdapter.getView redraw that row with the verified label
            // instead of the verify button.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable exception) {

    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
