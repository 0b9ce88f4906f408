/*
 * Confirmation screen that fills its title, finish label and success message from string
 * resources.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

public class InviteFinishActivity extends BaseActivity {

    private TextView titleView;
    private TextView finishView;
    private TextView messageView;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_finish);
    }

    @Override
    protected void loadData() {
        titleView = (TextView) findViewById(R.id.tv_title);
        finishView = (TextView) findViewById(R.id.tv_finish);
        messageView = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    protected void bindListeners() {
        // Runs after loadData, whose view lookups these calls depend on.
        titleView.setText(getString(R.string.invite_friend_title));
        finishView.setText(getString(R.string.invite_finish));
        messageView.setText(R.string.invite_success);
    }

    @Override
    protected void setupTopBar() {
        finishView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
