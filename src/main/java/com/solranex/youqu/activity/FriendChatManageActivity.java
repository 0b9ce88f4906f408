/*
 * Lets the user tick messages from one friend's conversation and delete the ticked ones on the
 * server. The items arrive as the serializable "data" extra and the friend's name as "friendName".
 * Each FriendMsgListItem keeps its own checked flag, which row taps and the check-all button both
 * change. allChecked mirrors whether every item is ticked. Pressing delete rebuilds a
 * comma-separated id string from those flags and posts it, with the stored token and user id,
 * through FriendChatManageHandler.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.PrivateLetterSelectAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class FriendChatManageActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ImageView deleteButton;

    private ImageView checkAllButton;

    private ImageView cancelButton3;

    private ImageView backButton;

    private ListView messageList;

    private TextView title;

    PrivateLetterSelectAdapter adapter;

    ArrayList<FriendMsgListItem> items;

    /**
     * collectSelected adds each checked item here.
     */
    ArrayList<FriendMsgListItem> selectedItems = new ArrayList<FriendMsgListItem>();

    /**
     * toggleAll inverts this flag, so its value decides whether the next check-all press ticks
     * every row or clears every row.
     */
    private boolean allChecked = false;

    /**
     * Message ids joined by commas and sent as "messageIds". An empty builder means nothing is
     * selected.
     */
    private StringBuilder selectedIds = new StringBuilder();

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_friend_chat_manage);
    }

    @Override
    protected void loadData() {
        // The shared title bar's settings button has no use on this screen, so it is hidden.
        findViewById(R.id.tv_set).setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        messageList = (ListView) findViewById(R.id.lv_private_letter_show);
        deleteButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
        checkAllButton = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
        cancelButton3 = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);

    }

    @Override
    protected void bindListeners() {
        // Builds the list from the intent extras. Fields set in loadData, such as title and
        // messageList, must already hold their views when this runs.
        title.setText(getIntent().getStringExtra("friendName"));
        items = (ArrayList<FriendMsgListItem>) getIntent().getSerializableExtra(
                "data");
        adapter = new PrivateLetterSelectAdapter(this, items);
        messageList.setAdapter(adapter);

    }

    @Override
    protected void setupTopBar() {
        // Every field used here is assigned in loadData, so loadData must run first or these calls
        // hit null.
        messageList.setOnItemClickListener(this);
        // The four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        deleteButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        cancelButton3.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    /**
     * Flips the tapped item's flag and the row's CheckBox (id cb) together. Ticking rescans the
     * whole list to recompute allChecked. For example, with three items where only the second is
     * unticked, the loop sets true at index 0, then false at index 1, and stops. Unticking any
     * item means not all are ticked, so no scan is needed.
     */
    private void toggleItemChecked(View view, int position) {
        FriendMsgListItem item = items.get(position);

        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

        if (!item.isChecked()) {
            cb.setChecked(true);
            item.setChecked(true);

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isChecked() == false) {
                    allChecked = false;
                    break;
                } else {
                    allChecked = true;
                }
            }
        } else {
            allChecked = false;
            cb.setChecked(false);
            item.setChecked(false);
        }
    }

    /**
     * Rebuilds selectedIds from scratch, joining the ids of checked items in list order with no
     * leading comma. With ids 5 and 9 checked the result is "5,9".
     */
    private void collectSelected() {
        selectedIds.delete(0, selectedIds.length());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                selectedItems.add(items.get(i));
                if (selectedIds.length() == 0) {
                    selectedIds.append(items.get(i).getMessageId());
                } else {
                    selectedIds.append("," + items.get(i).getMessageId());
                }
            }
        }
    }

    /**
     * Gives every item the new allChecked value and updates any CheckBox found by its tag, which
     * is the message id. A row with no view on screen yields null from findViewWithTag, so only
     * its model flag changes.
     */
    private void toggleAll() {
        allChecked = !allChecked;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(allChecked);
            CheckBox cb = (CheckBox) messageList.findViewWithTag(items.get(i)
                    .getMessageId());
            if (cb != null) {
                cb.setChecked(allChecked);
            }
        }
        // After a select-all, the string lists every id. After a clear-all, it stays empty.
        selectedIds.delete(0, selectedIds.length());
        if (allChecked) {
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    selectedIds.append(items.get(i).getMessageId());
                } else {
                    selectedIds.append("," + items.get(i).getMessageId());
                }
            }
        }
    }

    /**
     * Posts the current selectedIds. The caller has already checked that the string is non-empty,
     * and FriendChatManageHandler receives the reply.
     */
    private void deleteSelected() {
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("token", AppPreferences.getToken(getBaseActivity()));
        entity.put("userId", AppPreferences.getUserId(getBaseActivity()));
        entity.put("messageIds", selectedIds.toString());
        String url = "http://203.0.113.10:8080/youqu/deleteMessageByIsi.ihtml";
        HttpRequestHelper.post(url, entity, new FriendChatManageHandler(
                FriendChatManageActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dialog_private_letter_all_check:
                toggleAll();
                break;
            case R.id.tv_dialog_private_letter_delete:
                // The id string is rebuilt from the item flags just before the check, so it
                // reflects both row taps and check-all.
                collectSelected();
                if (selectedIds.length() > 0) {
                    deleteSelected();

                } else {
                    // When nothing is ticked, a short toast replaces the request.
                    PromptUtils.showShortToast(FriendChatManageActivity.this,
                            R.string.msg_del_null);
                }

                break;
            case R.id.tv_dialog_private_letter_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        toggleItemChecked(view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Returning true consumes the long press, so nothing further handles it as a click.
        return true;
    }
}
