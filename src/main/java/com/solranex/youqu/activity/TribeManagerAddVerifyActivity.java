/*
 * Lists a tribe's members requested with checkStatus 1, under the member-verification title, with
 * pull-to-refresh and load-more. Each time the screen resumes, it reloads the first page behind a
 * progress dialog. loadMembers posts the tribe id, credentials, page and page size, and passes a
 * loadType to TribeManagerVerifyMemberHandler: 0 for refresh, 1 for load-more and 3 for resume.
 * The tribe id comes from the "tribeID" extra read in bindListeners.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeMemberAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 部落管理-->成员验证
 * @ClassName: TribeManagerAddVerifyActivity 
 */
public class TribeManagerAddVerifyActivity extends BaseActivity implements XListViewListener {

    private ImageView backIcon;
    private TextView titleText;
    
    TextView countText;
    XListView listView;
    TribeMemberAdapter adapter;
    String tribeId;
    ArrayList<TribeMemberItem> members;
    /**
     * onLoadMore requests pageNo + 1.
     */
    int pageNo;
    int pageSize = 10;
    
    /**
     * The pageNo parameter hides the field of the same name, so the page sent is exactly the
     * caller's argument.
     */
    private void loadMembers(int pageNo, int loadType) {
    	EncryptedRequestParams params = new EncryptedRequestParams();
    	params.put("checkStatus", 1);
    	params.put("tribeId", tribeId);
    	params.put("token", AppPreferences.getToken(getBaseActivity()));
    	params.put("userId", AppPreferences.getUserId(getBaseActivity()));
    	params.put("pageNo", pageNo);
    	params.put("pageSize", pageSize);
    	HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeMemberListByIsi.ihtml", params, new TribeManagerVerifyMemberHandler(this, loadType));
    }
    
    /**
     * Stops both the refresh header and the load-more footer. It does nothing while listView is
     * still null.
     */
    final void refreshList() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        loadMembers(0, 0);
    }

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_member);
	}

	@Override
	protected void loadData() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        countText = (TextView) findViewById(R.id.tv_count_member);
        listView = (XListView) findViewById(R.id.lv_member);
	}

	@Override
	protected void bindListeners() {
        titleText.setText(R.string.tribe_member_verify);
	    // Read before any load, because onResume's request sends tribeId.
	    tribeId = getIntent().getStringExtra("tribeID");
	    adapter = new TribeMemberAdapter(this);
        listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
        listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
        // Unlike the other lists, this one asks for the next page without first checking whether
        // any members are loaded.
        loadMembers(pageNo + 1, 1);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Shows the progress dialog and requests page 0 before calling super.onResume().
        DialogUtil.showProgress(this);
        loadMembers(0, 3);
        super.onResume();
    }
}
