/*
 * Runs the app's main screen: four bottom radio tabs swap fragments into one container, a top bar
 * changes with the tab, and a sliding left menu shows the stored profile and opens other screens.
 * Fragment switching goes through a FragmentPagerAdapter that is driven by hand instead of by a
 * ViewPager. Red-dot tips are worked out from lists held by the application singleton, and several
 * server calls pass their responses to handler classes that receive this activity. Version checks
 * run on resume and on every tab click, and can lead to an update dialog. The view fields must be
 * looked up in loadData before bindListeners, setupTopBar or any touch event uses them.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestHandle;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.FoucsTextView;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.AppUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.RedTipAddOrdelUserListVO;
import com.solranex.youqu.vo.RedTipCreateCardVO;
import com.solranex.youqu.vo.RedTipCreateCommentVO;
import com.solranex.youqu.vo.RedTipEditActivityVO;
import com.solranex.youqu.vo.RedTipEditTribeListVO;
import com.solranex.youqu.vo.VersionReturnVo;
import com.solranex.youqu.widget.SlidingMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

	/**
	 * Bottom tab buttons; their ids select the tab branch in onClick.
	 */
	private RadioButton rbActivity;
	private RadioButton rbTribe;
	private RadioButton rbFriend;
	private RadioButton rbMailbox;

	private TextView titleText;

	private ImageView addButton;
	private ImageView searchButton;
	private ImageView menuButton;

	private FrameLayout fragmentContainer;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

	/**
	 * Index of the tab last passed to showFragment, from 0 to 3 when set by the shown calls.
	 */
	private int currentTab;

	private View leftMenuView;
	private SlidingMenuLayout slidingMenu;
	private ImageView headImage;
	private ImageView sexIcon;
	private View scanView;
	private FoucsTextView signatureText;
	private TextView nicknameText;
	private TextView schoolText;
	private View calendarView;
	private View settingView;
	/**
	 * Looked up from the main layout in loadData, but nothing in the shown code writes to it.
	 */
	TextView msgNumText;
	/**
	 * Lives in the main layout and is shown when any of the five red-tip flags in updateRedTip is
	 * 1.
	 */
	ImageView msgTip; //消息提示
	/**
	 * These two tips live in the inflated left menu view, not in the main layout.
	 */
	ImageView actManageTip;//活动管理提示
	ImageView tribeManageTip;//部落管理提示
	private View actManageView;
	private View tribeManageView;
	private View aboutView;
	private View logoutView;
	private LinearLayout personInfoLayout;

	Dialog logoutDialog;
	Dialog updateDialog;

	/**
	 * Handle of the version request in flight, kept so the next requestVersionInfo can cancel it
	 * and only one check is pending at a time.
	 */
	private RequestHandle versionRequest;
	/**
	 * Set by checkVersion from the saved JSON; showUpdateDialog reads it and needs it to be
	 * non-null.
	 */
	VersionReturnVo versionInfo;

	/**
	 * When true, requestVersionInfo returns at once; bindListeners resets it to false.
	 */
	boolean versionCheckPaused;

	private View actKindView;
	private TextView createCommonText;
	private TextView createUniversityText;
	private TextView createCommunityText;
	private TextView createTribeText;
	private BottomDialog actKindDialog;
	private ImageView settingIcon;
	private RequestHandle activityRequest;
	
	/**
	 * Only while this is false does onKeyDown take over the back key.
	 */
	private boolean suppressBack = false;

	/**
	 * Created empty in bindListeners; the shown code never fills or reads it.
	 */
	Map<Integer, BaseFragment> fragmentMap;

	/**
	 * The adapter is built here, before any view exists, so that showFragment can use it after
	 * loadData has set fragmentContainer.
	 */
	public MainActivity() {
		super();
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
	}

	/**
	 * instantiateItem either returns the fragment the manager already has for this tab or creates
	 * and adds one in a pending transaction. setPrimaryItem marks it as the visible item, and
	 * finishUpdate commits the transaction. Position 0 is always passed to setPrimaryItem,
	 * whatever the tab. Fragments shown earlier are not removed here.
	 */
	private void showFragment(int tabId) {
		Fragment baseFragment = (Fragment) pagerAdapter.instantiateItem(fragmentContainer, tabId);

		pagerAdapter.setPrimaryItem(fragmentContainer, 0, baseFragment);
		pagerAdapter.finishUpdate(fragmentContainer);

		currentTab = tabId;
	}

	/**
	 * Opens the string as a VIEW intent. Any exception, from parsing or from having no activity to
	 * handle it, ends in a short toast instead of a crash.
	 */
	final void openUrl(final String str) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(str);
			intent.setData(content_url);
			startActivity(intent);
		} catch (Exception e) {
			PromptUtils.showShortToast(getBaseActivity(), R.string.update_url_null);
		}
	}

	/**
	 * Sends the stored user id and token. MailboxBadgeHandler handles the reply; it runs on every
	 * onResume.
	 */
	private void loadMailboxList() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMailboxListByIsi.ihtml", params, new MailboxBadgeHandler(this));
	}
	
	/**
	 * Only the user id is sent, with no token. The handle is kept in activityRequest and
	 * RedTipHandler takes the reply.
	 */
	private void loadActivityStatus() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		activityRequest = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityByTimeStatus.ihtml", params, new RedTipHandler(this));
	}
	/**
	 * Sets the three red dots from the lists held by the application. For each list it looks for
	 * the first entry whose user id, turned into a string, equals the stored user id and whose
	 * status is 1. So each flag is 0 or 1. Comment, member and activity flags feed actManageTip;
	 * tribe and card flags feed tribeManageTip; all five feed msgTip. For example, if only one
	 * card entry matches, msgTip and tribeManageTip show and actManageTip is hidden.
	 */
	private void updateRedTip(){
		ArrayList<RedTipEditTribeListVO> tribeList = MyApplication.getInstance().getTribeList();
		ArrayList<RedTipCreateCardVO> cardList = MyApplication.getInstance().getCardList();
		ArrayList<RedTipCreateCommentVO> commentList = MyApplication.getInstance().getCommentList();
		ArrayList<RedTipAddOrdelUserListVO> userList = MyApplication.getInstance().getUserList();
		ArrayList<RedTipEditActivityVO> actList = MyApplication.getInstance().getActivityList();
		int xolor_flag = 0;
		// Only the comment list is checked for null; the other four lists are iterated directly.
		if(commentList!=null){
			for(int i = 0; i < commentList.size(); i++){
				if((AppPreferences.getUserId(MainActivity.this).equals(commentList.get(i).getUserId()+""))&&
				(commentList.get(i).getTimePLStatus()==1)){
					xolor_flag = commentList.get(i).getTimePLStatus();
					break;
				}
			}
		}
		int user_flag = 0;
		for(int i = 0; i < userList.size(); i++){
			if((AppPreferences.getUserId(MainActivity.this).equals(userList.get(i).getUserId()+""))&&
			(userList.get(i).getTimeHyStatus()==1)){
				user_flag = userList.get(i).getTimeHyStatus();
				break;
			}
			
		}
		int act_flag = 0;
		for(int i = 0; i < actList.size(); i++){
			if((AppPreferences.getUserId(MainActivity.this).equals(actList.get(i).getUserId()+""))&&
			(actList.get(i).getTimeStatus()==1)){
				act_flag = actList.get(i).getTimeStatus();
				break;
			}
			
		} 
		int tribe_flag = 0;
		for(int i = 0; i < tribeList.size(); i++){
			if((AppPreferences.getUserId(MainActivity.this).equals(tribeList.get(i).getUserId()+""))&&
			(tribeList.get(i).getTimeStatus()==1)){
				tribe_flag = tribeList.get(i).getTimeStatus();
				break;
			}
			
		}
		int card_flag = 0;
		for(int i = 0; i < cardList.size(); i++){
			if((AppPreferences.getUserId(MainActivity.this).equals(cardList.get(i).getUserId()+""))&&
			(cardList.get(i).getTimePLStatus()==1)){
				card_flag = cardList.get(i).getTimePLStatus();
				break;
			}
		}
		// The OR of all five flags, so the main tip shows whenever either menu tip shows.
		if((xolor_flag==1)||(user_flag==1)||(act_flag==1)
				||(tribe_flag==1)||card_flag==1){
			msgTip.setVisibility(View.VISIBLE);
		}else{
			msgTip.setVisibility(View.GONE);
		}
		if((xolor_flag==1)||(user_flag==1)||(act_flag==1)){
			actManageTip.setVisibility(View.VISIBLE);
		}else{
			actManageTip.setVisibility(View.GONE);
		}
		if((tribe_flag==1)||(card_flag==1)){
			tribeManageTip.setVisibility(View.VISIBLE);
		}else{
			tribeManageTip.setVisibility(View.GONE);
		}
	}
	

	/**
	 * 显示侧边菜单头像、昵称之类的信息
	 */
	private void refreshUserInfo() {
		// Fills the left-menu header from values stored in preferences, so it shows whatever was
		// last saved. It is called from bindListeners and again on each onResume.
		String imageUrl = AppPreferences.getHeadPhoto(this);
		imageLoader.displayImage(imageUrl, headImage, AppState.headDisplayOptions);

		int sex = AppPreferences.getGender(this);
		// Gender 1 shows the boy icon and 2 the girl icon. Any other value clears the image, so no
		// stale icon remains.
		if (sex == 1) {
			sexIcon.setImageResource(R.drawable.icon_sex_boy);
		} else if (sex == 2) {
			sexIcon.setImageResource(R.drawable.icon_sex_gril);
		} else {
			sexIcon.setImageDrawable(null);
		}
		// A null or empty signature falls back to the default string resource.
		if((AppPreferences.getSignature(this)!=null)&&(!AppPreferences.getSignature(this).equals(""))){
			signatureText.setText(AppPreferences.getSignature(this));
		}else{
			signatureText.setText(getString(R.string.person_info_sign_default));
		}
		nicknameText.setText(AppPreferences.getNickName(this));
		schoolText.setText(AppPreferences.getUniversityName(this));
	}

	/**
	 * 根据保存的版本信息判断是否需要弹出更新对话框
	 */
	final void checkVersion() {
		// Reads the version JSON from preferences, not from the network. An empty or missing
		// string does nothing. The dialog opens only when the parsed update field is 1, and
		// versionInfo is assigned before showUpdateDialog reads it.
		String result = AppPreferences.getVersion(this);
		if (result != null && !result.equals("")) {
			versionInfo = JSON.parseObject(result, VersionReturnVo.class);
			if (versionInfo != null && versionInfo.getUpdate() == 1) {
				showUpdateDialog();
			}
		}
	}
	
	/**
	 * Account type 1 goes on to the server-side status check. Types 2 to 5 get the not-permitted
	 * toast, and any other value is ignored without feedback.
	 */
	final void checkCreatePermission(){
		switch(AppPreferences.getAccountType(MyApplication.getInstance())){
		case 1:
			startTribeCreate();
			break;
		case 2:
		case 3:
			PromptUtils.showShortToast(this, R.string.tribe_create_not_permit);
			break;
		case 4:
		case 5:
			PromptUtils.showShortToast(this, R.string.tribe_create_not_permit);
			break;
		default:
			break;
	}
	}
	
	
	/**
	 * Posts to the same account-status endpoint as checkAccountStatus, but TribeCreateCheckHandler
	 * handles the reply.
	 */
	private void startTribeCreate(){
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserAccountStatusByIsi.ihtml", params, new TribeCreateCheckHandler(this));
	}
	
	/**
	 * Called from the add button before its listener is replaced; ActCreateCheckHandler decides
	 * what happens with the reply.
	 */
	final void checkAccountStatus() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserAccountStatusByIsi.ihtml", params, new ActCreateCheckHandler(this));
	}

	/**
	 * A new non-cancelable dialog is built on each call. Cancel only dismisses it through
	 * MainDialogDismissListener, and confirm goes through MainLoginClickListener.
	 */
	private void showLogoutDialog() {
		logoutDialog = new Dialog(this);
		logoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		logoutDialog.setCancelable(false);
		View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_login_out, null);

		TextView title = (TextView) dialog.findViewById(R.id.tv_title);
		TextView message = (TextView) dialog.findViewById(R.id.tv_info);
		TextView cancelText = (TextView) dialog.findViewById(R.id.tv_cancel);
		TextView confirmText = (TextView) dialog.findViewById(R.id.tv_confirm);

		title.setText(getString(R.string.warning_message));
		message.setText(R.string.confirm_quit);

		// Both listeners receive this activity, so they can reach logoutDialog and logout.
		cancelText.setOnClickListener(new MainDialogDismissListener(this));
		confirmText.setOnClickListener(new MainLoginClickListener(this));

		logoutDialog.setContentView(dialog);
		logoutDialog.show();
	}

	/**
	 * Three guards come first, in order: the pause flag, an update dialog already on screen, and
	 * no network. Any one of them skips the check. Then any earlier request is canceled before the
	 * new one is stored. This matters because the method runs on every resume and on every tab
	 * click.
	 */
	private void requestVersionInfo() {
		if (versionCheckPaused) {
			return;
		}
		if (updateDialog != null && updateDialog.isShowing()) {
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(this)) {
			return;
		}

		if (versionRequest != null) {
			versionRequest.cancel(true);
		}
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("version", AppUtil.getAppVersion(this));
		params.put("platform", "Android");
		versionRequest = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getVersionInfoByIsi.ihtml", params, new VersionInfoHandler(this));
	}

	/**
	 * Passes views to the sliding menu so that touches on them are left alone by the menu.
	 */
	public void addIgnoreView(View view) {
		this.slidingMenu.addIgnoreView(view);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch on the activity goes through the sliding menu, so slidingMenu must exist
		// before the first touch reaches the window.
		return this.slidingMenu.dispatchTouchEvent(event);
	}

	@Override
	protected void setupViews() {
		// Only sets the layout. The views are looked up later, in loadData.
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void loadData() {
		// msgTip and the other top-bar and tab views come from the main layout. The menu views
		// below come from a separately inflated menu layout that is handed to the sliding menu.
		msgTip = (ImageView) findViewById(R.id.iv_msg_tip);
		titleText = (TextView) findViewById(R.id.tv_title);
		addButton = (ImageView) findViewById(R.id.iv_add);
		searchButton = (ImageView) findViewById(R.id.iv_search);
		menuButton = (ImageView) findViewById(R.id.iv_menu);
		rbActivity = (RadioButton) findViewById(R.id.rb_act);
		rbTribe = (RadioButton) findViewById(R.id.rb_tribe);
		rbFriend = (RadioButton) findViewById(R.id.rb_friend);
		rbMailbox = (RadioButton) findViewById(R.id.rb_mailbox);
		msgNumText = (TextView) findViewById(R.id.tv_msg_num);
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_container);

		leftMenuView = this.getLayoutInflater().inflate(R.layout.menu_main_left, null);
		personInfoLayout = (LinearLayout) leftMenuView.findViewById(R.id.ll_person_info);
		headImage = (ImageView) leftMenuView.findViewById(R.id.iv_head);
		nicknameText = (TextView) leftMenuView.findViewById(R.id.tv_nickname);
		actManageTip = (ImageView) leftMenuView.findViewById(R.id.iv_act_manageTip);
		tribeManageTip = (ImageView) leftMenuView.findViewById(R.id.iv_act_tribemanageTip);
		sexIcon = (ImageView) leftMenuView.findViewById(R.id.iv_sex);
		signatureText = (FoucsTextView) leftMenuView.findViewById(R.id.tv_signature);
		schoolText = (TextView) leftMenuView.findViewById(R.id.tv_menu_school);
		scanView = leftMenuView.findViewById(R.id.ll_scan);
		calendarView = leftMenuView.findViewById(R.id.ll_calendar);
		settingView = leftMenuView.findViewById(R.id.ll_setting);
		settingIcon = (ImageView) leftMenuView.findViewById(R.id.iv_setting_icon);
		actManageView = leftMenuView.findViewById(R.id.ll_actmanage);
		tribeManageView = leftMenuView.findViewById(R.id.ll_tribemanage);
		aboutView = leftMenuView.findViewById(R.id.ll_about);
		logoutView = leftMenuView.findViewById(R.id.ll_logout);

		// The create-kind sheet is inflated once and reused by the BottomDialog. Its text views
		// share this activity's click listener.
		actKindView = this.getLayoutInflater().inflate(R.layout.dialog_act_kind_create, null);
		createCommonText = (TextView) actKindView.findViewById(R.id.tv_create_common);
		createUniversityText = (TextView) actKindView.findViewById(R.id.tv_create_university);
		createCommunityText = (TextView) actKindView.findViewById(R.id.tv_create_community);
		createTribeText = (TextView) actKindView.findViewById(R.id.tv_create_tribe);
		actKindDialog = new BottomDialog(this, actKindView);

		slidingMenu = new SlidingMenuLayout(this);
		slidingMenu.setBackgroundColor(Color.parseColor("#1a1f25"));
		slidingMenu.attachActivity(this);
		slidingMenu.setScaleValue(0.8f);
		slidingMenu.setSwipeDirectionDisable(1);
		slidingMenu.setMenuView(leftMenuView, 0);

		// Starts on the activity tab, matching the showFragment(0) call in bindListeners.
		this.titleText.setText(getString(R.string.main_act));
		rbActivity.setChecked(true);
		settingIcon.setImageResource(R.drawable.icon_menu_right);
	}

	@Override
	protected void bindListeners() {
		// Despite its name, this method starts the red-tip request and shows the first fragment.
		// It needs fragmentContainer from loadData.
		loadActivityStatus();
		refreshUserInfo();
		fragmentMap = new HashMap<Integer, BaseFragment>();
		showFragment(0);

		versionCheckPaused = false;
	}

	@Override
	protected void setupTopBar() {
		// Search and add start out using this activity's onClick. Tab clicks later replace those
		// two listeners with tab-specific ones.
		this.menuButton.setOnClickListener(this);
		rbActivity.setOnClickListener(this);
		rbTribe.setOnClickListener(this);
		rbFriend.setOnClickListener(this);
		rbMailbox.setOnClickListener(this);

		personInfoLayout.setOnClickListener(this);
		scanView.setOnClickListener(this);
		calendarView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		actManageView.setOnClickListener(this);
		tribeManageView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		logoutView.setOnClickListener(this);

		createCommonText.setOnClickListener(this);
		createUniversityText.setOnClickListener(this);
		createCommunityText.setOnClickListener(this);
		createTribeText.setOnClickListener(this);

		searchButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * Needs versionInfo to be set. The dismiss listener gets this activity, presumably to reset
	 * state tied to the dialog. When isupdate is 1, the dialog can't be canceled and has no cancel
	 * button, so the user can only choose the download action.
	 */
	protected void showUpdateDialog() {
		updateDialog = new Dialog(this);
		updateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		updateDialog.setOnDismissListener(new MainDialogDismissFlagListener(this));
		View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);

		TextView title = (TextView) dialog.findViewById(R.id.tv_title);
		TextView message = (TextView) dialog.findViewById(R.id.tv_info);
		TextView cancelText = (TextView) dialog.findViewById(R.id.tv_cancel_dlg);
		TextView confirmText = (TextView) dialog.findViewById(R.id.tv_confirm_dlg);

		title.setText(getString(R.string.title_new_version));
		message.setText(versionInfo.getDetailed());

		cancelText.setOnClickListener(new MainDialogConfirmListener(this));
		confirmText.setOnClickListener(new MainDownloadClickListener(this));

		updateDialog.setContentView(dialog);

		// 强制更新时不可取消
		if (versionInfo.getIsupdate() == 1) {
			updateDialog.setCancelable(false);
			cancelText.setVisibility(View.GONE);
		} else {
			updateDialog.setCancelable(true);
			cancelText.setVisibility(View.VISIBLE);
		}
		updateDialog.show();
	}

	/**
	 * Sends the user id and token to the logout endpoint; LogoutResponseHandler handles the reply.
	 */
	protected void logout() {
		EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/logoutByIsi.ihtml", params, new LogoutResponseHandler(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// These two cases run only until the first tab click, because each tab click sets new
		// listeners on the search and add buttons.
		case R.id.iv_search:
			Intent searchIntent = new Intent(this,ActSearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.iv_add:
			checkAccountStatus();
			break;
		// Each tab case updates the title and top buttons, then shows its fragment by index, then
		// requests version info. The activity and tribe tabs give the add button different icons
		// and listeners, and the friend and mailbox tabs hide both buttons.
		case R.id.rb_act:
			this.titleText.setText(getString(R.string.main_act));
			addButton.setImageResource(R.drawable.btn_edit_nor);
			addButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			searchButton.setOnClickListener(new MainSearchClickListener(this));
			addButton.setOnClickListener(new MainButtonClickListener(this));
			showFragment(0);
			requestVersionInfo();
			break;
		case R.id.rb_tribe:
			this.titleText.setText(getString(R.string.main_tribe));
			addButton.setVisibility(View.VISIBLE);
			addButton.setImageResource(R.drawable.nav_btn_eidt_nor);
			searchButton.setVisibility(View.VISIBLE);
			searchButton.setOnClickListener(new TribeSearchClickListener(this));
			addButton.setOnClickListener(new MainPublishClickListener(this));
			showFragment(1);
			requestVersionInfo();
			break;
		case R.id.rb_friend:
			this.titleText.setText(getString(R.string.main_friend));
			addButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			showFragment(2);
			requestVersionInfo();
			break;
		case R.id.rb_mailbox:
			this.titleText.setText(getString(R.string.main_mailbox));
			addButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			showFragment(3);
			requestVersionInfo();
			break;
		// Menu index 0 matches the index given to setMenuView in loadData.
		case R.id.iv_menu:
			this.slidingMenu.showMenu(0);
			break;
		case R.id.ll_person_info:
			Intent intent = new Intent(this, PersonInfoActivity.class);
			intent.putExtra("userId", AppPreferences.getUserId(this.getBaseActivity()));
			startActivity(intent);
			break;
		case R.id.ll_scan:
			Intent scanIntent = new Intent(this, QrScanActivity.class);
			// CLEAR_TOP reuses an existing scan activity in the task instead of stacking another
			// one.
			scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(scanIntent);
			break;
		case R.id.ll_calendar:
			Intent calIntent = new Intent(this, ActCalendarActivity.class);
			startActivity(calIntent);
			break;
		case R.id.ll_actmanage:
			Intent actmanageintent = new Intent(this, ActManagerActivity.class);
			startActivity(actmanageintent);
			break;
		case R.id.ll_tribemanage:
			Intent tribemanageintent = new Intent(this, TribeManagerActivity.class);
			startActivity(tribemanageintent);
			break;
		case R.id.ll_setting:
			Intent settingIntent = new Intent(this, SettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.ll_about:
			Intent aboutintent = new Intent(this, AboutAcivity.class);
			startActivity(aboutintent);
			break;
		case R.id.ll_logout:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Closes any shared progress dialog before teardown, so it does not outlive this window.
		DialogUtil.dismissProgress();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and passed to handleBackPress unless suppressBack is set. Other keys,
		// and back while suppressed, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!suppressBack) {
				handleBackPress();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// The red tips are recalculated from the application lists whenever this screen leaves the
		// foreground.
		updateRedTip();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Each return to this screen reloads the profile header and the mailbox data, then checks
		// the version, subject to the guards in requestVersionInfo.
		refreshUserInfo();
		loadMailboxList();
		requestVersionInfo();
		super.onResume();
	}

}
