/*
 * Offers two verification routes: the mail button opens IdentityVerifyMailActivity and the picture
 * button opens UpLoadVerifyActivity. Both launches pass isFromRegister as true. The incoming
 * isFromRegister extra is stored in fromRegister, which stays false when the intent or the extra
 * is missing.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * 身份认证:1.邮箱认证,2.图片认证
 */
public class IdentityVerifyActivity extends BaseActivity {

    private ImageView backButton;

    private TextView mailButton;

    private TextView picButton;

    private TextView title;

    private boolean fromRegister;

    @Override
    protected void setupViews() {
        this.setContentView(R.layout.activity_identity_verify);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);
        mailButton = (TextView) findViewById(R.id.tv_mail);
        picButton = (TextView) findViewById(R.id.tv_pic);

        // The title comes from a string literal here rather than a resource.
        title.setText("颜值评估");
    }

    @Override
    protected void bindListeners() {
        // Reset first so that a missing intent leaves it false.
        fromRegister = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromRegister = intent.getBooleanExtra("isFromRegister", false);
        }
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mail:
                Intent intentMail = new Intent(IdentityVerifyActivity.this,
                        IdentityVerifyMailActivity.class);
                // Passes true whatever fromRegister holds.
                intentMail.putExtra("isFromRegister", true);
                startActivity(intentMail);
                break;
            case R.id.tv_pic:
                Intent intentPic = new Intent(IdentityVerifyActivity.this,
                        UpLoadVerifyActivity.class);
                intentPic.putExtra("isFromRegister", true);// 提供来自注册的信息
                startActivity(intentPic);
                break;
        }
    }
}
