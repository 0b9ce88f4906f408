/*
 * Final step of activity creation: it closes the two earlier creation screens and offers to invite
 * friends or open the new activity's details. Back presses are ignored, so leaving this screen
 * goes through one of the two buttons, and both pass on the activityId from the Intent.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;

public class ActCreateFinishActivity extends BaseActivity {

    private TextView titleView;
    private TextView inviteView, detailView;
    private String activityId;

    /**
     * Looks up the step 1 and step 2 screens by name through the application object. A null result
     * means that screen is not found, and it is skipped.
     */
    private void finishPreviousSteps() {
        MyApplication application = (MyApplication) getApplication();

        BaseActivity activity = (BaseActivity) application
                .findActivity("ActCreateStep1Activity");
        if (activity != null) {
            activity.finish();
        }
        activity = (BaseActivity) application
                .findActivity("ActCreateStep2Activity");
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_act_create_finish);
    }

    @Override
    protected void loadData() {
        titleView = (TextView) findViewById(R.id.tv_title);
        inviteView = (TextView) findViewById(R.id.tv_invite);
        detailView = (TextView) findViewById(R.id.tv_detail);
        titleView.setText("邀请好友");
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        // Runs at bind time, so the earlier steps close as soon as this screen is set up.
        finishPreviousSteps();
    }

    @Override
    protected void setupTopBar() {
        inviteView.setOnClickListener(this);
        detailView.setOnClickListener(this);
    }

    /**
     * The empty body swallows the back key, so the user cannot return into the closed creation
     * steps.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:// 邀请好友
                Intent i = new Intent(ActCreateFinishActivity.this,
                        InviteFriendActivity.class);
                // The new activity id is sent as the receiver, with receiveType 1 and a flag
                // marking the launch as coming from this screen.
                i.putExtra("receiveId", activityId);
                i.putExtra("receiveType", 1);
                i.putExtra("isFromFinish", true);
                startActivity(i);
                break;
            case R.id.tv_detail:// 查看活动详情
                Intent i2 = new Intent(ActCreateFinishActivity.this,
                        ActMainActivity.class);
                i2.putExtra("activityId", activityId);
                // isFromCreate tells ActMainActivity that it was opened right after creation.
                i2.putExtra("isFromCreate", true);
                startActivity(i2);
                break;
            default:
                break;
        }
    }

}
