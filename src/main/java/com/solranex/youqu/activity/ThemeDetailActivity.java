/*
 * Shows one tribe topic, with its replies in a paging XListView under a header that holds the
 * author, time, content and images. From here the user can write a reply with emoji, praise or
 * unpraise the topic, open the author's profile or report the topic. bindListeners reads the topic
 * id, tribe info and author sex from the intent and starts the first detail load. Each server call
 * posts the token and user id, and the reply goes to a handler that is given this activity. Within
 * this class, themeDetail, replies, pageNo and praiseStatus are only read, never set.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FaceGridAdapter;
import com.solranex.youqu.adapter.ThemeReplayAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.NoScrollGridView;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.MsgEmojiModle;
import com.solranex.youqu.model.ThemeReplayItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.EmojiData;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.ThemeDetailVO;
import com.solranex.youqu.vo.TribeDetailVO;

import java.util.ArrayList;

/**
 * 话题详情
 */
public class ThemeDetailActivity extends BaseActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener, XListViewListener {

	ThemeDetailVO themeDetail;
	ArrayList<ThemeReplayItem> replies;
	private TribeDetailVO tribeInfo;
	private String themeId;
	private int themeSex;
	private ImageView backButton;
	private TextView titleText;
	private TextView rightButton;
	XListView replyList;
	private View headerView;
	ImageView headImage;
	GridView imageGrid;
	View imageLayout;
	private ImageView sexImage;
	TextView nickText;
	TextView timeText;
	TextView contentText;
	TextView themeTitleText;
	EditText inputEdit;
	private ImageView sendButton;
	private ImageView faceButton;
	NoScrollGridView faceGrid;
	private View replyLayout;
	RadioButton praiseButton;
	private FaceGridAdapter faceAdapter;
	ThemeReplayAdapter replyAdapter;
	/**
	 * Pixel width of one cell in the header image grid, set in bindListeners.
	 */
	int imageSize;
	int pageNo;
	/**
	 * Replies per page. onLoadMore compares the reply count against it.
	 */
	int pageSize = 10;
	int praiseStatus;

	/**
	 * Loads one page of the topic and its replies. opCode is passed through to
	 * ThemeDetailLoadHandler: bindListeners sends 3 for the first load and onLoadMore sends 1.
	 */
	void loadThemeDetail(int requestedPageNo, int opCode) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("tribeThemeId", themeId);
		params.put("pageNo", requestedPageNo);
		params.put("pageSize", pageSize);
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeThemeDetailByIsi.ihtml", params,
				new ThemeDetailLoadHandler(this, opCode));
	}

	/**
	 * Shows the dialog_tip_up layout in a focusable popup that sits just above the input box. Its
	 * y is the input's screen y minus tip_height. For example, an input at y=1500 with tip_height
	 * 120px puts the popup at y=1380.
	 */
	final void showEmojiPopup() {
		View popupView = getLayoutInflater().inflate(R.layout.dialog_tip_up,
				null);
		final PopupWindow popup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// Setting a background drawable is what lets outside touches dismiss the popup.
		popup.setBackgroundDrawable(new BitmapDrawable());
		int popupHeight = getResources().getDimensionPixelSize(
				R.dimen.tip_height);
		int[] location = new int[2];
		inputEdit.getLocationOnScreen(location);
		popup.showAtLocation(inputEdit, Gravity.TOP, 0, location[1]
				- popupHeight);
	}

	/**
	 * Takes the first 30 slots of EmojiData's parallel id and character arrays and skips any slot
	 * whose id is 0. The panel can therefore hold fewer than 30 faces, and both arrays need at
	 * least 30 elements.
	 */
	private ArrayList<MsgEmojiModle> buildEmojiList() {
		int[] ids = EmojiData.ids;
		String[] values = EmojiData.characters;
		ArrayList<MsgEmojiModle> emojiList = new ArrayList<MsgEmojiModle>();
		for (int i = 0; i < 30; i++) {
			if (ids[i] != 0) {
				MsgEmojiModle emoji = new MsgEmojiModle();
				emoji.setId(ids[i]);
				emoji.setCharacter(values[i]);
				emojiList.add(emoji);
			}
		}
		return emojiList;
	}

	/**
	 * Keeps only one of the face grid and the soft keyboard visible. Opening the grid hides the
	 * keyboard first, and closing the grid brings the keyboard back for the input box.
	 */
	private void toggleFacePanel() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (!faceGrid.isShown()) {
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			faceGrid.setVisibility(View.VISIBLE);
		} else {
			faceGrid.setVisibility(View.GONE);
			imm.showSoftInput(inputEdit, 0);
		}
	}

	/**
	 * Stops both list indicators. It does nothing until loadData has looked up the list.
	 */
	final void refreshReplyList() {
		if (replyList != null) {
			replyList.stopRefresh();
			replyList.stopLoadMore();
		}
	}

	/**
	 * PraiseType 1 adds a praise and 2 (in cancelPraise) removes it. Both go to the same endpoint
	 * but with different handlers.
	 */
	private void praiseTheme() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("PraiseType", 1);
		params.put("tribeThemeId", themeId);
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/tribeThemePraiseOperationByIsi.ihtml", params,
				new ThemePraiseHandler(this));
	}

	private void cancelPraise() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("PraiseType", 2);
		params.put("tribeThemeId", themeId);
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/tribeThemePraiseOperationByIsi.ihtml", params,
				new ThemeUnpraiseHandler(this));
	}

	/**
	 * Needs a non-null tribeInfo from the intent. JoinTribeStatusHandler gets the membership reply
	 * along with this activity.
	 */
	private void checkJoinStatus() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(MyApplication.getInstance()));
		params.put("userId",
				AppPreferences.getUserId(MyApplication.getInstance()));
		params.put("tribeId", tribeInfo.getTribeId());
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserJoinTribeStatusByIsi.ihtml", params,
				new JoinTribeStatusHandler(this));
	}

	/**
	 * Decides by the stored account type. Type 1 first asks the server about tribe membership.
	 * Types 2 and 3 post only when the current user id equals the tribe's user id. Type 4 posts
	 * only in tribe types 4 or 5. Type 5 is refused with a toast, and any other type does nothing.
	 */
	private void checkPostPermission() {
		int accountType = AppPreferences
				.getAccountType(MyApplication.getInstance());
		int tribeType = tribeInfo.getTribeType();
		switch (accountType) {
		case 1:
			checkJoinStatus();
			break;
		case 2:
			// The numeric tribe user id is made into a string by appending "", so 12 becomes "12"
			// and matches a stored id of "12".
			if (AppPreferences.getUserId(this).equals(
					tribeInfo.getUserId() + "")) {
				sendReply();
			} else {
				PromptUtils.showWarningDialogRes(this,
						R.string.tribe_detail_not_join);
			}
			break;
		case 3:
			if (AppPreferences.getUserId(this).equals(
					tribeInfo.getUserId() + "")) {
				sendReply();
			} else {
				PromptUtils.showWarningDialogRes(this,
						R.string.tribe_detail_not_join);
			}
			break;
		case 4:
			if (tribeType == 4 || tribeType == 5) {
				sendReply();
			} else {
				PromptUtils.showWarningDialogRes(this,
						R.string.tribe_detail_not_join);
			}
			break;
		case 5:
			PromptUtils.showShortToast(MyApplication.getInstance(),
					R.string.tribe_detail_yunying_no_fatie);
			break;
		}
	}

	/**
	 * EmojiUtil turns the input's spans, emoji included, back into plain text before posting.
	 * ThemePostHandler gets the result.
	 */
	final void sendReply() {
		String replyContent = EmojiUtil.spannableToText(
				inputEdit.getText(), this);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("replyContent", replyContent);
		params.put("themeId", themeId);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/addReplyThemeByIsi.ihtml", params,
				new ThemePostHandler(this));
	}

	@Override
	public void onRefresh() {
		replyList.stopRefresh();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_theme_detail);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		rightButton = (TextView) findViewById(R.id.tv_right_btn);
		replyList = (XListView) findViewById(R.id.lv_reply);
		praiseButton = (RadioButton) findViewById(R.id.rb_zan);
		inputEdit = (EditText) findViewById(R.id.et_edit);
		sendButton = (ImageView) findViewById(R.id.tv_send);
		faceButton = (ImageView) findViewById(R.id.tv_face);
		faceGrid = (NoScrollGridView) findViewById(R.id.gv_face);
		replyLayout = findViewById(R.id.include_reply);
		// The header is inflated separately and added at 475 as a non-selectable row above the
		// replies.
		headerView = getLayoutInflater().inflate(
				R.layout.header_theme_detail, null);
		headImage = (ImageView) headerView.findViewById(R.id.iv_head);
		imageGrid = (GridView) headerView.findViewById(R.id.gv_imgs);
		imageLayout = headerView.findViewById(R.id.ll_img);
		nickText = (TextView) headerView.findViewById(R.id.tv_nick);
		sexImage = (ImageView) headerView.findViewById(R.id.iv_sex);
		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		contentText = (TextView) headerView.findViewById(R.id.tv_content);
		themeTitleText = (TextView) headerView.findViewById(R.id.tv_theme_title);

		titleText.setText(getString(R.string.theme_detail));
		rightButton.setText(getString(R.string.theme_report));

		// Only loading more by pulling up is enabled; pulling down to refresh is off.
		replyList.setPullLoadEnable(true);
		replyList.setPullRefreshEnable(false);
		replyList.addHeaderView(headerView, null, false);
		replyLayout.setVisibility(View.VISIBLE);
		praiseButton.setVisibility(View.VISIBLE);

	}

	@Override
	protected void bindListeners() {
		themeId = getIntent().getStringExtra("themeID");
		tribeInfo = (TribeDetailVO) getIntent().getSerializableExtra(
				"tribeInfo");
		// A missing sex extra defaults to 1, the boy icon. Values other than 1 and 2 leave the
		// icon unset.
		themeSex = getIntent().getIntExtra("themeSex", 1);
		// Splits the screen width into three cells after taking off four "eight" gaps. For
		// example, 1080px with eight=24px gives (1080-96)/3 = 328.
		imageSize = (ScreenUtil.getScreenWidth(this) - getResources()
				.getDimensionPixelSize(R.dimen.eight) * 4) / 3;
		// Starts from page 0 with opCode 3.
		loadThemeDetail(0, 3);
		faceAdapter = new FaceGridAdapter(this, buildEmojiList());
		faceGrid.setAdapter(faceAdapter);

		switch (themeSex) {
		case 1:
			sexImage.setImageResource(R.drawable.icon_sex_boy);
			break;
		case 2:
			sexImage.setImageResource(R.drawable.icon_sex_gril);
			break;
		}
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		replyList.setXListViewListener(this);
		replyList.setOnItemClickListener(this);
		faceGrid.setOnItemClickListener(this);
		inputEdit.setOnTouchListener(this);
		inputEdit.setOnTouchListener(new ThemeDetailTouchListener(this));
	}

	/**
	 * Picks the next page. A reply count that is not a multiple of pageSize means the last page
	 * was partial, so pageNo is fetched again; otherwise pageNo + 1 is asked for. For example, 25
	 * replies reloads pageNo while 30 replies loads the next page. With replies still null, the
	 * indicator is just stopped.
	 */
	@Override
	public void onLoadMore() {
		if (replies != null) {
			if (replies.size() % pageSize != 0) {
				loadThemeDetail(pageNo, 1);
			} else {
				loadThemeDetail(pageNo + 1, 1);
			}
		} else {
			replyList.stopLoadMore();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open face grid, and only a press with the grid hidden leaves the
		// screen.
		if (faceGrid.isShown()) {
			faceGrid.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// Trimming makes input of only whitespace count as empty.
			String replyContent = inputEdit.getText().toString().trim();
			if (replyContent == null || replyContent.length() == 0) {
				PromptUtils
						.showShortToast(this, R.string.theme_send_null);
			} else {
				checkPostPermission();
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head:
			if (themeDetail != null) {
				Intent intent = new Intent(this,
						PersonInfoActivity.class);
				intent.putExtra("userId", themeDetail.getCreateUserId());
				startActivity(intent);
			}
			break;
		case R.id.rb_zan:
			// A praiseStatus of 0 sends a praise, and any other value cancels it.
			if (praiseStatus == 0) {
				praiseTheme();
			} else {
				cancelPraise();
			}
			break;
		case R.id.tv_face:
			toggleFacePanel();
			break;
		case R.id.tv_right_btn:
			if (themeDetail != null) {
				Intent reportIntent = new Intent(this,
						ReportActivity.class);
				// Module 3 is passed with the topic id and the author's id.
				reportIntent.putExtra("module", 3);
				reportIntent.putExtra("infoId", themeId);
				reportIntent.putExtra("userId", themeDetail.getCreateUserId());
				startActivity(reportIntent);
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the input hides the face grid. Returning false lets the EditText handle the
		// touch as usual.
		if (v.getId() == R.id.et_edit) {
			faceGrid.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gv_face:
			MsgEmojiModle emoji = (MsgEmojiModle) faceAdapter.getItem(position);
			if (emoji != null && emoji.getCharacter() != null) {
				// Changes the emoji character into the parser's text form, wraps it in a span that
				// draws the face, and appends it at the end of the input.
				String regularTxt = EmojiParser.getInstance(this)
						.convertEmoji(emoji.getCharacter());
				SpannableString sString = EmojiParser.getInstance(this).addFace(
						this, emoji.getId(), regularTxt);
				inputEdit.append(sString);
			}
			break;
		case R.id.lv_reply:
			if (replies != null) {
				// Subtracting 2 from the list position gives the index in replies, since header
				// rows sit ahead of the replies, including the topic header from loadData. The
				// input is prefilled with the reply prompt and the replier's nickname.
				inputEdit
						.setText(getString(R.string.theme_reply)
								+ replies.get(position - 2).getNickname() + ":");
			}
			// Puts the cursor at the end of the trimmed prefilled text.
			inputEdit.setSelection(inputEdit.getText().toString().trim()
					.length());
			// The keyboard is only shown when the face grid is hidden, so the two never appear
			// together.
			if (!faceGrid.isShown()) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputEdit, 0);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		// On every resume, an empty message is posted to ThemeDetailMessageHandler with a 500 ms
		// delay.
		new ThemeDetailMessageHandler(this).sendEmptyMessageDelayed(
				0, 500);
		super.onResume();
	}
}
