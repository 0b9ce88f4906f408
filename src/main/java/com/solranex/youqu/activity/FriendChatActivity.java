/*
 * Private-message screen between the current user and one friend, whose id and name arrive as the
 * "friendId" and "friendName" extras. Each server call is an encrypted POST, and its reply goes to
 * its own handler class: first page, next page, send, or mark-read. Those classes receive this
 * activity and can reach its package-visible list view, adapter, message list, input and page
 * counter. The refresh button reloads page 0, pulling the list down requests the next page, and
 * send posts the input after turning emoji spans back into text. An emoji grid swaps places with
 * the soft keyboard.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FaceGridAdapter;
import com.solranex.youqu.adapter.PrivateLetterAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.NoScrollGridView;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.model.MsgEmojiModle;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.EmojiData;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class FriendChatActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener {
	XListView messageListView;
	EditText inputEdit;
	private ImageView backButton;
	private TextView titleView;
	private ImageView refreshButton;
	private ImageView faceButton;
	NoScrollGridView faceGridView;
	private ImageView manageButton;
	private ImageView sendButton;
	PrivateLetterAdapter messageAdapter;
	private FaceGridAdapter emojiAdapter;
	private String friendId;
	private int pageSize = 10;
	/**
	 * loadMoreMessages asks for pageNo + 1, so page 1 while this is still 0; loadMessages ignores
	 * it and always asks for page 0.
	 */
	int pageNo = 0;
	ArrayList<FriendMsgListItem> messageList;
	StringBuilder buffer = new StringBuilder();

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_friend_chat);
	}

	@Override
	protected void loadData() {
		backButton = ((ImageView) this.findViewById(R.id.iv_back));
		titleView = (TextView) this.findViewById(R.id.tv_title);
		refreshButton = (ImageView) this.findViewById(R.id.tv_set);
		messageListView = ((XListView) this
				.findViewById(R.id.lv_private_letter_show));
		inputEdit = ((EditText) this.findViewById(R.id.et_edit));
		sendButton = (ImageView) this.findViewById(R.id.tv_send);
		faceButton = ((ImageView) this.findViewById(R.id.tv_face));
		manageButton = (ImageView) this.findViewById(R.id.tv_manage);
		faceGridView = (NoScrollGridView) this.findViewById(R.id.gv_face);

		messageListView.setHeaderFlag(true);
		// Only pull-down refresh is enabled, so onRefresh is the callback that fires and
		// onLoadMore has no body.
		messageListView.setPullLoadEnable(false);
		messageListView.setPullRefreshEnable(true);
	}

	@Override
	protected void bindListeners() {
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("friendName"));
		refreshButton.setImageResource(R.drawable.btn_renew_refresh);
		backButton.setVisibility(View.VISIBLE);
		manageButton.setVisibility(View.VISIBLE);

		emojiAdapter = new FaceGridAdapter(this, this.buildEmojiList());
		faceGridView.setAdapter(this.emojiAdapter);

		friendId = intent.getStringExtra("friendId");
		DialogUtil.showProgress(this);
		this.loadMessages();
	}

	/**
	 * Always requests page 0 and leaves pageNo untouched, so it serves both the first load and the
	 * refresh button.
	 */
	final void loadMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("sendUserId", friendId);
		params.put("pageSize", pageSize);
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.10:8080/api/getFriendMessageListByIsi.ihtml",
				params, new FriendChatHistoryHandler(FriendChatActivity.this));
	}

	/**
	 * Same endpoint and parameters as loadMessages; it differs only in asking for pageNo + 1 and
	 * in handing the reply to FriendChatLoadMoreHandler.
	 */
	private void loadMoreMessages() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("sendUserId", friendId);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo + 1);
		HttpRequestHelper.post("http://203.0.113.10:8080/api/getFriendMessageListByIsi.ihtml",
				params, new FriendChatLoadMoreHandler(FriendChatActivity.this));
	}

	final void markMessageRead(String messageId) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(FriendChatActivity.this));
		params.put("token", AppPreferences.getToken(FriendChatActivity.this));
		params.put("messageId", messageId);
		HttpRequestHelper.post("http://203.0.113.10:8080/api/messageReadByIsi.ihtml", params,
				new FriendChatReadHandler(FriendChatActivity.this));
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		manageButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		faceGridView.setOnItemClickListener(this);
		messageListView.setXListViewListener(this);
		messageListView.setOnItemClickListener(this);
		inputEdit.setOnTouchListener(new FriendChatTouchListener(this));
		inputEdit.addTextChangedListener(new ChatEditWatcher(this));
	}

	@Override
	public void onBackPressed() {
		// isShown() is true only when the grid and all its ancestors are visible. So Back first
		// hides an open emoji grid, and only a second press leaves.
		if (faceGridView.isShown()) {
			faceGridView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_set:
			DialogUtil.showProgress(this);
			this.loadMessages();
			break;
		case R.id.tv_manage:
			Intent intent = new Intent(this, FriendChatManageActivity.class);
			// Hands over whatever messageList holds at the moment of the tap, together with the
			// friend's name.
			intent.putExtra("data", this.messageList);
			intent.putExtra("friendName", this.getIntent().getStringExtra(
					"friendName"));
			startActivity(intent);
			break;
		case R.id.tv_face:
			this.toggleFaceGrid();
			break;
		case R.id.tv_send:
			String content = inputEdit.getText().toString().trim();
			// The trimmed text is used only for the emptiness check. The message actually sent is
			// rebuilt from the raw Editable, so emoji spans become text and surrounding spaces are
			// kept.
			if (content == null || content.length() == 0) {
				PromptUtils.showShortToast(this, R.string.msg_content_null);
				break;
			}
			String message = EmojiUtil.spannableToText(inputEdit.getText(),
					this);
			DialogUtil.logInfo("friendChat", message);
			this.sendMessage(message);
			break;
		default:
			break;
		}
	}

	private void sendMessage(String message) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(MyApplication
				.getInstance()));
		params.put("token", AppPreferences.getToken(MyApplication.getInstance()));
		params.put("message", message);
		params.put("receiveUserId", friendId);
		HttpRequestHelper.post("http://203.0.113.10:8080/api/sendFriendMessageByIsi.ihtml",
				params, new FriendChatSendHandler(FriendChatActivity.this));
	}

	private ArrayList<MsgEmojiModle> buildEmojiList() {
		ArrayList<MsgEmojiModle> list = new ArrayList<MsgEmojiModle>();
		// Scans the first 30 entries of EmojiData and skips any whose id is 0, so the grid can
		// hold fewer than 30 faces. Both arrays need at least 30 entries, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 30; i++) {
			int id = EmojiData.ids[i];
			if (id == 0) {
				continue;
			}
			MsgEmojiModle modle = new MsgEmojiModle();
			modle.setId(id);
			modle.setCharacter(EmojiData.characters[i]);
			list.add(modle);
		}
		return list;
	}

	private void toggleFaceGrid() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Either hides the keyboard and then shows the grid, or hides the grid and reopens the
		// keyboard, so the two swap places on each tap.
		if (!faceGridView.isShown()) {
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			faceGridView.setVisibility(View.VISIBLE);
		} else {
			faceGridView.setVisibility(View.GONE);
			imm.showSoftInput(inputEdit, 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One listener serves both the emoji grid and the message list, told apart by the parent
		// view's id.
		switch (parent.getId()) {
		case R.id.gv_face:
			MsgEmojiModle emojiModle = (MsgEmojiModle) emojiAdapter
					.getItem(position);
			if (emojiModle == null || emojiModle.getCharacter() == null) {
				return;
			}
			// The emoji's character is converted and wrapped in an image span. append adds it at
			// the end of the input, not at the cursor.
			String charactor = EmojiParser.getInstance(this).convertEmoji(
					emojiModle.getCharacter());
			SpannableString ss = EmojiParser.getInstance(this).addFace(this,
					emojiModle.getId(), charactor);
			inputEdit.append(ss);
			return;
		case R.id.lv_private_letter_show:
			Intent intent = new Intent(this, FriendChatDetailActivity.class);
			intent.putExtra("message", (FriendMsgListItem) parent.getItemAtPosition(position));
			startActivity(intent);
			return;
		default:
			return;
		}
	}

	@Override
	public void onRefresh() {
		this.loadMoreMessages();
	}

	@Override
	public void onLoadMore() {

	}

}
