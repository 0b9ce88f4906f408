/*
 * Activity that implements the b interface, so its onReq and onResp overrides serve as callbacks.
 * onCreate stores the a_2 returned by e.a and passes it this activity's intent, with this activity
 * as the listener. onResp switches on resp.a over 0, -2, -4 and any other value, and picks a
 * string resource by whether resp.a() is 2 or 1. In case 0 with resp.a() of 1, it casts resp to g
 * and writes g.e into static fields of LoginActivity or AccountBindActivity, chosen by g.f. Every
 * branch finishes the activity, and a long toast then shows the chosen message.
 */
package com.solranex.youqu.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solranex.youqu.R;
import com.solranex.youqu.activity.AccountBindActivity;
import com.solranex.youqu.activity.LoginActivity;
import com.tencent.b.b.f.g;
import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.b;
import com.tencent.b.b.h.e;

public class WXEntryActivity extends Activity implements b{

	public static String wxCode;
	
	public static boolean isWxOk = false;
	
	private static final String TAG = "WXEntryActivity";
	
	private a_2 api;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		api = e.a(this, "YOUR_WECHAT_APP_ID", false);
		api.a(getIntent(), this);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onReq(com.tencent.b.b.d.a_2 req){
		
	}
	@Override
	public void onResp(com.tencent.b.b.d.b resp){
		System.out.println("resp.errCode:"+resp.a+",resp.errStr:"+resp.b);
		// Each branch sets this only when resp.a() is 2 or 1, so for any other value it stays 0.
		int result = 0;

		// response type 2: message sent to WeChat, 1: login authorization
		switch (resp.a) {
		case 0:
			if(2 == resp.a()){
				result = R.string.errcode_success;
			}else if(1 == resp.a()){
				result = R.string.errcode_success_login;
				g sendAuthResp = (g)resp;
				// With the constant first, a null f takes the else branch, so it is handled as a
				// bind, not a login.
				if("youqu_wx_login".equals(sendAuthResp.f)){
					LoginActivity.pendingWeixinLogin = true;
					LoginActivity.weixinCode = sendAuthResp.e;
				}else{
					AccountBindActivity.pendingBind = true;
					AccountBindActivity.pendingBindCode = sendAuthResp.e;
				}
				
			}
			
			this.finish();
			break;
		case -2:
			if(2 == resp.a()){
				result = R.string.errcode_cancel;
			}else if(1 == resp.a()){
				result = R.string.errcode_cancel_login;
			}
			this.finish();
			break;
		case -4:
			if(2 == resp.a()){
				result = R.string.errcode_deny;
			}else if(1 == resp.a()){
				result = R.string.errcode_deny_login;
			}
			this.finish();
			break;
		// Like the cases above, this case finishes the activity.
		default:
			if(2 == resp.a()){
				result = R.string.errcode_unknown;
			}else if(1 == resp.a()){
				result = R.string.errcode_unknown_login;
			}
			this.finish();
			break;
		}	
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	
	
}
