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
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable throwable) {
           
	}

	@Override
	public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onSuccess(int i, Header[] header, String s) {
        DialogUtil.logInfo("test", (new StringBuilder("URL_DELETE_ACTIVITY_LIST retValue: ")).append(s).toString());
        if (DialogUtil.checkResponse(mainActivity, s)) {
            PromptUtils.showShortToast(mainActivity, R.string.act_manager_delete_success);
            mainActivity.refreshList();
        }
    }

}
