/*
 * Handles the reply to a delete request from ActMainActivity. When the response passes the check
 * it shows a success toast and reloads the list.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class DeleteActivityHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;

    DeleteActivityHandler(ActMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error) {
           
	}

	@Override
	public void onFinish() {
        // The progress dialog is closed here, when the request ends, rather than in onSuccess, so
        // onSuccess itself never touches it.
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", (new StringBuilder("URL_DELETE_ACTIVITY_LIST retValue: ")).append(content).toString());
        if (DialogUtil.checkResponse(mainActivity, content)) {
            PromptUtils.showShortToast(mainActivity, R.string.act_manager_delete_success);
            mainActivity.refreshList();
        }
    }

}
