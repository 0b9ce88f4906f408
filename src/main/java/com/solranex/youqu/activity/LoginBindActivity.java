/*
 * Links a third-party identity to an existing phone-number account. It reads openId and loginType
 * from the extras of the starting intent, prefills the account field from saved preferences, and
 * posts phone, password, provider type and openId together to the bind endpoint.
 * LoginBindResponseHandler deals with the reply. If the intent lacks the extras, openId stays null
 * and loginType falls back to 0.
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
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 第三方登录绑定
 * 
 */
public class LoginBindActivity extends BaseActivity {
    private ImageView headImage, backButton;
    private EditText accountInput, passwordInput;
    private TextView loginButton, titleView;
    /**
     * Holds the same 1 to 3 provider code that LoginActivity forwards; it stays 0 if the extra is
     * missing.
     */
    private int loginType;// 1为qq，2为微信，3为微博
    private String openId;// 第三方登录时唯一标识

    /**
     * 登录方法
     * 
     */
    private void login() {
        // The connectivity check runs before the progress dialog is shown, so an early return
        // leaves no dialog open.
        if (!NetworkUtil.isNetworkAvailable(LoginBindActivity.this)) {
            PromptUtils.showShortToast(LoginBindActivity.this,
                    R.string.net_connect_error);
            return;
        }
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Values are trimmed before this check, so whitespace-only input is rejected here with a
        // message.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {// 确保不为空
            PromptUtils.showShortText(this,
                    getString(R.string.login_bind_empty_error));
            return;
        }
        DialogUtil.showProgress(LoginBindActivity.this, false,
                R.string.login_logining);
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("telephone", account);// 登录帐号
        requestParams.put("userPassword", password);// 登录密码
        // Unlike a plain login, type and openId carry the real third-party values, so the server
        // gets both the account credentials and the identity to link.
        requestParams.put("type", loginType);// 第三方登录类型
        requestParams.put("openId", openId);// 第三方登录时唯一标识
        requestParams.put("deviceToken", " ");// 默认为空
        requestParams.put("", getString(R.string.login_os));
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/loginBindByIsi.ihtml", requestParams, new LoginBindResponseHandler(
                LoginBindActivity.this));
    }

    private void loadSavedAccount() {
        // 读取之前登录的帐号
        String savedAccount = AppPreferences.getTelephone(this);
        // The head photo is loaded only when a saved phone number exists.
        if (!TextUtils.isEmpty(savedAccount)) {
            accountInput.setText(savedAccount);
            // 读取之前登录的头像
            String savedHeadPhoto = AppPreferences.getHeadPhoto(this);
            if (!TextUtils.isEmpty(savedHeadPhoto)) {
                imageLoader.displayImage(savedHeadPhoto, headImage);
            }
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_login_bind);
    }

    @Override
    protected void loadData() {
        // These lookups must come before setupTopBar, which registers listeners on loginButton and
        // backButton.
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        headImage = (ImageView) findViewById(R.id.iv_head);
        accountInput = (EditText) findViewById(R.id.et_user);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        loginButton = (TextView) findViewById(R.id.tv_login);
        titleView.setText(getString(R.string.login_bind_login));
    }

    @Override
    protected void bindListeners() {
        // The extras are read here, after the views have been looked up, and login() later uses
        // openId and loginType from them.
        loadSavedAccount();
        // 获取openId和loginType
        Intent intent = getIntent();
        if (intent != null) {
            openId = intent.getStringExtra("openId");
            loginType = intent.getIntExtra("loginType", 0);
        }
    }

    @Override
    protected void setupTopBar() {
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:// 登陆方法
                login();
                break;
        }
    }
}
