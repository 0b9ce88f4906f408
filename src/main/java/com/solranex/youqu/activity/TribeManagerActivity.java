/*
 * Shows the user's tribes with pull-to-refresh, and opens each one either through a management
 * bottom sheet or straight to its main page. loadTribes posts page, university, credentials and
 * optional search filters, and passes a loadType to TribeManagerListHandler: 0 for refresh, 1 for
 * load-more and 3 for the initial or resume load. Tapping a row records the selected tribe, its id
 * and name. If the tribe's nickname equals the user's own, the sheet is shown. Otherwise the
 * tribe's red-dot records are cleared, a time-status update is posted and TribeMainActivity opens.
 * Each sheet entry launches a screen with the stored tribe id.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeListAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.CommonCheckItem;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.RedTipCreateCardVO;
import com.solranex.youqu.vo.RedTipEditTribeListVO;

import java.util.ArrayList;

public class TribeManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
	XListViewListener {

    private BottomDialog bottomDialog;
    private TextView checkButton;
    private TextView sendButton;
    private TextView verifyButton;
    private TextView archivesButton;
    private TextView exchangeAreaButton;
    private TextView personButton;
    private TextView actButton;
    XListView listView;

    /**
     * Tribe tapped last. Its id and name are copied into tribeId and tribeName, which the sheet
     * entries read.
     */
    private TribeInfo selectedTribe;
    private String tribeId;
    private String tribeName;

    ArrayList<TribeInfo> tribeList;//我的部落列表
    /**
     * This list and createCardList are the objects returned by MyApplication in bindListeners. The
     * same references are handed to the adapter, and removeTribe edits them in place.
     */
    ArrayList<RedTipEditTribeListVO> editTribeList;
    ArrayList<RedTipCreateCardVO> createCardList;//生成名片列表
    /**
     * onLoadMore requests pageNo + 1, and refresh and resume request page 0.
     */
    int pageNo = 0;
    int pageSize = 10;
    TribeListAdapter adapter;

    private View searchLayout;
    /**
     * Holds the handle of the most recent tribe list request; each loadTribes call overwrites it.
     */
    private com.loopj.android.http.RequestHandle requestHandle;
    /**
     * When true, the next onResume skips its reload once. onResume then sets it back to false.
     */
    private boolean skipRefresh = false;// 标志不需要刷新页面
    private int filterType;
    private String allText;
    /**
     * Nickname of the selected tribe, compared with userNickname to decide whether the management
     * sheet applies.
     */
    private String nickname;
    private String userNickname;//用户自己的昵称

    /**
     * pn is sent as pageNo as is. loadType does not change the request; it only goes to the
     * handler.
     */
    private void loadTribes(int pn, int loadType) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("universityId", AppPreferences.getUniversityId(this));
		params.put("pageSize", pageSize);
		params.put("pageNo", pn);
        params.put("token", AppPreferences.getToken(this));
        params.put("userId", AppPreferences.getUserId(this));
        // Filters are added only when the "result" bundle extra is present. Its "kind" entry is
        // cast to CommonCheckItem, and that item's id is sent as tribeType.
        Bundle result = getIntent().getBundleExtra("result");// TribeSearchActivity的搜索条件
        if (result != null) {
            params.put("tribeType", ((CommonCheckItem) result.getSerializable("kind")).getId());
            params.put("tribeName", result.getString("name"));
        }
        requestHandle = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMyTribeListByIsi.ihtml", params,
                new TribeManagerListHandler(this, loadType));
	}

    //点击部落时，清除该部落的红点记录
    private void removeTribe(String tribeId) {
        // Ids are compared as strings by appending "" to getTribeId(). After a removal, i-- makes
        // the next pass recheck the same index. For example, with ids [7,7,9] and tribeId "7",
        // both 7s are removed and only 9 is left.
        for (int i = 0; i < createCardList.size(); i++) {
            if (tribeId.equals(createCardList.get(i).getTribeId() + "")) {
                createCardList.remove(i--);
            }
        }
        for (int i = 0; i < editTribeList.size(); i++) {
            if (tribeId.equals(editTribeList.get(i).getTribeId() + "")) {
                editTribeList.remove(i--);
            }
        }
        // The adapter shares these lists, so notifying it is enough to redraw without the removed
        // red dots.
        adapter.notifyDataSetChanged();
    }

    //点击部落后，更新该部落活动的时间状态
    private void updateTimeStatus(String tribeId) {
        // Posts the user and tribe id with the fixed values type4=4 and type5=5. The response goes
        // to TribeManagerEmptyHandler.
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("tribeId", tribeId);
        params.put("type4", 4);
        params.put("type5", 5);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/updateActivityByTimeStatus.ihtml", params, new TribeManagerEmptyHandler(this));
    }

    /**
     * Stops both the refresh header and the load-more footer. The null check lets it run safely
     * even before loadData has assigned listView.
     */
    final void refreshList() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		loadTribes(0, 0);
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_manager);
        // The user's own nickname is cached once here. onItemClick compares it with each tapped
        // tribe's nickname.
        userNickname = AppPreferences.getNickName(this);
	}

	@Override
	protected void loadData() {
		initTopBarViews();
        searchLayout = findViewById(R.id.ll_search);
		listView = (XListView) findViewById(R.id.lv_tribe_manager);

		View contentView = View.inflate(this, R.layout.bottom_dialog_tribe_manger, null);
		bottomDialog = new BottomDialog(this, contentView);
		checkButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_check);
		sendButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_send);
		verifyButton = (TextView) contentView.findViewById(R.id.tv_tribe_member_verify);
		archivesButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_archives);
		exchangeAreaButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_exchange_area);
		personButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_person);
		actButton = (TextView) contentView.findViewById(R.id.tv_tribe_manager_act);

        // Pull-to-refresh starts enabled and load-more starts disabled.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText("我的部落");
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);

        filterType = 0;
        allText = getString(R.string.act_search_all);

        // These are the same list objects that removeTribe later edits.
        editTribeList = MyApplication.getInstance().getTribeList();
        createCardList = MyApplication.getInstance().getCardList();
    	tribeList = new ArrayList<TribeInfo>();
        adapter = new TribeListAdapter(this, tribeList,
                editTribeList, createCardList);
        listView.setAdapter(adapter);
        DialogUtil.showProgress(this);
		// The first load uses loadType 3 behind a progress dialog, like onResume.
		loadTribes(0, 3);

	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		checkButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		archivesButton.setOnClickListener(this);
		exchangeAreaButton.setOnClickListener(this);
		personButton.setOnClickListener(this);
		actButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
	}

	@Override
	public void onLoadMore() {
		// Checks the network before asking for the next page. Every path that sends no request
		// stops the footer.
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (tribeList != null && tribeList.size() > 0) {
				loadTribes(pageNo + 1, 1);
			} else {
				listView.stopLoadMore();
			}
		} else {
			PromptUtils.showNoNetwork(this);
			listView.stopLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		// Each case only builds the intent; one startActivity at the end launches it. Cases that
		// leave it null launch nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			finish();
			break;

			case R.id.ll_search: {
				intent = new Intent(this, TribeSearchActivity.class);
				intent.putExtra("toWhere", 2);
			}
				break;
		case R.id.tv_tribe_manager_check: {
			bottomDialog.dismiss();
            // selectedTribe.getTribeId() and tribeId were set together in onItemClick, so both
            // calls target the same tribe.
            removeTribe(selectedTribe.getTribeId());
            updateTimeStatus(tribeId);
			intent = new Intent(this, TribeMainActivity.class);
			intent.putExtra("tribeID", tribeId);
		}
			break;
		case R.id.tv_tribe_manager_send: {
			bottomDialog.dismiss();
			intent = new Intent(this, ActSendMsgActivity.class);
			intent.putExtra("fromWhere", 2);
			// The tribe's id and name go under the activityId and activityName keys, with
			// fromWhere 2.
			intent.putExtra("activityId", tribeId);
			intent.putExtra("activityName", tribeName);
		}
			break;
		case R.id.tv_tribe_member_verify: {
			bottomDialog.dismiss();
			intent = new Intent(this, TribeManagerAddVerifyActivity.class);
			intent.putExtra("tribeID", tribeId);
		}
			break;
		case R.id.tv_tribe_manager_archives: {
			bottomDialog.dismiss();
			intent = new Intent(this, TribeManagerArchiveActivity.class);
			// Passes the whole TribeInfo as a Serializable extra. TribeManagerArchiveActivity
			// reads it back under "tribeInfo".
			intent.putExtra("tribeInfo", selectedTribe);
		}
			break;
		case R.id.tv_tribe_manager_exchange_area: {
			bottomDialog.dismiss();
			intent = new Intent(this, TribeThemeActivity.class);
			intent.putExtra("fromManage", true);
			intent.putExtra("tribeID", tribeId);
		}
			break;
		case R.id.tv_tribe_manager_person: {
			bottomDialog.dismiss();
			intent = new Intent(this, TribeMemberActivity.class);
			intent.putExtra("tribeID", tribeId);
			intent.putExtra("fromManage", true);
		}
			break;
		case R.id.tv_tribe_manager_act: {
			bottomDialog.dismiss();
			intent = new Intent(this, TribeManagerActActivity.class);
			intent.putExtra("tribeID", tribeId);
		}
			break;

		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (tribeList != null) {
			// The adapter position is reduced by one, so position 1 selects tribeList.get(0).
			selectedTribe = tribeList.get(position - 1);
			tribeId = selectedTribe.getTribeId();
            nickname = selectedTribe.getNickname();
			tribeName = selectedTribe.getTribeName();

            //如果是我创建的部落，显示管理选项，否则直接跳转到部落主页
            if (userNickname.equals(nickname)) {
                bottomDialog.showDialog();
            } else {
                removeTribe(selectedTribe.getTribeId());
                updateTimeStatus(tribeId);
                Intent intent = new Intent(this, TribeMainActivity.class);
                intent.putExtra("tribeID", tribeId);
                startActivity(intent);
            }
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unless skipRefresh is set, every resume reloads from page 0 with loadType 3.
		if (!skipRefresh) {
			DialogUtil.showProgress(this);
			loadTribes(0, 3);
		}
		skipRefresh = false;
	}

}
