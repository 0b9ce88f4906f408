/*
 * Final step of an invite flow. It shows a titled screen where one button opens AddActImgActivity
 * and another closes this screen.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

public class InviteActFinishActivity extends BaseActivity {

    private TextView titleView;
    private TextView addView;
    private TextView inviteFinishView;

    @Override
    protected void setupViews() {
        setContentView(R.layout.invite_friend_finish);
    }

    @Override
    protected void loadData() {
        titleView = (TextView)findViewById(R.id.tv_title);
        addView= (TextView)findViewById(R.id.tv_add);
        inviteFinishView= (TextView)findViewById(R.id.tv_invite_finish);
        // The title is set here, right after the view lookup, rather than in bindListeners.
        titleView.setText("邀请好友");
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void setupTopBar() {
        addView.setOnClickListener(this);
        inviteFinishView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:{
                //添加活动图片
                openAddActImg();
                break;
            }
            case R.id.tv_invite_finish:
                // Only this screen is closed, so whatever screen lies beneath it on the stack
                // shows again.
                finish();
                break;
        }
    }

    private void openAddActImg(){
        Intent intent = new Intent().setClass(InviteActFinishActivity.this,AddActImgActivity.class);
        startActivity(intent);
    }
}
