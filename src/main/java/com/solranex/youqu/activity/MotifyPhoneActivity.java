/*
 * Screen for changing the bound phone number. It shows the current number masked, requests a
 * verification code from the server, checks the typed code against the expected one, and moves on
 * to VerifyActivity only when they match. expectedCode and startCountDown are reachable from
 * outside the class, so other code can set the expected code and start the 60-second lock on the
 * get-code link. The text watcher calls checkCode as the user types.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;

public class MotifyPhoneActivity extends BaseActivity {
	
	private ImageView backImage;
	private TextView titleText;
	private TextView phoneText;
	private EditText codeEdit;
	TextView getCodeText;
	private TextView nextText;
	private ImageView resultImage;
	
	/**
	 * The code that the typed text must equal. It is null until set outside this class and is
	 * cleared again by resetForm.
	 */
	String expectedCode;
	private String phoneNumber;
	/**
	 * Result of the last checkCode call; goToVerify proceeds only when this is true.
	 */
	private boolean codeValid;
	private PhoneCodeCountDownTimer countDownTimer;
	
	/**
	 * An empty entry clears the icon, a missing expected code or a mismatch shows the error icon,
	 * and only an exact match marks the code valid.
	 */
	final void checkCode(String code){  
        if (TextUtils.isEmpty(expectedCode) || TextUtils.isEmpty(code) || !expectedCode.equals(code)){  

        	if(TextUtils.isEmpty(code))
        		resultImage.setImageDrawable(null);
        	else
        		resultImage.setImageResource(R.drawable.icon_code_error);
            codeValid = false;
            return;
        }   
        resultImage.setImageResource(R.drawable.icon_code_crecte);
        codeValid = true;
    }  
	
	/**
	 * Masks the four digits just before the last four: 13812345678 becomes 138****5678, and
	 * 12345678 becomes ****5678. Null, empty or shorter values come back unchanged.
	 */
	private String maskPhone(String phone){
		String value = phone;
		if(!TextUtils.isEmpty(phone) && phone.length()>=8){
			int len =phone.length();
			StringBuffer buffer = new StringBuffer(phone);
			buffer.replace(len-8, len-4, "****");
			value =buffer.toString();
		}
		return value;
	}
	
	private void requestVerifyCode(){
		if(!NetworkUtil.isNetworkAvailable(this)){
			PromptUtils.showShortToast(this, R.string.progress_getting);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		// The request sends the token, the user id and the stored telephone, not the phoneNumber
		// field.
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("telephone", AppPreferences.getTelephone(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/alterTelephoneVerifyByIsi.ihtml", params, new MotifyPhoneVerifyHandler(this));
	}
	
	/**
	 * Clears the state left by an earlier request, so a code that was valid before cannot pass
	 * once a new code is requested.
	 */
	private void resetForm(){
		phoneNumber = null;
		expectedCode = null;
		codeValid = false;
		codeEdit.setText("");
		resultImage.setImageDrawable(null);
	}
	
	private void goToVerify(){
		if(codeValid){
			startActivity(new Intent(this,VerifyActivity.class));
			finish();
		}else{
			PromptUtils.showShortToast(this, R.string.forget_verify_error);
		}
	}
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_motify_phone);
	}

	@Override
	protected void loadData() {
		backImage = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		getCodeText = (TextView) findViewById(R.id.tv_get_code);
		nextText = (TextView) findViewById(R.id.tv_next);
		resultImage = (ImageView) findViewById(R.id.iv_result);
	}

	@Override
	protected void bindListeners() {
		titleText.setText(getString(R.string.safe_manager_motify_phone));
		phoneNumber = AppPreferences.getTelephone(this);
		phoneText.setText(getString(R.string.motify_phone_info, maskPhone(AppPreferences.getTelephone(this))));
	}

	@Override
	protected void setupTopBar() {
		backImage.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
		nextText.setOnClickListener(this);
		codeEdit.addTextChangedListener(new MotifyPhoneCodeTextWatcher(this));
	}
	
	/**
	 * Disables the get-code link and counts down 60 seconds in one-second ticks.
	 */
	public void startCountDown(){
		
		getCodeText.setClickable(false);
		countDownTimer = new PhoneCodeCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();     
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer so it does not keep ticking after the activity is gone.
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			goToVerify();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_get_code:
			// The reset runs before the request, so the form never mixes the old code with the new
			// one.
			resetForm();
			requestVerifyCode();
			break;
		default:
			break;
		}
	}
}
