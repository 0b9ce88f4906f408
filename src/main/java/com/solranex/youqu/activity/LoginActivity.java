/*
 * Signs the user in, either with a phone number and password posted to the app's login endpoint,
 * or through QQ, WeChat or Weibo. onClick stores the chosen provider in loginType (1 QQ, 2 WeChat,
 * 3 Weibo) before starting that provider's flow. For WeChat, the static pendingWeixinLogin and
 * weixinCode fields are checked in onResume, which exchanges the code for a token through
 * requestWeixinToken. Results from an activity started with request code 3 open either the
 * account-binding screen or registration, carrying openId and loginType. Any other activity result
 * is forwarded to the Weibo handler.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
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
 * 登陆界面
 * 
 */
public class LoginActivity extends BaseActivity {
    /**
     * Static, so it is shared by every LoginActivity instance; this class only resets it to false,
     * and onResume acts on it when it is true.
     */
    public static boolean pendingWeixinLogin;
    public static String weixinCode;
    /**
     * Static and created lazily in loginQq, so one instance is reused across QQ logins and across
     * activity instances.
     */
    public static com.tencent.tauth.c tencent;
    private ImageView headImage;
    private EditText accountInput, passwordInput;
    private TextView loginButton, forgetButton, registerButton, titleView;
    private ImageView qqIcon, weixinIcon, weiboIcon;
    /**
     * Set in onClick just before each third-party flow starts, then forwarded unchanged to the
     * bind or register screen in onActivityResult.
     */
    int loginType;// 登录类型，1为qq，2为微信，3为微博
    String openId;// 第三方用户唯一标示
    private com.sina.weibo.sdk.a.a_2 weiboAuth;// 微博授权认证
    private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;
    com.sina.weibo.sdk.a.b weiboToken;// 微博的accesstoken

    /**
     * 登陆接口
     * 
     */
    void thirdPartyLogin(String openId, int loginType) {
        // The connectivity check returns before DialogUtil.showProgress, so an offline attempt
        // never leaves a progress dialog on screen.
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            PromptUtils.showShortToast(LoginActivity.this,
                    R.string.net_connect_error);
            return;
        }
        DialogUtil.showProgress(LoginActivity.this, false,
                R.string.login_logining);
        // Unlike login(), only openId and type are sent; the response is handled by
        // ThirdPartyLoginHandler.
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("openId", openId);
        requestParams.put("type", loginType);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/thirdPartyLoginByIsi.ihtml", requestParams,
                new ThirdPartyLoginHandler(LoginActivity.this));
    }

    /**
     * 用微信授权得到的code请求access_token
     * 
     * @param code
     *            就是取到的CODE
     */
    private void requestWeixinToken(String code) {
        // Same ordering as the other network calls: check connectivity, then show the progress
        // dialog, then send the request.
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            PromptUtils.showShortToast(LoginActivity.this,
                    R.string.net_connect_error);
            return;
        }
        DialogUtil.showProgress(LoginActivity.this, false,
                R.string.progress_getting);
        com.loopj.android.http.RequestParams multipartParams = new com.loopj.android.http.RequestParams();
        multipartParams.put("appid", "");
        multipartParams.put("secret", "");
        multipartParams.put("code", code);
        // The authorization_code grant type exchanges a one-time code for an access token under
        // standard OAuth2; the response goes to LoginWeixinTokenHandler.
        multipartParams.put("grant_type", "authorization_code");
        HttpRequestHelper.get("https://api.weixin.qq.com/sns/oauth2/access_token", multipartParams,
                new LoginWeixinTokenHandler(LoginActivity.this));
    }

    /**
     * 登录方法
     * 
     */
    private void login() {
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            PromptUtils.showShortToast(LoginActivity.this,
                    R.string.net_connect_error);
            return;
        }
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and stops
        // here with a message.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            PromptUtils.showShortText(this,
                    getString(R.string.login_empty_error));
            return;
        }
        DialogUtil.showProgress(LoginActivity.this, false,
                R.string.login_logining);
        // Type 0 marks an ordinary password login, which is why openId is sent as a placeholder
        // rather than a real identifier.
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("telephone", account);// 登录帐号
        requestParams.put("userPassword", password);// 登录密码
        requestParams.put("type", 0);// 第三方登录类型默认为0，即普通登录
        requestParams.put("deviceToken", " ");// 默认为空
        requestParams.put("", getString(R.string.login_os));
        requestParams.put("openId", " ");// 第三方登录时唯一标识
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/loginByIsi.ihtml", requestParams, new LoginSuccessHandler(
                LoginActivity.this));
    }

    /**
     * The saved head photo is loaded only when a saved account exists; a photo with no account is
     * ignored.
     */
    private void loadSavedAccount() {
        // 读取之前登录的帐号
        String savedAccount = AppPreferences.getTelephone(this);
        if (!TextUtils.isEmpty(savedAccount)) {
            accountInput.setText(savedAccount);
            // 读取之前登录的头像
            String savedHeadPhoto = AppPreferences.getHeadPhoto(this);
            if (!TextUtils.isEmpty(savedHeadPhoto)) {
                imageLoader.displayImage(savedHeadPhoto, headImage);
            }
        }
    }

    private void initWeiboSdk() {// 初始化微博sdk
        weiboAuth = new com.sina.weibo.sdk.a.a_2(LoginActivity.this,
                "", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(
                LoginActivity.this, weiboAuth);
    }

    private void loginQq() {
        // Created only on the first QQ tap; later taps reuse the same static instance.
        if (tencent == null) {
            tencent = com.tencent.tauth.c.a("", this);
        }
        tencent.a(this, "all", new LoginQqListener(LoginActivity.this));
    }

    private com.tencent.b.b.h.a_2 wxApi;

    private void loginWeixin() {
        // Created lazily per activity instance, unlike the static QQ object.
        if (wxApi == null) {
            wxApi = com.tencent.b.b.h.e.a(LoginActivity.this,
                    "", false);
        }
        // Returning here means no authorization request is built or sent when this check fails.
        if (!wxApi.a()) {//如果没有安装微信
            PromptUtils
                    .showWarningDialogRes(
                            LoginActivity.this,
                            R.string.login_error_weixin_login_uninstall);
            return;
        }
        wxApi.a("");
        final com.tencent.b.b.f.f req = new com.tencent.b.b.f.f();
        req.c = "snsapi_userinfo";
        req.d = "youqu_wx_login";// WXEntryActivity 据此转回登录界面
        wxApi.a(req);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void loadData() {
        // These lookups must run before setupTopBar, which calls setOnClickListener on several of
        // these fields and would fail on a null view.
        titleView = (TextView) findViewById(R.id.tv_title);
        headImage = (ImageView) findViewById(R.id.iv_head);
        accountInput = (EditText) findViewById(R.id.et_user);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        loginButton = (TextView) findViewById(R.id.tv_login);
        forgetButton = (TextView) findViewById(R.id.tv_forget);
        registerButton = (TextView) findViewById(R.id.tv_go_register);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
        weixinIcon = (ImageView) findViewById(R.id.iv_weixin);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
        titleView.setText(getString(R.string.login_login));
    }

    @Override
    protected void bindListeners() {
        // Clears any WeChat state left in the static fields, so onResume will not exchange a
        // leftover code.
        pendingWeixinLogin = false;
        weixinCode = " ";
        loadSavedAccount();
        initWeiboSdk();
    }

    @Override
    protected void setupTopBar() {
        // Every clickable view uses this activity as its listener, and onClick tells them apart by
        // view id.
        loginButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:// 登陆方法
                login();
                break;
            case R.id.tv_forget:// 忘记密码
                startActivity(new Intent(LoginActivity.this,
                        ForgetActivity.class));
                break;
            case R.id.tv_go_register:// 跳转注册
                Intent intent = new Intent(LoginActivity.this,
                        RegisterStep1Activity.class);
                // Type 0 opens registration as an ordinary sign-up, matching the type 0 used by
                // password login.
                Bundle bundle = new Bundle();
                bundle.putString("openId", "");
                bundle.putInt("type", 0);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.iv_qq:
                // loginType is assigned before the flow starts so that onActivityResult can
                // forward the right value later.
                loginType = 1;
                loginQq();
                break;
            case R.id.iv_weixin:
                loginType = 2;
                loginWeixin();
                break;
            case R.id.iv_weibo:
                loginType = 3;
                // weiboSsoHandler is assigned only in initWeiboSdk, which bindListeners calls, so
                // that setup must have run before the Weibo icon is tapped.
                weiboSsoHandler.a(new LoginWeiboAuthListener(LoginActivity.this));
                break;
        }
    }

    /*
     * 有待处理的微信登录时，用保存的code请求token
     */
    @Override
    public void onResume() {
        // The code is used once and then cleared. For example, with the flag true and a stored
        // code, one token request is sent, and the flag is reset to false so a later resume sends
        // nothing.
        if (pendingWeixinLogin) {
            requestWeixinToken(weixinCode);
            pendingWeixinLogin = false;
            weixinCode = " ";
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with null data does not enter this branch; it falls through to the Weibo
        // handler instead.
        if (requestCode == 3 && data != null) {
            // A missing extra defaults to 0, which matches neither case, so nothing is started.
            int menu = data.getIntExtra("menu", 0);
            switch (menu) {
                case 1:
                    // 前往绑定已有帐号界面
                    Intent intent = new Intent(LoginActivity.this,
                            LoginBindActivity.class);
                    // Passes the stored third-party identity so the bind screen can link it to an
                    // existing account.
                    intent.putExtra("openId", openId);
                    intent.putExtra("loginType", loginType);
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent2 = new Intent(LoginActivity.this,
                            RegisterStep1Activity.class);
                    Bundle bundle = new Bundle();
                    // Unlike the plain register button, this passes the real openId and the
                    // provider type instead of type 0.
                    bundle.putString("openId", openId);
                    bundle.putInt("type", loginType);
                    intent2.putExtra("bundle", bundle);
                    startActivity(intent2);
                    break;
            }
        } else {
            // The null check covers results that arrive before initWeiboSdk has run.
            if (weiboSsoHandler != null) {// 回调微博登录
                weiboSsoHandler.a(requestCode, resultCode, data);
            }
        }
    }
}
