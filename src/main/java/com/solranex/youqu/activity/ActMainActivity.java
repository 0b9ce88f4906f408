/*
 * Shows one activity's detail page: a list whose header holds the cover, kind, status, dates,
 * place, creator and counts, with members below, plus enroll, invite, comment, report and share
 * controls. Server calls put token and userId (and usually activityId) into EncryptedRequestParams
 * and post them through HttpRequestHelper to a dedicated handler class; most first check the
 * network and show a progress dialog. activityDetail is only read in this class, never assigned,
 * so it stays null until set from outside, and most actions check it before use.
 * refreshActivityView turns it into labels and icons. Share icons fall into onClick's default
 * branch, and leaving the page may route to the main or manager screen depending on intent flags.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityMemberSimpleAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetActivityDetailVO;
import com.solranex.youqu.vo.GetUserAccountStatusVO;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

import java.util.ArrayList;

/**
 * Serves as click listener for its own views, the share dialog icons and the dissolve dialog
 * buttons, all dispatched by view id in onClick.
 */
public class ActMainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener, com.sina.weibo.sdk.api.a.f {

	/**
	 * Extra key under which the result intent for request code 4 carries the enrollment text read
	 * in onActivityResult.
	 */
	public static String manifestoKey = "manifesto";

	private ImageView backIcon;// 返回
	private ImageView shareIcon;// 分享
	private TextView titleView;
	private ImageView reportIcon;
	XListView listView;
	private TextView inviteView;// 邀请
	TextView enrollView;// 报名、退出、解散
	private TextView commentView;// 评论人数
	private TextView commentBottomView;// listview底部
	private TextView detailView;// 详情
	private ImageView kindIcon;// 活动类型标识
	private ImageView statusIcon;// 活动状态标识
	private ImageView actIcon;// 活动封面
	private TextView actTitleView;
	private TextView labelView;
	private TextView startView;
	private TextView overView;
	private TextView locationView;
	private TextView creatorView;
	private TextView memberView;// 活动成员
	TextView enrollCountView;// 报名人数
	private View headerView;
	/**
	 * Built with a null list in bindListeners; its item at index position minus 2 is read in
	 * onItemClick.
	 */
	ActivityMemberSimpleAdapter memberAdapter;
	/**
	 * Read from the launching intent's "activityId" extra; null when there is no intent or no such
	 * extra, and then sent as is in every request.
	 */
	String activityId;
	GetUserAccountStatusVO accountStatus;
	/**
	 * Package-private and never set in this class; stays null until assigned from outside, which
	 * is why most click branches guard on it.
	 */
	GetActivityDetailVO activityDetail;
	/**
	 * Starts at 0 in bindListeners and is not changed in this class, so onLoadMore always asks for
	 * page 1.
	 */
	int pageNo;
	private ImageLoader imageLoader2;

	private com.sina.weibo.sdk.api.a.g weiboApi = null;
	private BottomDialog shareDialog;
	private ImageView qqIcon;// qq分享按钮
	private ImageView weixinIcon;// weixin分享按钮
	private ImageView weiboIcon;// 微博分享按钮
	private ImageView weixinFriendsIcon;// 朋友圈分享按钮
	private ImageView zoneIcon;// 空间分享按钮
	String shareTitle;
	String shareSummary;
	String shareUrl;
	String shareImageUrl;// 分享时对应的图像
	/**
	 * Edge length in pixels of the square thumbnail made in shareToWechat.
	 */
	private static final int THUMB_SIZE = 150;// 微信专属
	private com.tencent.b.b.h.a_2 wxApi = null;
	/**
	 * Created on first use in showDeleteDialog and reused afterwards.
	 */
	private Dialog deleteDialog;

	/**
	 * When set, the back icon and back key clear the stack up to MainActivity instead of only
	 * closing this page.
	 */
	private boolean fromCreate;// 是否来自创建界面
	/**
	 * When set and the detail is loaded, finish() reopens ActManagerActivity with the activity's
	 * status and tag.
	 */
	private boolean fromManager;// 是否来自管理页面
	
	// 微博客户端处理事件回调
	@Override
	public void a(com.sina.weibo.sdk.api.a.c baseResp) {
		// Values other than 0, 1 and 2 fall through without a toast.
		switch (baseResp.b) {
		case 0: // 分享成功
			Toast.makeText(this, R.string.weibosdk_youqu_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1: // 用户取消分享
			Toast.makeText(this,
					R.string.weibosdk_youqu_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2: // 分享失败
			Toast.makeText(
					this,
					getString(R.string.weibosdk_youqu_toast_share_failed)
							+ "Error Message: " + baseResp.c,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * 注册微博微博客户端
	 */
	private void registerWeibo() {
		weiboApi = com.sina.weibo.sdk.api.a.o.a(this, "");
		weiboApi.b();
	}

	/**
	 * 文本信息分享
	 * 
	 * @see #shareToWeibo(boolean, boolean, boolean)
	 */
	private TextObject createTextObject() {
		TextObject textObject = new TextObject();
		// Fills the template with the current shareTitle and shareSummary, so these must be set
		// before the text object is built.
		textObject.g = getString(R.string.weibosdk_youqu_share_webpage_template,
				shareTitle, shareSummary);
		return textObject;
	}

	/**
	 * 图片信息分享
	 * 
	 * @see #shareToWeibo(boolean, boolean, boolean)
	 */
	private ImageObject createImageObject() {
		ImageObject imageObject = new ImageObject();
		// Casts the cover's drawable, so this needs actIcon to already show a bitmap, as loaded by
		// refreshActivityView.
		BitmapDrawable drawable = (BitmapDrawable) actIcon.getDrawable();
		imageObject.b(drawable.getBitmap());
		return imageObject;
	}

	/**
	 * 网页信息分享
	 * 
	 * @see #shareToWeibo(boolean, boolean, boolean)
	 */
	private WebpageObject createWebpageObject() {
		WebpageObject webpageObject = new WebpageObject();
		webpageObject.c = com.sina.weibo.sdk.c.m.a();// 这个地方需要弄明白如何得到一个新的id
		webpageObject.d = "";
		webpageObject.e = "";
		// The link shared is shareUrl; the preview image is the cover bitmap read below.
		webpageObject.a = shareUrl;
		webpageObject.g = "";
		BitmapDrawable drawable = (BitmapDrawable) actIcon.getDrawable();
		webpageObject.a(drawable.getBitmap());
		return webpageObject;
	}

	/**
	 * 注册微信客户端
	 */
	private void registerWechat() {
		wxApi = com.tencent.b.b.h.e.a(this, "", true);
		wxApi.a("");
	}

	private void shareToQzone() {
		// Sends title, summary, link and a one-item image URL list; Qzone takes images as a string
		// list, unlike shareToQq which takes one URL.
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", shareTitle);
		bundle.putString("summary", shareSummary);
		bundle.putString("targetUrl", shareUrl);
	
		ArrayList<String> imageUrls = new ArrayList<String>();
		// The list has exactly one entry even when shareImageUrl is null.
		imageUrls.add(shareImageUrl);
		bundle.putStringArrayList("imageUrl", imageUrls);
		com.tencent.tauth.c.a("", this).b(this, bundle,
				null);
	}

	private void shareToQq() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", shareUrl);
		// A single image URL plus the app name as shown in the share card.
		params.putString("imageUrl", shareImageUrl);
		params.putString("appName",
				getString(R.string.app_name));
		com.tencent.tauth.c.a("", this).a(this, params, null);
	}

	/**
	 * The flag is handed unchanged to AccountStatusHandler; onClick passes 3 for invite, 4 for
	 * enroll and 6 for the bottom comment bar.
	 */
	private void requestAccountStatus(int flag) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);

			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			AccountStatusHandler handler = new AccountStatusHandler(this, flag);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserAccountStatusByIsi.ihtml", params,
					handler);
		}
	}

	/**
	 * 调用sdk发起微博分享
	 */
	private void shareToWeibo(boolean text, boolean image, boolean webpage) {
		
		// Each flag adds one part to the message; onShareOptionClick only ever asks for the
		// webpage part.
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
		// The current time in milliseconds serves as the transaction string, so two requests in
		// the same millisecond would share one.
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = weiboMessage;
		// When the check on weiboApi fails, nothing is sent and a warning dialog names the missing
		// client instead.
		if (weiboApi.a()) {
			weiboApi.a(getBaseActivity(), request);
		} else {
			PromptUtils
					.showWarningDialogRes(getBaseActivity(),
							R.string.weibosdk_not_installed);
		}
	}

	/**
	 * Reached only through onClick's default branch, so it already knows the network is up and
	 * activityDetail is loaded; each branch closes the share dialog first.
	 */
	private void onShareOptionClick(int id) {
		switch (id) {
		case R.id.iv_qq:
			shareDialog.dismiss();
			shareToQq();
			break;
		case R.id.iv_weixin:
			shareDialog.dismiss();
			// Chat sharing checks only that wxApi exists, while the Moments branch also checks
			// wxApi.b() before sending.
			if (wxApi != null) {
				shareToWechat(0);
			} else {
				PromptUtils.showShortToast(this, R.string.wx_not_installed);
			}
			break;
		case R.id.iv_weibo:
			shareDialog.dismiss();
			shareToWeibo(false, false, true);
			break;
		case R.id.iv_weixin_friends:
			shareDialog.dismiss();
			if (wxApi != null) {
				if (wxApi.b()) {
					shareToWechat(1);
				} else {
					PromptUtils.showWarningDialogRes(this,
							R.string.wx_not_installed);
				}
			} else {
				PromptUtils.showWarningDialogRes(this,
						R.string.wx_not_installed);
			}
			break;
		case R.id.iv_zone:
			shareDialog.dismiss();
			shareToQzone();
			break;
		default:
			break;
		}
	}

	/**
	 * Called from onActivityResult with a non-empty text; EnrollHandler receives the server's
	 * answer.
	 */
	private void submitManifesto(String manifesto) {
		// Unlike the sibling methods, the offline branch also dismisses any progress dialog still
		// showing.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			DialogUtil.dismissProgress();
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			// The enrollment text goes under "manifesto" next to the activity id.
			params.put("activityId", activityId);
			// 报名宣言
			params.put("manifesto", manifesto);
			EnrollHandler handler = new EnrollHandler(this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/applyActivityByIsi.ihtml", params,
					handler);
		}
	}

	/**
	 * The flag is passed through to JoinStatusHandler; checkInviteStatus uses 3 and
	 * onEnrollButtonClick uses 4.
	 */
	private void checkJoinStatus(int flag) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);

			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			JoinStatusHandler handler = new JoinStatusHandler(this, flag);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserJoinActivityStatusByIsi.ihtml",
					params, handler);
		}
	}

	/**
	 * A shareTo of 0 posts to a chat and any other value to Moments, as set on req.d below; the
	 * cover must already be a bitmap.
	 */
	private void shareToWechat(int shareTo) {
		// 初始化一个WXWebpageObject对象
		com.tencent.b.b.f.q webPageObj = new com.tencent.b.b.f.q();
		webPageObj.a = shareUrl;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		com.tencent.b.b.f.n msg = new com.tencent.b.b.f.n(webPageObj);
		msg.b = shareTitle;
		msg.c = shareSummary;
		// 缩略图缩放为150*150
		Drawable drawable = actIcon.getDrawable();
		// Like the Weibo builders, this cast needs the loaded cover bitmap in actIcon.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		// Scaling to 150 by 150 ignores the aspect ratio; a 600 by 300 cover ends up square and
		// stretched.
		Bitmap thumbImage = Bitmap.createScaledBitmap(bitmapDrawable
				.getBitmap(), THUMB_SIZE, THUMB_SIZE, false);
		// Quality 100 keeps the thumbnail at full quality before it is attached as bytes.
		byte[] thumbData = BitmapUtil.compressBitmap(thumbImage, 100);
		msg.d = thumbData;
		// 构造一个Req
		com.tencent.b.b.f.i req = new com.tencent.b.b.f.i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.c = msg;
		// Maps 0 to 0 and every other value to 1, so 1, 2 or -1 all pick Moments.
		req.d = (shareTo == 0) ? 0 : 1;
		// 调用api接口发送数据到微信
		wxApi.a(req);
	}

	/**
	 * Reached from the dissolve dialog's confirm button; posts the activity id to the delete
	 * endpoint and hands the reply to DeleteActivityHandler.
	 */
	private void joinActivity() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_posting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(this));
			params.put("token", AppPreferences.getToken(this));
			params.put("activityId", activityId);
			DeleteActivityHandler handler = new DeleteActivityHandler(this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteActivityByIsi.ihtml", params, handler);
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_main);
	}

	@Override
	protected void loadData() {
		// Finds every view, including those in the inflated header and share dialog layouts, so
		// later steps that attach listeners rely on this having run.
		backIcon = (ImageView) findViewById(R.id.iv_back);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (XListView) findViewById(R.id.lv_renqi);
		inviteView = (TextView) findViewById(R.id.tv_invite);
		enrollView = (TextView) findViewById(R.id.tv_enroll);
		commentBottomView = (TextView) findViewById(R.id.tv_comment_bottom);
		// Inflated without a parent so it can be attached to the list as a header below.
		headerView = getLayoutInflater().inflate(
				R.layout.header_act_main_detail, null);
		reportIcon = (ImageView) headerView.findViewById(R.id.iv_report);
		detailView = (TextView) headerView.findViewById(R.id.tv_detail);
		kindIcon = (ImageView) headerView.findViewById(R.id.iv_kind);
		statusIcon = (ImageView) headerView.findViewById(R.id.iv_status);
		actIcon = (ImageView) headerView.findViewById(R.id.iv_act_icon);
		actTitleView = (TextView) headerView.findViewById(R.id.tv_act_title);
		labelView = (TextView) headerView.findViewById(R.id.tv_label);
		startView = (TextView) headerView.findViewById(R.id.tv_start);
		overView = (TextView) headerView.findViewById(R.id.tv_over);
		locationView = (TextView) headerView.findViewById(R.id.tv_location);
		creatorView = (TextView) headerView.findViewById(R.id.tv_creator);
		memberView = (TextView) headerView.findViewById(R.id.tv_member);
		commentView = (TextView) headerView.findViewById(R.id.tv_comment);
		enrollCountView = (TextView) headerView
				.findViewById(R.id.tv_count_enroll);

		// 分享对话框
		View view = View.inflate(this, R.layout.bottom_dialog_share,
				null);
		qqIcon = (ImageView) view.findViewById(R.id.iv_qq);
		weixinIcon = (ImageView) view.findViewById(R.id.iv_weixin);
		weiboIcon = (ImageView) view.findViewById(R.id.iv_weibo);
		weixinFriendsIcon = (ImageView) view
				.findViewById(R.id.iv_weixin_friends);
		zoneIcon = (ImageView) view.findViewById(R.id.iv_zone);

		// The share dialog is built once here and only shown later from onClick.
		shareDialog = new BottomDialog(ActMainActivity.this, view);

		titleView.setText(getString(R.string.act_detail_main));
		// The header is added here, before bindListeners sets the adapter, since older Android
		// versions reject addHeaderView after setAdapter.
		listView.addHeaderView(headerView);
		// Paging is turned off, so onLoadMore is not reached by pulling in normal use; only
		// pull-to-refresh is active.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		// Placeholder texts with empty strings and zeros fill the header until the real detail
		// arrives.
		labelView.setText("");
		startView.setText(getString(R.string.act_detail_start, ""));
		overView.setText(getString(R.string.act_detail_over, ""));
		locationView.setText(getString(R.string.act_detail_location2, ""));
		creatorView.setText(getString(R.string.act_detail_creator, ""));
		memberView.setText(getString(R.string.act_detail_member_list, 0));
		commentView.setText(getString(R.string.act_detail_comment2, 0));
		enrollCountView.setText(getString(R.string.act_detail_enroll_count, 0));
		shareIcon.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListeners() {
		{
			// Resets the id and the create flag before reading extras; fromManager keeps its
			// default false when there is no intent.
			activityId = null;
			fromCreate = false;
			Intent intent = getIntent();
			if (intent != null) {
				activityId = intent.getStringExtra("activityId");
				fromCreate = intent.getBooleanExtra("isFromCreate", false);
				fromManager = intent.getBooleanExtra("isFromManager", false);
			}
		}
		// Uses listView and the views from loadData, so it must run after that method.
		pageNo = 0;
		imageLoader2 = ImageLoader.getInstance();
		memberAdapter = new ActivityMemberSimpleAdapter(this, null);
		listView.setAdapter(memberAdapter);
		// Starts the detail request right away; the page stays on its placeholders until the reply
		// arrives.
		loadActivityDetail();
		registerWeibo();// 在此注册微博分享
		registerWechat();// 注册微信分享
	}

	/**
	 * Attaches this activity as the click listener to views found in loadData, so those must exist
	 * first.
	 */
	@Override
	protected void setupTopBar() {
		// 返回
		backIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		// 点击邀请按钮
		inviteView.setOnClickListener(this);
		// 点击报名按钮
		enrollView.setOnClickListener(this);
		// 头headerView中布局点击事件的监听
		actIcon.setOnClickListener(this);
		creatorView.setOnClickListener(this);
		memberView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		commentBottomView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		reportIcon.setOnClickListener(this);
		detailView.setOnClickListener(this);
		// 分享
		qqIcon.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		weixinFriendsIcon.setOnClickListener(this);
		zoneIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// When opened from the create screen, it first brings MainActivity to the top, then closes
		// this page either way.
		case R.id.iv_back:// 返回上一个界面
			if (fromCreate) {
				intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			this.finish();
			break;
		case R.id.tv_detail:// 点击活动详情，进入另外一个界面
			if (activityDetail != null) {
				intent = new Intent(this, ActDetailActivity.class);
				intent.putExtra("activityName", activityDetail.getActivityName());
				intent.putExtra("dsc", activityDetail.getActivityDescribe());
				intent.putExtra("renjun", activityDetail.getCharge());
				intent.putExtra("site", activityDetail.getSite());
				intent.putExtra("type",
						activityDetail.getActivityType());
				intent.putExtra("yusuan", activityDetail.getCost());
				startActivity(intent);
			}
			break;
		// Each of invite, enroll and the bottom comment bar first asks for the account status with
		// its own flag.
		case R.id.tv_invite:// 点击邀请
			requestAccountStatus(3);
			break;
		case R.id.iv_report:// 点击举报
			if (activityDetail != null) {
				intent = new Intent(this, ReportActivity.class);
				intent.putExtra("module", 5);
				intent.putExtra("infoId", activityDetail.getActivityId());
				intent.putExtra("userId", activityDetail.getUserId());
				startActivity(intent);
			}
			break;
		case R.id.tv_enroll:// 点击报名
			requestAccountStatus(4);
			break;
		case R.id.tv_comment:// 评论
			if (activityDetail != null) {
				intent = new Intent(this, ActCommentActivity.class);
				intent.putExtra("activityId",
						activityDetail.getActivityId());
				intent.putExtra("activityType",
						activityDetail.getActivityType());
				intent.putExtra("tribeId", activityDetail.getTribeId());
				startActivity(intent);
			}
			break;
		case R.id.tv_comment_bottom:// listview脚部显示评论
			requestAccountStatus(6);
			break;
		case R.id.tv_creator:// 点击创建者
			// 验证活动创建者的存在性
			if (activityDetail != null) {
				intent = new Intent(this, PersonInfoActivity.class);
				intent.putExtra("userId", activityDetail.getUserId());
				startActivity(intent);
			}
			break;
		case R.id.tv_tribe:
			if (activityDetail != null) {
				intent = new Intent(this, TribeMainActivity.class);
				intent.putExtra("tribeID", activityDetail.getTribeId());
				startActivity(intent);
			}
			break;
		case R.id.tv_member:
			if (activityDetail != null) {
				intent = new Intent(this, ActMemberActivity.class);
				intent.putExtra(ActMemberActivity.EXTRA_ACTIVITY_ID,
						activityDetail.getActivityId());
				startActivity(intent);
			}
			break;
		case R.id.iv_act_icon:
			break;
		// Opening the dialog needs no loaded detail; the detail is checked only when an icon
		// inside is pressed.
		case R.id.iv_share:
			shareDialog.showAtBottom();
			break;
		// These two ids belong to the dissolve dialog built in showDeleteDialog.
		case R.id.tv_confirm_dialog:
			deleteDialog.dismiss();
			joinActivity();
			break;
		case R.id.tv_cancel_dialog:
			deleteDialog.dismiss();
			break;

		// Share icons have no case of their own and land here; without network a no-network prompt
		// shows, and without loaded detail the click is ignored.
		default:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				PromptUtils.showNoNetwork(this);
			} else {
				if (activityDetail != null) {
					onShareOptionClick(v.getId());
				}
			}
			break;
		}
	}

	/**
	 * 评论前校验权限
	 */
	final void checkJoinPermission() {
		// Account type 5 is barred from commenting; others go on to a join or tribe check.
		int type = AppPreferences.getAccountType(this);
		if (type != 5) {
			// Type 1 activities check the user's own membership; any other type checks the tribe
			// status. activityDetail must not be null here.
			if (activityDetail.getActivityType() == 1) {
				checkUserJoinStatus();// 个人活动
			} else {
				checkTribeStatus();// 其他类型活动校验部落状态
			}
		} else {
			PromptUtils.showWarningDialogRes(this, R.string.comment_warning_auth);
		}
	}

	private void checkTribeStatus() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			// The tribe id comes from the loaded detail, so this call also needs activityDetail to
			// be set.
			params.put("tribeId", activityDetail.getTribeId());
			ActMainTribeStatusHandler handler = new ActMainTribeStatusHandler(this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeActivityUserStatusByIsi.ihtml", params,
					handler);
		}
	}

	private void checkUserJoinStatus() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			ActMainCommentCheckHandler handler = new ActMainCommentCheckHandler(
					this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserJoinActivityStatusByIsi.ihtml",
					params, handler);
		}
	}

	/**
	 * 活动解散后回到活动列表
	 */
	final void refreshList() {
		// Only closes the page; the overridden finish() may still open the manager screen.
		finish();
	}

	/**
	 * Does nothing until the detail is loaded; otherwise checks join status with flag 3.
	 */
	final void checkInviteStatus() {
		if (activityDetail != null) {
			checkJoinStatus(3);
		}
	}

	final void loadMembers() {
		// Ends the pull-refresh animation before the member request goes out.
		listView.stopRefresh();
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		// Always fetches the first page of 10 members, replacing rather than extending the list.
		params.put("pageSize", 10);// 分页大小
		params.put("pageNo", 0);
		MemberListHandler handler = new MemberListHandler(this);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityMemberListByIsi.ihtml", params,
				handler);
	}

	/**
	 * Unlike the other request methods it skips the network check; onRefresh and bindListeners
	 * both call it.
	 */
	final void loadActivityDetail() {
		DialogUtil.showProgress(this, false,
				R.string.progress_getting);

		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		ActivityDetailHandler handler = new ActivityDetailHandler(this);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityDetailByIsi.ihtml", params,
				handler);
	}

	/**
	 * 调用刷新方法，动态刷新View
	 */
	final void refreshActivityView() {

		if (activityDetail != null) {

			// 对于活动的种类要做一个判定 personal activity
			switch (activityDetail.getActivityType()) {
			// Kinds 1 to 5 each pick an icon; any other value leaves the previous icon.
			case 1:// 个人活动
				kindIcon.setImageResource(R.drawable.icon_kind_geren);
				break;
			case 2:// 社团活动
				kindIcon.setImageResource(R.drawable.icon_kind_shetuan);
				break;
			case 3:// 校放活动
				kindIcon.setImageResource(R.drawable.icon_kind_xiaofang);
				break;
			case 4:// 官方活动
				kindIcon.setImageResource(R.drawable.icon_kind_guanfang);
				break;
			case 5:// 原室活动
				kindIcon.setImageResource(R.drawable.icon_kind_yuanshi);
				break;
			}

			long currentTime = System.currentTimeMillis();
			// This is the time left until start in milliseconds, negative once the start has
			// passed.
			long startTime = activityDetail.getStartTime()
					- System.currentTimeMillis();
			long endTime = activityDetail.getEndTime();

			// Integer division gives whole hours until start: 30 hours ahead gives 30, so status 2
			// (starting); 72 hours ahead gives 72, so status 1; 48.9 hours truncates to 48 and
			// counts as starting. A past start gives a negative value and stays 2 until the end
			// time passes, then 3.
			if (startTime / (1000 * 60 * 60) <= 48 && currentTime < endTime) {
				activityDetail.setActivityStatus(2);
			} else if (currentTime >= endTime) {
				activityDetail.setActivityStatus(3);
			} else {
				activityDetail.setActivityStatus(1);
			}
			// Status 1 hides the badge; 2 and 3 show the start or end badge. The computed status
			// is also what finish() passes to the manager screen.
			switch (activityDetail.getActivityStatus()) {
			case 1:
				statusIcon.setVisibility(View.GONE);
				break;
			case 2:
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setImageResource(R.drawable.icon_state_start);
				break;
			case 3:
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setImageResource(R.drawable.icon_state_end);
				break;
			}
			
			//当是本人创立的活动时，enrollview的内容变为解散活动，两者内容相对应
			if(activityDetail.getIsApply()==0){
				// The label follows the same rule as onEnrollButtonClick: not applied means
				// enroll, applied creator means dissolve, any other applied user means quit.
				enrollView.setText(getString(R.string.act_detail_baoming));
			}else{
				if(activityDetail.getUserId().equals(AppPreferences.getUserId(this))){
					enrollView.setText(getString(R.string.act_detail_dissolve));
				}else{
					enrollView.setText(getString(R.string.act_detail_tuichu));
				}
				
			}

			actTitleView.setText(activityDetail.getActivityName());
			// Loads the cover asynchronously; the share methods read the bitmap from actIcon, so
			// they depend on this load having finished.
			imageLoader2.displayImage(activityDetail.getPhoto(), actIcon,
					AppState.actDisplayOptions);
			labelView.setText(activityDetail.getActivityTag());
			startView.setText(getString(R.string.act_detail_start, TimeFormat
					.formatDate(activityDetail.getStartTime(), "yyyy-MM-dd")));
			overView.setText(getString(R.string.act_detail_over, TimeFormat
					.formatDate(activityDetail.getEndTime(), "yyyy-MM-dd")));
			locationView.setText(getString(R.string.act_detail_location2,
					activityDetail.getSite()));
			creatorView.setText(getString(R.string.act_detail_creator,
					activityDetail.getNickname()));
			memberView.setText(getString(R.string.act_detail_member_list,
					activityDetail.getMemberCount()));
			commentView.setText(getString(R.string.act_detail_comment2,
					activityDetail.getCommentCount()));
		}

	}

	/**
	 * 退出活动
	 */
	private void applyActivity() {
		// Posts to the quit endpoint, and ActMainExitResponseHandler handles the reply.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);

			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			ActMainExitResponseHandler handler = new ActMainExitResponseHandler(
					this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/quitActivityByIsi.ihtml", params, handler);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// headerView占两个位置

		if (position >= 2) {
			// With the header taking two places, position 2 maps to adapter item 0 and position 5
			// to item 3.
			Intent intent = new Intent(this, PersonInfoActivity.class);
			intent.putExtra("userId",
					((ActivityMemberItem) memberAdapter.getItem(position - 2))
							.getUserId());
			startActivity(intent);
		}

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads only the detail; members are fetched separately through
		// loadMembers.
		loadActivityDetail();
	}

	@Override
	public void onLoadMore() {
		// Stops the load-more animation at once, before the request is even sent.
		listView.stopLoadMore();
		// 加载更多的用户
		// 联网获取数据,
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false,
					R.string.progress_getting);

			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			params.put("pageSize", 10);// 分页大小
			// pageNo stays 0 here, so this always asks for page 1 and the page index is not
			// advanced.
			params.put("pageNo", pageNo + 1);
			MemberListMoreHandler handler = new MemberListMoreHandler(this);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityMemberListByIsi.ihtml",
					params, handler);
		}
	}

	/**
	 * For a user who has not applied, only account type 1 may enroll, and the creator is told they
	 * cannot enroll in their own activity.
	 */
	final void onEnrollButtonClick() {
		if (activityDetail != null) {
			if (activityDetail.getIsApply() == 0) {
				// 先验证账户类型，再验证是否是本人创立的活动
				if (AppPreferences.getAccountType(this) == 1) {
					if (activityDetail.getUserId().equals(
							AppPreferences.getUserId(this))) {
						PromptUtils.showWarningDialogRes(this,
								R.string.act_detail_warning_enroll_creator);
					} else {
						checkJoinStatus(4);
					}
				} else {
					PromptUtils.showWarningDialogRes(this,
							R.string.act_detail_warning_enroll_auth);
				}
			} else {
				// 退出活动 包括在本人创立的活动里点击解散活动
				String id = AppPreferences.getUserId(this);
				// For an applied user, the creator gets the dissolve confirmation and anyone else
				// quits directly; a null stored user id counts as not the creator.
				if (id != null && id.equals(activityDetail.getUserId())) {
					showDeleteDialog();
				} else {
					applyActivity();
				}
			}
		}
	}

	// 点击解散按钮时弹出的dialog
	private void showDeleteDialog() {
		// The dialog is built once; later calls only show it again with the same listeners.
		if (deleteDialog == null) {
			deleteDialog = new Dialog(ActMainActivity.this);
			// The title feature must be requested before setContentView, which is why it comes
			// first.
			deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			deleteDialog.setCancelable(true);
			View view = LayoutInflater.from(ActMainActivity.this).inflate(
					R.layout.dialog_delete_warning, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
			ImageView tv_cancel_dialog = (ImageView) view
					.findViewById(R.id.tv_cancel_dialog);
			ImageView tv_confirm_dialog = (ImageView) view
					.findViewById(R.id.tv_confirm_dialog);
			tv_title.setText(getString(R.string.warning_message));
			tv_info.setText(getString(R.string.act_manager_delete_warning));
			// 确定按钮的点击事件
			tv_confirm_dialog.setOnClickListener(this);
			// Both buttons route to onClick via their ids, where confirm runs the delete request
			// and cancel only dismisses.
			tv_cancel_dialog.setOnClickListener(this);
			deleteDialog.setContentView(view);
		}
		deleteDialog.show();
	}
	
	//结束时若来自管理界面,则跳转回管理界面
	@Override
	public void finish() {
		// Opening the manager screen needs the loaded detail; if it is still null the page just
		// closes.
		if(fromManager){
				if(activityDetail!=null){
					Intent intent = new Intent(this, ActManagerActivity.class);
					intent.putExtra("activityStatus", activityDetail.getActivityStatus());
					intent.putExtra("activityTag", activityDetail.getActivityTag());
					// Clearing the top returns to the manager screen already in the stack rather
					// than piling a new copy on this one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
		}
		super.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New intents are passed to weiboApi together with this activity, which supplies the
		// a(...) callback above.
		weiboApi.a(intent, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 carries the enrollment text; resultCode is not checked, and a null or
		// empty text sends nothing.
		if (requestCode == 4) {
			if (data != null) {
				String manifesto = data.getStringExtra(manifestoKey);
				if (!TextUtils.isEmpty(manifesto)) {
					submitManifesto(manifesto);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Mirrors the back icon: from the create screen the back key clears up to MainActivity and
		// consumes the event; other keys use the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromCreate) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
}
