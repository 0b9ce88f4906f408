/*
 * Splash screen that picks the next screen. bindListeners records a start time and sends one
 * message to LoadingHandler, which holds this activity. navigateNext sends a first-time user to
 * the guide, a logged-in user to the main screen and anyone else to login, and it finishes this
 * screen in each case.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;

public class LoadingActivity extends BaseActivity {

    @SuppressLint("HandlerLeak")
    private Handler handler = new LoadingHandler(this);

    final void navigateNext() {
        if (AppPreferences.isFirstTimeOpen(this)) {
            // The flag is cleared before leaving, so the guide shows only on the first launch.
            AppPreferences.setFirstTimeOpen(this, false);
            Intent intent = new Intent(this, GuideActivity.class);
            // This launch passes "from" = 1 to GuideActivity.
            intent.putExtra("from", 1);
            startActivity(intent);
            finish();
        } else {
            if (AppPreferences.isLoggedIn(LoadingActivity.this)) {
                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                finish();
            } else {
                Intent intent = new Intent(LoadingActivity.this, LoginActivity.class);
                intent.putExtra("version", version);
                startActivity(intent);
                finish();
            }
        }
    }

    long elapsedMillis;
    /**
     * Obtained from the message pool once, when the activity object is created.
     */
    private Message message = Message.obtain();
    private String version;
    private final int startState = 0;
    private long startTime;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_loading);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindListeners() {
        // Records the start time and resets elapsedMillis before the message is sent. The
        // message's what value is startState, which is 0.
        startTime = System.currentTimeMillis();
        elapsedMillis = 0;
        message.what = startState;
        handler.sendMessage(message);
    }

    @Override
    protected void setupTopBar() {
    }

    @Override
    public void onClick(View viewId) {
    }
}
