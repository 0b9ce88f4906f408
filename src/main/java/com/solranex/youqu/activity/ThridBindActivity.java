/*
 * Confirms binding or unbinding one third-party account. The intent's "Flag" (1 to 3) picks the
 * provider and "bind" says whether it is already bound, which sets the dialog's title and message.
 * Confirming calls bindOrUnbind, which maps the screen's flag to the server's type code and either
 * releases the existing binding or asks the server to bind. Both requests send the stored user id
 * and token, and their results go to ThridBindFinishHandler and ThridBindStateHandler.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.WeiboTokenStore;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;

public class ThridBindActivity extends BaseActivity {


    private TextView bindTitle;
    private TextView bindMsg;
    private TextView cancelButton6;
    private TextView sureButton;
    private int bindType;
    private boolean isBound = false;

    /**
     * type is the server's code, not the screen's flag; see the mapping in bindOrUnbind. No
     * progress dialog is shown for this request.
     */
    private void releaseBind(int type) {
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("type", type);

        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/releaseThirdBindByIsi.ihtml",
                params, new ThridBindFinishHandler(this));

    }
    /**
     * Maps screen flags to server codes: 1 to 3, 2 to 1 and 3 to 2. For example, flag 2 with
     * isBind true calls releaseBind(1). Any other flag does nothing.
     */
    private void bindOrUnbind(int IntentFlag, boolean isBind) {
        switch (IntentFlag) {
            case 1:// 绑定或者解绑微博
                if (isBind) {
                    releaseBind(3);
                } else {
                    // Only this provider sends a real openId, read from WeiboTokenStore; the other
                    // two send an empty string.
                    thirdBind(WeiboTokenStore.getToken(getBaseActivity()).getOpenId(), 3);
                }
                break;
            case 2:// 绑定或者解绑QQ
                if (isBind) {
                    releaseBind(1);
                } else {
                    thirdBind("", 1);
                }
                break;
            case 3:// 绑定或者解绑微信
                if (isBind) {
                    releaseBind(2);
                } else {
                    thirdBind("", 2);
                }
                break;
        }
    }
    private void thirdBind(String id, int type) {
        // Unlike releaseBind, this shows a progress dialog before posting.
        DialogUtil.showProgress(this, false, R.string.progress_getting);
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("openId", id);
        params.put("type", type);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/thirdBindByIsi.ihtml",
                params, new ThridBindStateHandler(this));

    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_thrid_bind);
    }

    @Override
    protected void loadData() {

        bindTitle = (TextView) findViewById(R.id.tv_bind_title);
        bindMsg = (TextView) findViewById(R.id.tv_bind_msg);
        cancelButton6 = (TextView) findViewById(R.id.tv_cancel);
        sureButton = (TextView) findViewById(R.id.tv_sure);

    }

    @Override
    protected void bindListeners() {
        // Without extras, isBound is false and bindType is 0; no case then matches, the labels
        // keep their layout text, and confirming does nothing.
        isBound = getIntent().getBooleanExtra("bind", false);
        bindType = getIntent().getIntExtra("Flag", 0);

        switch (bindType) {
            case 1:// 绑定或者解绑微博
                if (isBound) {
                    bindTitle.setText(R.string.cancle_bind);
                    bindMsg.setText(R.string.unbind_weibo);
                } else {
                    bindTitle.setText(R.string.bind_weibo);
                }
                break;
            case 2:// 绑定或者解绑QQ
                if (isBound) {
                    bindTitle.setText(R.string.cancle_bind);
                    bindMsg.setText(R.string.unbind_qq);
                } else {
                    bindTitle.setText(R.string.bind_qq);
                }
                break;
            case 3:// 绑定或者解绑微信
                if (isBound) {
                    bindTitle.setText(R.string.cancle_bind);
                    bindMsg.setText(R.string.unbind_weixin);
                } else {
                    bindTitle.setText(R.string.bind_weixin);
                }
                break;
        }

    }

    @Override
    protected void setupTopBar() {
        cancelButton6.setOnClickListener(this);
        sureButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                bindOrUnbind(bindType, isBound);
                break;

        }
    }
}
