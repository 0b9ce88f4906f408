/*
 * Shows the current user's friend list and returns the tapped friend to the caller as an activity
 * result. The list is requested once on start with the stored token and user id, and
 * FriendListChooseHandler handles the reply. Tapping a friend puts the UserFriendItem in a "data"
 * extra and finishes. If friends is still null, the tap just finishes with no result data.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FriendListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.model.UserFriendItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class FriendListChooseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private ImageView backButton;

    XListView friendListView;

    private TextView title;

    private ImageView setButton;

    FriendListAdapter2 adapter;

    /**
     * Read by onItemClick. While it is null, taps only close the screen.
     */
    ArrayList<UserFriendItem> friends;

    /**
     * Shows a progress dialog, then posts the request. receiveType 0 and an empty receiveId are
     * sent as they stand.
     */
    private void loadFriends() {

        DialogUtil.showProgress(getBaseActivity(), false,
                R.string.progress_getting);
        EncryptedRequestParams entity = new EncryptedRequestParams();
        entity.put("token", AppPreferences.getToken(getBaseActivity()));
        entity.put("userId", AppPreferences.getUserId(getBaseActivity()));
        entity.put("receiveType", 0);
        entity.put("receiveId", "");
        String url = "http://203.0.113.10:8080/youqu/getUserFriendListByIsi.ihtml";
        HttpRequestHelper.post(url, entity, new FriendListChooseHandler(
                FriendListChooseActivity.this));
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_friend_list_choose);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);
        setButton = (ImageView) findViewById(R.id.tv_set);
        friendListView = (XListView) findViewById(R.id.lv_member);

        setButton.setVisibility(View.GONE);// 将设置按钮隐藏
        // With both pull gestures off, the list is fetched only once, from bindListeners.
        friendListView.setPullLoadEnable(false); // 设置是否加载更多数据
        friendListView.setPullRefreshEnable(false);// 设置下拉刷新
    }

    @Override
    protected void bindListeners() {
        title.setText(getString(R.string.friend_list_choose_title));
        loadFriends();
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        friendListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Without this guard, a tap before the list arrives would dereference null.
        if (friends != null) {
            // position 0 is the list's header view
            UserFriendItem item = friends.get(position - 1);
            Intent intent = new Intent();
            intent.putExtra("data", item);
            // Result code 0 goes with the "data" extra. FriendNewMsgActivity reads that extra
            // whenever the result intent is non-null.
            setResult(0, intent);
        }
        finish();
    }
}
