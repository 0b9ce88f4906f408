/*
 * Shows a mailbox list backed by MailboxManageAdapter, with a select-all checkbox whose changes go
 * to MailboxManageCheckListener. The clear button only hides the checkbox and itself, and back
 * closes the screen.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.MailboxManageAdapter;
import com.solranex.youqu.base.BaseActivity;

/**
 * 邮箱管理
 * 
 */
public class MailboxManageActivity extends BaseActivity {
    ListView mailboxList;
    private CheckBox selectAllCheckBox;
    private Button clearButton;
    private ImageView backButton;
    private Context context = MailboxManageActivity.this;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_mailbox_manage);
    }

    @Override
    protected void loadData() {
        mailboxList = (ListView) findViewById(R.id.lv_mailbox);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_all);
        clearButton = (Button) findViewById(R.id.btn_clear);
        backButton = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void bindListeners() {
        // The adapter is built from the activity context stored in the context field.
        mailboxList.setAdapter(new MailboxManageAdapter(context));
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Only the checkbox gets a dedicated listener; the back and clear buttons route through
        // onClick.
        selectAllCheckBox.setOnCheckedChangeListener(new MailboxManageCheckListener(MailboxManageActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_clear:
                // The clear button hides both views and does nothing else in this class.
                selectAllCheckBox.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                break;
        }
    }
}
