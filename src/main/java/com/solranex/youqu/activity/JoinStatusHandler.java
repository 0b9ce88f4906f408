/*
 * Handles the join-status reply for ActMainActivity and uses the action code given at construction
 * to decide whether the user may invite friends (3) or enroll (4). The reply is parsed into a
 * local object that is not stored on the activity. Status 4 with an activity status other than 3
 * opens the invite screen for the current activity. Status 2 with an activity status other than 3
 * opens the enroll screen for a result with request code 4. Other combinations show a warning
 * dialog, and other action codes do nothing.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserJoinActivityStatusVO;

import org.apache.http.Header;

class JoinStatusHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;
    private final int action;

    JoinStatusHandler(ActMainActivity activity, int i) {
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
        DialogUtil.logInfo("test", (new StringBuilder("URL_GET_USER_JOIN_ACTIVITY_STATUS: ")).append(content).toString());
        DialogUtil.dismissProgress();
        if (DialogUtil.checkResponse(mainActivity, content)) {
            GetUserJoinActivityStatusVO joinStatus = com.alibaba.fastjson.JSON.parseObject(content, GetUserJoinActivityStatusVO.class);
            switch (action) {
	            case 3:
	            	// Example: status 4 with activity status 1 opens the invite screen. Status 2
	            	// shows the auth warning. Status 4 with activity status 3 reaches the last
	            	// check and shows the cannot-invite warning.
	            	if (joinStatus.getStatus() == 4 && joinStatus.getActivityStatus() != 3) {
	            		Intent intent = new Intent(mainActivity, InviteFriendActivity.class);
	            		intent.putExtra("receiveId", mainActivity.activityDetail.getActivityId());
	            		intent.putExtra("receiveType", 1);
	            		mainActivity.startActivity(intent);
	            		break;
	            	}
	            	if (joinStatus.getStatus() != 4) {
	            		PromptUtils.showWarningDialogRes(mainActivity, R.string.act_detail_warning_invite_auth);
	            		break;
	            	}
	            	if (joinStatus.getActivityStatus() == 3) {
	            		PromptUtils.showWarningDialogRes(mainActivity, R.string.act_detail_warning_invite_cannot);
	            	}
	            	break;
	            	
	            case 4:
	            	// Activity status 3 is checked before the user status, so its warning wins
	            	// even when the status is not 2. The auth warning appears only when the
	            	// activity status differs from 3 and the status is not 2.
	            	if (joinStatus.getStatus() == 2 && joinStatus.getActivityStatus() != 3) {
            			Intent intent = new Intent(mainActivity, ActEnrollActivity.class);
            			mainActivity.startActivityForResult(intent, 4);
            		} else 
            		if(joinStatus.getActivityStatus() == 3){
            			PromptUtils.showWarningDialogRes(mainActivity, R.string.act_detail_warning_enroll_status);
            		} else {
            			if(joinStatus.getStatus() != 2){
                			PromptUtils.showWarningDialogRes(mainActivity, R.string.act_detail_warning_enroll_auth);
                		}
            		}
            		break;
            		
            	default:
            		break;
            }
        }
    }

}
