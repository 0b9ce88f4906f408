/*
 * Bulk-deletes whole conversations from the preview list passed in as the "data" extra. Each
 * FriendMsgPreItem keeps a check flag. Row taps go through FriendMsgManageItemClickListener, and
 * the select-all button flips every flag. Delete joins the checked items' user ids into one
 * comma-separated "userIds" value and posts it through FriendMsgManageDeleteHandler. With none
 * checked, a toast appears instead. Because the top back button is hidden, the cancel button is
 * this screen's own way out.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FriendMsgManageAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.FriendMsgPreItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class FriendMsgManageActivity extends BaseActivity {

    private ImageView topBackButton;

    private ImageView deleteButton;

    private ImageView selectAllButton;

    private TextView title;

    private ListView msgListView;

    FriendMsgManageAdapter adapter;

    ArrayList<FriendMsgPreItem> messages;

    /**
     * Recreated on each collectSelected call, holding the checked items in list order.
     */
    ArrayList<FriendMsgPreItem> selectedMessages;

    /**
     * User ids of checked conversations, joined by commas.
     */
    private StringBuilder selectedIds = new StringBuilder();

    private ImageView cancelButton4;

    /**
     * In this file only the select-all button changes it, so it counts button presses rather than
     * reading the row flags.
     */
    boolean allChecked = false;

    /**
     * Rebuilds the id string from the flags on every call. With user ids 12 and 30 checked the
     * result is "12,30".
     */
    private void collectSelected() {
        selectedIds.delete(0, selectedIds.length());
        selectedMessages = new ArrayList<FriendMsgPreItem>();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isCheck()) {
                selectedMessages.add(messages.get(i));
                if (selectedIds.length() == 0) {
                    selectedIds.append(messages.get(i).getUserId());
                } else {
                    selectedIds.append("," + messages.get(i).getUserId());
                }
            }
        }
    }



    /**
     * Uses the same endpoint as FriendMsgActivity's single delete, but with every selected user id
     * in one request.
     */
    private void deleteSelected() {
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("userId", AppPreferences.getUserId(this));
        entity.put("token", AppPreferences.getToken(this));
        entity.put("userIds", selectedIds.toString());
        String url = "http://203.0.113.10:8080/youqu/deleteFriendMessageByIsi.ihtml";
        HttpRequestHelper.post(url, entity, new FriendMsgManageDeleteHandler(
                FriendMsgManageActivity.this));

    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_friends_msg_manage);
    }

    @Override
    protected void loadData() {
        topBackButton = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);
        msgListView = (ListView) findViewById(R.id.lv_friends_msg_show);
        selectAllButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
        deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
        cancelButton4 = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
    }
    

    @Override
    protected void bindListeners() {
        title.setText(getResources()
                .getString(R.string.mailbox_kind_friend));
        topBackButton.setVisibility(View.GONE);
        // The preview list from FriendMsgActivity. Every loop over messages below needs it to be
        // non-null.
        messages = (ArrayList<FriendMsgPreItem>) getIntent().getSerializableExtra("data");
        adapter = new FriendMsgManageAdapter(FriendMsgManageActivity.this,
                messages);
        msgListView.setAdapter(adapter);
    }

    @Override
    protected void setupTopBar() {
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton4.setOnClickListener(this);
        msgListView
                .setOnItemClickListener(new FriendMsgManageItemClickListener(
                        FriendMsgManageActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dialog_private_letter_all_check:
                // Inverts the shared flag and applies it to every item. CheckBoxes are found by
                // their user-id tag, and rows with no view only have their model flag changed.
                allChecked = !allChecked;
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setCheck(allChecked);
                    CheckBox cb = (CheckBox) msgListView.findViewWithTag(messages
                            .get(i).getUserId());
                    if (cb != null) {
                        cb.setChecked(allChecked);
                    }
                }
                break;
            case R.id.tv_dialog_private_letter_delete:
                // Ids are rebuilt from the flags right before the emptiness check decides between
                // a request and a toast.
                collectSelected();
                if (selectedIds.length() > 0) {
                    deleteSelected();

                } else {
                    PromptUtils.showShortToast(FriendMsgManageActivity.this,
                            R.string.msg_del_null);
                }
                break;
            case R.id.tv_dialog_private_letter_cancel:
                finish();
                break;
        }

    }

}
