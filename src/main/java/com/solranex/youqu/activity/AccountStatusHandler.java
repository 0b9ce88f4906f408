/*
 * Handles the reply to an account-status request made for ActMainActivity. On success the JSON is
 * parsed into the activity's accountStatus field, and the action code given at construction picks
 * the next step. For codes 3, 4 and 6 that step runs only when the parsed account status equals 1;
 * otherwise a verification warning dialog is shown. Any other code only stores the status. The
 * progress dialog is dismissed on both success and failure, so the caller is expected to have
 * shown it before sending the request.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserAccountStatusVO;

import org.apache.http.Header;

class AccountStatusHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;
    /**
     * Selects the follow-up run after a successful reply. Codes 3, 4 and 6 map to the invite
     * check, the enroll click and the join-permission check.
     */
    private final int action;

    AccountStatusHandler(ActMainActivity activity, int i) {
        mainActivity = activity;
        action = i;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error){
    	DialogUtil.dismissProgress();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", (new StringBuilder("URL_GET_USER_ACCOUNT_STATUS: ")).append(content).toString());
        DialogUtil.dismissProgress();
        // When this check is false, accountStatus keeps its previous value and no follow-up runs.
        if (DialogUtil.checkResponse(mainActivity, content)) {
            mainActivity.accountStatus = com.alibaba.fastjson.JSON.parseObject(content, GetUserAccountStatusVO.class);
            switch (action) {
            	case 3:
            		if (mainActivity.accountStatus.getAccountStatus() == 1) {
            			mainActivity.checkInviteStatus();
            		} else {
            			PromptUtils.showVerifyDialogRes(mainActivity, R.string.register_yanzheng_warning);
            		}
            		break;
            	
            	case 4:
            		if (mainActivity.accountStatus.getAccountStatus() == 1) {
            			mainActivity.onEnrollButtonClick();
            		} else {
            			PromptUtils.showVerifyDialogRes(mainActivity, R.string.register_yanzheng_warning);
            		}
            		break;
            	
            	case 6:
            		if (mainActivity.accountStatus.getAccountStatus() == 1) {
            			mainActivity.checkJoinPermission();
            		} else {
            			PromptUtils.showVerifyDialogRes(mainActivity, R.string.register_yanzheng_warning);
            		}
            		break;
            	
            	default:
            		
            		break;
            }
        }
    }

}
