/*
 * Shows one tribe's main page: a header with the tribe's details sits above a pull-to-refresh list
 * of its themes, with buttons to publish, invite, join or leave, report, view members or
 * activities, and share. bindListeners takes the tribe ID from a push payload or an intent extra,
 * prunes stored push notifications, requests the tribe detail and sets up the Weibo and WeChat SDK
 * objects. Each server request builds an EncryptedRequestParams holding the user ID, token and
 * tribe ID, and hands the response to a handler object created with this activity. tribeDetail is
 * never assigned by this class's own methods, and while it is null most click actions do nothing.
 * The share paths read the title, summary, targetUrl and imageUrl fields and the bitmap shown in
 * tribeIcon.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.adapter.TribeThemeAdapter;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.receiver.MyReceiver;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BadgeUtil;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.PushExtraVO;
import com.solranex.youqu.vo.TribeDetailVO;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

import java.util.ArrayList;

public class TribeMainActivity extends BaseActivity implements
		XListViewListener,com.sina.weibo.sdk.api.a.f {

	private TextView titleView;
	XListView themeList;
	/**
	 * Theme rows for the list; onLoadMore asks for a further page only while this holds at least
	 * one item.
	 */
	ArrayList<TribeThemeItem> themeItems = new ArrayList<TribeThemeItem>();

	/**
	 * Page number last loaded; onLoadMore requests pageIndex + 1, so with 0 it asks for page 1.
	 */
	int pageIndex = 0;
	/**
	 * Rows per page, sent as pageSize with every theme list request.
	 */
	int pageSize = 10;
	/**
	 * Set in bindListeners; stays null if the intent has no extras, and the requests still send
	 * it.
	 */
	private String tribeId;
	/**
	 * Tribe data that most click handlers require to be non-null before they act.
	 */
	TribeDetailVO tribeDetail;
	ImageView tribeIcon;
	TextView tribeTitle;
	ImageView kindIcon;
	TextView description;
	TextView memberCount;
	TextView themeCount;
	TextView creator;
	TextView memberButton;
	TextView actButton;
	private TextView inviteButton;
	TextView enrollButton;
	ImageView mailNum;
	private View headerView;
	TribeThemeAdapter adapter;

	private ImageView reportButton;
	private ImageView nextImage;

	private BottomDialog shareDialog;

	private ImageView qqButton;

	private ImageView weixinButton;

	private ImageView weiboButton;

	private ImageView weixinFriendsButton;

	private ImageView zoneButton;
	private TextView publishButton;
	private ImageView shareButton;
	private ImageView backButton;
	/**
	 * Share texts and links start empty; the share methods in this class only read them.
	 */
	String title = "";
	String summary = "";
	String targetUrl = "";
	String imageUrl = "";
	// 微博
	private com.sina.weibo.sdk.api.a.g weiboApi = null;
	// 微信
	private com.tencent.b.b.h.a_2 weixinApi = null;

	/**
	 * Only sets the layout; the views are looked up later in loadData.
	 */
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_main);
	}

	@Override
	protected void loadData() {
		// Every view lookup here must happen before setupTopBar, which attaches listeners to these
		// fields.
		backButton = (ImageView) findViewById(R.id.iv_back);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		titleView = (TextView) findViewById(R.id.tv_title);
		themeList = (XListView) findViewById(R.id.lv_theme);
		publishButton = (TextView) findViewById(R.id.tv_publish);
		inviteButton = (TextView) findViewById(R.id.tv_invite);
		enrollButton = (TextView) findViewById(R.id.tv_enroll);

		// The tribe detail block is inflated apart from the activity layout and added as the list
		// header, so its views are looked up on headerView.
		headerView = getLayoutInflater().inflate(
				R.layout.header_tribe_main_detail, null);
		mailNum = (ImageView) headerView.findViewById(R.id.tv_mail_num);
		reportButton = (ImageView) headerView.findViewById(R.id.iv_report);
		nextImage = (ImageView) headerView.findViewById(R.id.iv_next_img);
		tribeIcon = (ImageView) headerView.findViewById(R.id.iv_tribe_icon);
		tribeTitle = (TextView) headerView.findViewById(R.id.tv_tribe_title);
		kindIcon = (ImageView) headerView.findViewById(R.id.iv_kind);
		description = (TextView) headerView.findViewById(R.id.tv_dsc);
		memberCount = (TextView) headerView.findViewById(R.id.tv_count_member);
		themeCount = (TextView) headerView.findViewById(R.id.tv_count_theme);
		creator = (TextView) headerView.findViewById(R.id.tv_creator);
		memberButton = (TextView) headerView.findViewById(R.id.tv_member);
		actButton = (TextView) headerView.findViewById(R.id.tv_act);
		titleView.setText(getString(R.string.tribe_detail_main));
		// Both pull gestures are enabled; they lead to onRefresh and onLoadMore through the
		// listener set in setupTopBar.
		themeList.setPullLoadEnable(true);
		themeList.setPullRefreshEnable(true);
		themeList.addHeaderView(headerView);
		//分享
		View shareView = View.inflate(this, R.layout.bottom_dialog_share, null);
		qqButton = (ImageView) shareView.findViewById(R.id.iv_qq);
		weixinButton = (ImageView) shareView.findViewById(R.id.iv_weixin);
		weiboButton = (ImageView) shareView.findViewById(R.id.iv_weibo);
		weixinFriendsButton = (ImageView) shareView.findViewById(R.id.iv_weixin_friends);
		zoneButton = (ImageView) shareView.findViewById(R.id.iv_zone);
		//dialog
		shareDialog = new BottomDialog(this, shareView);
		
		shareButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListeners() {
		
		// The tribe ID comes from one of two sources: a push payload string parsed as JSON, or
		// else the plain tribeID extra.
		Intent intent = getIntent();
		if (intent != null){
			Bundle extras = getIntent().getExtras();
			if (extras != null){
				String data = extras.getString(cn.jpush.android.b.f.x);
				
				if (data!= null){
					tribeId = parseTribeId(data);
				}else {
					// Only this non-push path also cleans up the stored notification list.
					tribeId = intent.getStringExtra("tribeID");
					
					
					// 清除本部落及空内容推送所带来的标记
					Log.i("devtag", "TRIBEMAINACTIVITY---->>"
							+ MyReceiver.notifications.size());
					if (MyReceiver.notifications.size() > 0) {
						// The list is edited while it is walked: after each remove, i-- makes the
						// next pass read the element that moved into slot i, and the badge is
						// reset to the new size.
						for (int i = 0; i < MyReceiver.notifications
								.size(); i++) {
							String refreshTribeId = parseTribeId(MyReceiver.notifications
								.get(i)
								.getExtra_extra());
							
							// A stored notification whose payload key matches this tribe has its
							// notification ID passed to the push library and is dropped.
							if (tribeId == refreshTribeId
									|| tribeId.equals(refreshTribeId)) {
								cn.jpush.android.b.f.b(
										TribeMainActivity.this,
										MyReceiver.notifications
												.get(i)
												.getNotifacationID());
								MyReceiver.notifications.remove(i);
								i--;
								BadgeUtil.setBadgeCount(
										TribeMainActivity.this,
										MyReceiver.notifications.size());
							} else if (MyReceiver.notifications.size() > 0) {

								// Entries that don't match but whose payload is at most two
								// characters long, such as "{}", are dropped too.
								if (MyReceiver.notifications
										.get(i).getExtra_extra().length() <= 2) {
									MyReceiver.notifications.remove(i);
									i--;
									BadgeUtil.setBadgeCount(
											TribeMainActivity.this,
											MyReceiver.notifications.size());
								}

							}
						}
					} else {
						// With no stored notifications, the badge is cleared outright.
						BadgeUtil.clearBadge(TribeMainActivity.this);
					}
					
				}
			}
		}
		// Runs whether or not a tribe ID was found, so tribeId may be null here.
		loadTribeDetail(3);
		
		
		//注册微博
		initWeiboApi();
		//注册微信
		registerWeixinApi();
	}

	@Override
	protected void setupTopBar() {
		// Relies on loadData having run first; any view left null here would throw.
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		creator.setOnClickListener(this);
		memberButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		actButton.setOnClickListener(this);

		enrollButton.setOnClickListener(this);
		themeList.setXListViewListener(this);
		reportButton.setOnClickListener(this);
		nextImage.setOnClickListener(this);

		
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		weixinFriendsButton.setOnClickListener(this);
		zoneButton.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the detail with mode 0, while startup uses mode 3; the handler
		// receives the mode.
		loadTribeDetail(0);
	}

	@Override
	public void onLoadMore() {
		if (themeItems != null && themeItems.size() > 0) {
			// Mode 1 is passed for loading more. With an empty list the footer is stopped at once
			// and no request is made.
			loadThemes(pageIndex + 1, 1);
		} else {
			themeList.stopLoadMore();
		}

	}

	@Override
	public void a(com.sina.weibo.sdk.api.a.c response) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The switch is on resultCode, not requestCode: any returning activity that sets 5 causes
		// a detail reload.
		switch (resultCode) {
		case 5:
			loadTribeDetail(0);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Buttons with their own case come first; every other id, which here means the share
		// icons, falls to default.
		switch (v.getId()) {
		
		case R.id.tv_publish:
			if(NetworkUtil.isNetworkAvailable(TribeMainActivity.this)){
				if (tribeDetail != null) {
					handlePublish();
				}
			}else{
				PromptUtils.showNoNetwork(TribeMainActivity.this);
			}
			
			break;
		case R.id.tv_invite:
			// Account type 5 may never invite; other types need tribeDetail and then a server
			// check of join status.
			if (AppPreferences.getAccountType(getBaseActivity()) == 5) {
				PromptUtils.showWarningDialogRes(getBaseActivity(), R.string.tribe_detail_yunying_no_fatie);
				
			} else if (tribeDetail != null) {
				checkInviteStatus();
			}
			
		
			break;
		case R.id.tv_enroll:
			if (tribeDetail == null) {
				break;
			}
			// The creator cannot leave their own tribe; the detail's user ID is turned into a
			// string with + "" to compare it with the stored ID.
			if (AppPreferences.getUserId(MyApplication.getInstance()).equals(
					tribeDetail.getUserId() + "")) {
				PromptUtils.showShortToast(TribeMainActivity.this, R.string.tribe_detail_can_not_out);
			} else {
				handleJoinTribe();
			}
			break;
		case R.id.tv_member:
			// The member list opens even when tribeDetail is null, just without a tribeID extra.
			Intent memberList = new Intent(TribeMainActivity.this,
					TribeMemberActivity.class);
			if (tribeDetail != null) {
				memberList.putExtra("tribeID", tribeDetail.getTribeId());
			}
			startActivity(memberList);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_report:
			if (tribeDetail != null) {
				Intent intent = new Intent(TribeMainActivity.this,
						ReportActivity.class);
				intent.putExtra("module", 2);
				intent.putExtra("infoId", tribeDetail.getTribeId());
				intent.putExtra("userId", tribeDetail.getUserId());
				startActivity(intent);
			}
			break;
		case R.id.tv_creator:
			if (tribeDetail != null) {
				Intent intent = new Intent(TribeMainActivity.this,
						PersonInfoActivity.class);
				intent.putExtra("userId", tribeDetail.getUserId());
				startActivity(intent);
			}
			break;

		case R.id.iv_next_img:
			if (tribeDetail != null) {
				Intent intent2 = new Intent(TribeMainActivity.this,
						TribeDetailActivity.class);
				intent2.putExtra("data", tribeDetail);
				startActivity(intent2);
			}
			break;
		case R.id.tv_act:
			if (tribeDetail != null) {
				Intent intent3 = new Intent(TribeMainActivity.this,
						TribeActActivity.class);
				intent3.putExtra("tribeID", tribeDetail.getTribeId());
				startActivity(intent3);
			}
			break;
		case R.id.iv_share:
			//分享
			shareDialog.showDialog();
			break;
		
		default:
			// Share actions need both a network connection and tribeDetail.
			if(NetworkUtil.isNetworkAvailable(this)){
				//分享按钮点击事件处理
				if(tribeDetail != null){
					handleShareClick(v.getId());
				}
			}else{
				PromptUtils.showNoNetwork(this);
			}
			
			break;
		}

	}

	/**
	 * Parses the push extra JSON into PushExtraVO and returns its key, used as the tribe ID.
	 */
	private String parseTribeId(String extra) {
		PushExtraVO value = com.alibaba.fastjson.JSON.parseObject(extra, PushExtraVO.class);
		return value.getKey();
	}

	/**
	 * 读取部落主题列表
	 * @param index
	 * @param mode
	 */
	void loadThemes(int index, int mode) {
		// Sends the page number and pageSize; the mode goes only to the handler, which decides
		// what to do with the rows.
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token",
				AppPreferences.getToken(TribeMainActivity.this));
		params.put("userId",
				AppPreferences.getUserId(TribeMainActivity.this));
		params.put("tribeId", tribeId);
		params.put("pageNo", index);
		params.put("pageSize", pageSize);
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/getTribeThemeListByIsi.ihtml", params,
				new TribeMainThemeListHandler(this, mode));
	}

	/**
	 * Unlike loadThemes, this sends no page number; it asks only for the tribe's detail.
	 */
	private void loadTribeDetail(int mode) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		
		params.put("userId", AppPreferences.getUserId(TribeMainActivity.this));
		params.put("tribeId", tribeId);
		params.put("token", AppPreferences.getToken(TribeMainActivity.this));
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/getTribeDetailByIsi.ihtml", params,
				new TribeMainDetailHandler(this, mode));
	}
	
	/**
	 * 初始化新浪微博
	 */
	private void initWeiboApi() {
		// Creates the Weibo API object that shareToWeibo and onNewIntent use, so it must run
		// before either of them.
		weiboApi = com.sina.weibo.sdk.api.a.o.a(this, "");
		weiboApi.b();
	}
	//微信
	private void registerWeixinApi(){
		// Creates the WeChat API object; handleShareClick checks it for null before sharing to
		// WeChat.
		weixinApi = com.tencent.b.b.h.e.a(this, "", true);
		weixinApi.a("");
	}
	

	/**
	 * 加入部落
	 */
	private void handleJoinTribe() {
		// Without a network only a prompt is shown. With one, checkStatus 2 takes the enrollTribe
		// path. Otherwise only account type 1 goes on to an account status check, and every other
		// type gets a warning.
		if (NetworkUtil.isNetworkAvailable(TribeMainActivity.this)) {
			if (tribeDetail.getCheckStatus() == 2) {
				enrollTribe();
			} else{
				
				switch (AppPreferences.getAccountType(TribeMainActivity.this)) {
					case 1:
						checkAccountStatus();
						break;
					default:
						PromptUtils.showWarningDialogRes(getBaseActivity(), R.string.tribe_detail_join_not_permit);
						break;
				}
			}
		} else {
			PromptUtils.showNoNetwork(TribeMainActivity.this);
		}

	}

	/**
	 * Opens the invite screen, with this tribe as the receiver and receiveType 2; tribeDetail must
	 * be non-null.
	 */
	final void inviteFriend() {
		Intent intent = new Intent(TribeMainActivity.this,
				InviteFriendActivity.class);
		intent.putExtra("receiveId",
				tribeDetail.getTribeId());
		intent.putExtra("receiveType", 2);
		startActivity(intent);
	}

	private void checkAccountStatus() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId",
				AppPreferences.getUserId(TribeMainActivity.this));
		params.put("token", AppPreferences.getToken(TribeMainActivity.this));
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/getUserAccountStatusByIsi.ihtml", params,
				new TribeMainAccountCheckHandler(this));
	}

	/**
	 * Posts to the join endpoint, using the tribeId field rather than tribeDetail.
	 */
	final void fetchTribeDetail() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("tribeId", tribeId);
		params.put("userId",
				AppPreferences.getUserId(TribeMainActivity.this));
		params.put("token", AppPreferences.getToken(TribeMainActivity.this));
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/joinTribeByIsi.ihtml", params,
				new TribeMainJoinHandler(this));
	}

	/**
	 * Posts tribeId to the quitTribeByIsi endpoint, using the application context for the
	 * credentials.
	 */
	private void enrollTribe() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("tribeId", tribeId);
		params.put("userId",
				AppPreferences.getUserId(MyApplication.getInstance()));
		params.put("token",
				AppPreferences.getToken(MyApplication.getInstance()));
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/quitTribeByIsi.ihtml", params,
				new TribeMainQuitHandler(this));
	}

	/**
	 * checkJoinStatus and checkInviteStatus send the same query to the same endpoint. Only the
	 * handler differs: one is used by the publish flow and one by the invite button. Both need
	 * tribeDetail to be non-null.
	 */
	private void checkJoinStatus() {
		EncryptedRequestParams checkParams = new EncryptedRequestParams();
		checkParams.put("token",
				AppPreferences.getToken(MyApplication.getInstance()));
		checkParams.put("userId",
				AppPreferences.getUserId(MyApplication.getInstance()));
		checkParams.put("tribeId", tribeDetail.getTribeId());
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/getUserJoinTribeStatusByIsi.ihtml",
				checkParams, new TribeMainJoinStatusHandler(this));
	}
	
	private void checkInviteStatus() {
		EncryptedRequestParams checkParams = new EncryptedRequestParams();
		checkParams.put("token",
				AppPreferences.getToken(MyApplication.getInstance()));
		checkParams.put("userId",
				AppPreferences.getUserId(MyApplication.getInstance()));
		checkParams.put("tribeId", tribeDetail.getTribeId());
		HttpRequestHelper.request("http://203.0.113.10:8080/youqu/getUserJoinTribeStatusByIsi.ihtml",
				checkParams, new TribeMainJoinStatusRefreshHandler(this));
	}

	/**
	 * Chooses who may open the theme editor, by account type. Type 1: the creator opens it, and
	 * anyone else gets a server join check. Types 2 and 3: only the creator opens it. Type 4: only
	 * when the tribe type is 4 or 5. Type 5: always a warning. Other types: nothing happens.
	 */
	private void handlePublish() {
		int accountType = AppPreferences
				.getAccountType(MyApplication.getInstance());
		int tribeType = tribeDetail.getTribeType();
		switch (accountType) {
		case 1:
			if (tribeDetail
					.getUserId()
					.equals(AppPreferences.getUserId(
							TribeMainActivity.this))) {
				openThemeEdit();
			} else {
				checkJoinStatus();
			}
			break;
		case 2:
			if (AppPreferences
					.getUserId(TribeMainActivity.this)
					.equals(tribeDetail.getUserId() + "")) {
				openThemeEdit();
			} else {
				PromptUtils.showWarningDialogRes(getBaseActivity(),
						R.string.tribe_detail_not_join);
			}

			break;
		case 3:
			if (AppPreferences
					.getUserId(TribeMainActivity.this)
					.equals(tribeDetail.getUserId() + "")) {
				openThemeEdit();
			} else {
				PromptUtils.showWarningDialogRes(getBaseActivity(),
						R.string.tribe_detail_not_join);
			}

			break;
		case 4:
			if (tribeType == 4
					|| tribeType == 5) {
				openThemeEdit();
			} else {
				PromptUtils.showWarningDialogRes(getBaseActivity(),
						R.string.tribe_detail_not_join);
			}
			break;
		case 5:
			PromptUtils.showWarningDialogRes(getBaseActivity(),
					R.string.tribe_detail_yunying_no_fatie);
			break;

		default:
			break;
		}
	}

	final void openThemeEdit() {
		Intent intent = new Intent(this, ThemeEditActivity.class);
		if (tribeDetail != null) {
			intent.putExtra("tribeID", tribeDetail.getTribeId());
		}
		// Request code 0; onActivityResult ignores it and looks only at the result code.
		startActivityForResult(intent, 0);
	}

	/**
	 * Stops both the refresh and the load-more indicators on the list, if it has been found.
	 */
	final void refreshThemes() {
		if (themeList != null) {
			themeList.stopRefresh();
			themeList.stopLoadMore();
		}

		
	}
	/**
	 * 生成微博消息
	 * @return
	 */
	private TextObject createTextObject() {
		TextObject textObject = new TextObject();
		// Fills the message text from a string template with the share title and summary.
		textObject.g = getString(R.string.weibosdk_youqu_share_webpage_template, title,summary);
		return textObject;
	}

	private ImageObject createImageObject() {
		ImageObject imageObject = new ImageObject();
		// The cast requires tribeIcon to hold a BitmapDrawable; any other drawable throws
		// ClassCastException.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) tribeIcon.getDrawable();
		imageObject.b(bitmapDrawable.getBitmap());
		return imageObject;
	}

	private WebpageObject createWebpageObject() {
		WebpageObject mediaObject = new WebpageObject();
		// The webpage object gets a generated value from the SDK helper, empty text fields,
		// targetUrl as its link and the tribe icon bitmap.
		mediaObject.c = com.sina.weibo.sdk.c.m.a();
		mediaObject.d = "";
		mediaObject.e = "";
		mediaObject.a = targetUrl;
		mediaObject.g = "";
		BitmapDrawable bitmapDrawable = (BitmapDrawable) tribeIcon.getDrawable();
		mediaObject.a(bitmapDrawable.getBitmap());
		return mediaObject;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes a returning intent to the Weibo API with this activity as the callback, whose
		// a(...) method does nothing.
		weiboApi.a(intent, this);
	}

	/**
	 * 分享至微博
	 * @param text 是否分享文本
	 * @param image 是否分享图片
	 * @param webpage 是否分享网页
	 */
	private void shareToWeibo(boolean text, boolean image, boolean webpage) {
		com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
		if (text) {
			weiboMessage.a = createTextObject();
		}
		if (image) {
			weiboMessage.b = createImageObject();
		}
		if (webpage) {
			weiboMessage.c = createWebpageObject();
		}

		com.sina.weibo.sdk.api.a.i request = new com.sina.weibo.sdk.api.a.i();
		// The current time in milliseconds serves as the transaction string; each part of the
		// message is added only if its flag is set.
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = weiboMessage;
		
		// If the Weibo API check fails, a warning dialog is shown instead of sending.
		if (weiboApi.a()) {
			weiboApi.a(getBaseActivity(), request);
		} else {
			PromptUtils.showWarningDialogRes(TribeMainActivity.this, com.solranex.youqu.R.string.weibosdk_not_installed);
		}
	}

	/**
	 * 分享给微信
	 */
	private void shareToWeixin(final int position) {
		com.tencent.b.b.f.q webpage = new com.tencent.b.b.f.q();
		webpage.a = targetUrl;
		com.tencent.b.b.f.n msg = new com.tencent.b.b.f.n(webpage);
		msg.b = title;
		msg.c = summary;
		// The icon is scaled to 150 by 150 pixels and passed to BitmapUtil.toByteArray with 100 as
		// the thumbnail data. This also needs a BitmapDrawable in tribeIcon.
		Bitmap thumb = Bitmap.createScaledBitmap(((BitmapDrawable) tribeIcon.getDrawable()).getBitmap(), 150, 150, false);
		msg.d = BitmapUtil.toByteArray(thumb, 100);

		com.tencent.b.b.f.i req = new com.tencent.b.b.f.i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.c = msg;
		// position 0 comes from the WeChat button and 1 from the friends button; any other value
		// also gives 1.
		req.d = position == 0 ? 0 : 1;
		weixinApi.a(req);
	}

	/**
	 * 分享至QZone
	 */
	private void shareToQzone() {
		// Qzone takes the image as a one-element list, while shareToQq passes the same imageUrl as
		// a single string and adds the app name.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		com.tencent.tauth.c.a("", this).b(this, params , null);
	}

	/**
	 * 分享至QQ
	 */
	private void shareToQq() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imageUrl);
		params.putString("appName", getString(R.string.app_name));
		com.tencent.tauth.c.a("", this).a(this, params , null);
	}

	/**
	 * 分享按钮点击事件处理
	 * @param id
	 */
	private void handleShareClick(int id) {
		// Each case closes the dialog before sharing. Both WeChat targets first check that
		// weixinApi exists and passes its check. Weibo shares only the webpage object. An id not
		// listed here does nothing.
		switch (id) {
		case R.id.iv_qq:
			shareDialog.dismiss();
			shareToQq();
			break;
		case R.id.iv_weixin:
			shareDialog.dismiss();
			if(weixinApi != null && weixinApi.b()){
				shareToWeixin(0);
			}else{
				PromptUtils.showShortToast(this, R.string.wx_not_installed);
			}
			
			break;
		case R.id.iv_weibo:
			shareDialog.dismiss();
			shareToWeibo(false, false, true);
			break;
		case R.id.iv_weixin_friends:
			shareDialog.dismiss();
			if(weixinApi != null && weixinApi.b()){
				shareToWeixin(1);
			}else{
				PromptUtils.showWarningDialogRes(this, R.string.wx_not_installed);
			}
			
			break;
		case R.id.iv_zone:
			shareDialog.dismiss();
			shareToQzone();
			break;
		}
	}
}
