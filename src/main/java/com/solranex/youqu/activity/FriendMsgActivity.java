/*
 * Lists one message preview per friend and lets the user open, delete, manage or compose messages.
 * Previews are fetched by loadMessages on every resume and on pull-to-refresh, and
 * FriendMsgLoadHandler receives the reply. selectedItem and deleteDialog are shared between
 * showDeleteDialog and onClick: the dialog's confirm button deletes whatever selectedItem holds at
 * that moment. The settings button hands the current messages list to FriendMsgManageActivity, and
 * the compose button opens FriendNewMsgActivity.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FriendMsgAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.FriendMsgPreItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class FriendMsgActivity extends BaseActivity implements
        XListViewListener {
    private ImageView backButton;

    private ImageView setButton;

    private TextView title;

    private TextView sendNewButton;

    XListView msgListView;

    FriendMsgAdapter adapter;

    /**
     * The preview list sent as the "data" extra to the manage screen. If it is null there, the
     * extra is null too.
     */
    ArrayList<FriendMsgPreItem> messages;

    /**
     * The item the confirm button deletes, so it must be set before the dialog is confirmed.
     */
    FriendMsgPreItem selectedItem;

    private Dialog deleteDialog;

    /**
     * Deletes the whole conversation with one friend by sending that friend's user id as
     * "userIds". The manage screen fills the same parameter with a comma-separated list.
     * FriendMsgDeleteHandler gets both this activity and the item.
     */
    private void deleteMessage(FriendMsgPreItem item) {
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("userId", AppPreferences.getUserId(this));
        entity.put("token", AppPreferences.getToken(this));
        entity.put("userIds", item.getUserId());
        String url = "http://203.0.113.10:8080/youqu/deleteFriendMessageByIsi.ihtml";
        HttpRequestHelper.post(url, entity, new FriendMsgDeleteHandler(this,
                item));

    }

    /**
     * Builds a fresh dialog on each call and routes both of its buttons to this activity's
     * onClick, which tells them apart by view id.
     */
    final void showDeleteDialog() {
        deleteDialog = new Dialog(this);
        // A window feature must be requested before content is set, which is why this comes ahead
        // of setContentView below.
        deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater
                .from(MyApplication.getInstance());
        final View contentView = inflater.inflate(
                R.layout.dialog_delete_warning, null);
        final TextView titleView = (TextView) contentView
                .findViewById(R.id.tv_title);
        final TextView infoView = (TextView) contentView
                .findViewById(R.id.tv_info);
        final ImageView okButton = (ImageView) contentView
                .findViewById(R.id.tv_confirm_dialog);
        final ImageView cancelButton2 = (ImageView) contentView
                .findViewById(R.id.tv_cancel_dialog);
        titleView.setText(R.string.warning_message);
        infoView.setText(R.string.msg_del_waring);
        okButton.setContentDescription(getString(R.string.msg_del_ok));
        cancelButton2.setContentDescription(getString(R.string.msg_del_cancel));
        okButton.setOnClickListener(this);
        cancelButton2.setOnClickListener(this);
        deleteDialog.setContentView(contentView);
        if (deleteDialog != null && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void loadMessages() {
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("userId", AppPreferences.getUserId(MyApplication
                .getInstance()));
        entity.put("token", AppPreferences.getToken(MyApplication
                .getInstance()));
        String url = "http://203.0.113.10:8080/youqu/getFriendMessagePreviewListByIsi.ihtml";
        HttpRequestHelper
                .post(url, entity, new FriendMsgLoadHandler(this));
        
    }

    @Override
    public void onRefresh() {
        loadMessages();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_friends_msg);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);
        setButton = (ImageView) findViewById(R.id.tv_set);
        sendNewButton = (TextView) findViewById(R.id.tv_send_new);
        msgListView = (XListView) findViewById(R.id.lv_friends_msg_show);

        msgListView.setPullLoadEnable(false); // 设置是否加载更多数据
        msgListView.setPullRefreshEnable(true);// 设置下拉刷新
    }

    @Override
    protected void bindListeners() {
        title.setText(getResources()
                .getString(R.string.mailbox_kind_friend));
        // Only the progress dialog is shown here. The request itself starts in onResume.
        DialogUtil.showProgress(FriendMsgActivity.this);
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        msgListView.setXListViewListener(this);
        sendNewButton.setOnClickListener(this);
        msgListView.setOnItemClickListener(new FriendMsgItemClickListener(
                FriendMsgActivity.this));
        msgListView.setOnItemLongClickListener(new FriendMsgItemLongClickListener(
                FriendMsgActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                Intent intent = new Intent(FriendMsgActivity.this,
                        FriendMsgManageActivity.class);
                intent.putExtra("data", messages);
                startActivity(intent);
                break;
            case R.id.tv_send_new:
                startActivity(new Intent(FriendMsgActivity.this,
                        FriendNewMsgActivity.class));
                break;
            case R.id.tv_confirm_dialog:
                // The dialog is dismissed before the delete request is sent with the stored
                // selectedItem.
                deleteDialog.dismiss();
                deleteMessage(selectedItem);
                break;
            case R.id.tv_cancel_dialog:
                deleteDialog.dismiss();
                break;
        }

    }

    @Override
    public void onResume() {
        // The list is refetched on every return to this screen, including after the manage or
        // compose screens close.
        loadMessages();
        super.onResume();
    }
}
