/*
 * Composes a message to one friend. The recipient is chosen by launching FriendListChooseActivity
 * for a result. The returned UserFriendItem's nickname is displayed and its user id is stored in
 * receiverId. Sending needs non-blank text and then a chosen recipient, checked in that order, and
 * posts the trimmed text through FriendNewMsgSendHandler.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.UserFriendItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class FriendNewMsgActivity extends BaseActivity {
	private TextView title;

    private ImageView backButton;

    private TextView sendButton;

    private TextView recipientView;

    private ImageView chooseButton;

    EditText contentEdit;

    /**
     * Stays null until a friend is picked. The send button checks it before posting.
     */
    private String receiverId = null;

    /**
     * The caller passes text that is already trimmed and non-empty. receiverId is sent as
     * "receiveUserId".
     */
    private void sendMessage(String message) {
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("userId", AppPreferences.getUserId(MyApplication.getInstance()));
        entity.put("token", AppPreferences.getToken(MyApplication.getInstance()));
        entity.put("message", message);
        entity.put("receiveUserId", receiverId);
        String url = "http://203.0.113.10:8080/youqu/sendFriendMessageByIsi.ihtml";
        HttpRequestHelper.post(url, entity, new FriendNewMsgSendHandler(
                FriendNewMsgActivity.this));
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_friend_new_msg);
    }

    @Override
    protected void loadData() {
        title = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        sendButton = (TextView) findViewById(R.id.tv_send);
        recipientView = (TextView) findViewById(R.id.tv_shoujianren);
        chooseButton = (ImageView) findViewById(R.id.tv_choose);
        contentEdit = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void bindListeners() {
        title.setText(getString(R.string.msg_new_title));
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-null result is read without looking at requestCode or resultCode.
        // FriendListChooseActivity sets data only when a friend is tapped, so leaving that screen
        // another way keeps the current recipient.
        if (data != null) {
            final UserFriendItem item = (UserFriendItem) data
                    .getSerializableExtra("data");
            recipientView.setText(item.getNickname());
            receiverId = item.getUserId();
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Trimming makes whitespace-only text count as empty, which shows the hint toast.
                String content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (receiverId != null) {
                        sendMessage(content);
                    } else {
                        PromptUtils.showShortToast(FriendNewMsgActivity.this,
                                R.string.msg_friend_not_choose);
                    }
                } else {
                    PromptUtils.showShortToast(FriendNewMsgActivity.this,
                            R.string.msg_new_hint);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose:
                // Request code 0. onActivityResult does not check it.
                startActivityForResult(new Intent(FriendNewMsgActivity.this,
                        FriendListChooseActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
