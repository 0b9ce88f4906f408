/*
 * Edits a comment on an activity: text with inline emoji, plus the images collected in the shared
 * AppState.pendingPaths list. The face checkbox switches between the soft keyboard and a grid of
 * up to 30 emoji; tapping one appends an image span to the text field. Publishing turns the text
 * back into plain characters and hands the activity id, text and paths to CommentPostingActivity
 * under request code 1. If that returns postResult true, this screen passes result 3 with
 * postResult back to its caller and closes. onDestroy clears pendingPaths so the next editor
 * starts with no images.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.FaceGridAdapter;
import com.solranex.youqu.adapter.ImageGridAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.NoScrollGridView;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.MsgEmojiModle;
import com.solranex.youqu.util.EmojiData;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;

import java.util.ArrayList;

/**
 * Also listens for focus, touch and grid taps on its own views, so that currentEdit, the keyboard
 * and the emoji grid stay in step.
 */
public class CommentEditActivity extends BaseActivity implements
View.OnFocusChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener{

	private TextView titleText;
	
	private ImageView backButton;
	
	private EditText contentEdit;
	
	/**
	 * The field that keyboard calls act on. Only onFocusChange sets it, so the keyboard toggles
	 * rely on the content field having had focus.
	 */
	private EditText currentEdit;
	
	private TextView publishText;
	
	private GridView imageGrid;
	
	private ImageGridAdapter imageAdapter;
	
	private String activityId;
	
	private CheckBox faceCheck;
	
	private FaceGridAdapter emojiAdapter;
	
	private NoScrollGridView faceGrid;
	
	private View faceLayout;
	
	/**
	 * The popup is focusable and closes on outside touches. A background drawable is set because a
	 * PopupWindow needs one for outside touches to dismiss it, and the popup drops down below the
	 * content field.
	 */
	final void showTipWindow(){
		View contentView = getLayoutInflater().inflate(R.layout.dialog_tip_down, null);
		PopupWindow window = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(contentEdit);
	}
	
	/**
	 * Walks the first 30 slots of EmojiData and skips any with id 0, so the list can be shorter
	 * than 30. Both arrays must have at least 30 entries.
	 */
	private ArrayList<MsgEmojiModle> loadEmojis(){
		ArrayList<MsgEmojiModle> emojis = new ArrayList<MsgEmojiModle>();
		for(int i=0;i<30;i++){
			int faceId = EmojiData.emojiIds[i];
			if(faceId != 0){
				MsgEmojiModle emoji = new MsgEmojiModle();
				emoji.setId(faceId);
				emoji.setCharacter(EmojiData.characters[i]);
				emojis.add(emoji);
			}
			
		}
		return emojis;
	}
	
	/**
	 * Requires a network first. Text that converts to an empty string shows a prompt and stops;
	 * otherwise posting starts under request code 1, which onActivityResult checks.
	 */
	private void publish(){
		if(NetworkUtil.isNetworkAvailable(this)){
			String content = EmojiUtil.spannableToText(contentEdit.getText(),this);
			if(TextUtils.isEmpty(content)){
				PromptUtils.showShortToast(this, R.string.comment_please_input);
				return;
			}else{
				Intent intent = new Intent(this, CommentPostingActivity.class);
				intent.putExtra("activityId", activityId);
				intent.putExtra("content", content);
				intent.putExtra("imgPath", AppState.pendingPaths);
				startActivityForResult(intent, 1);
			}
		}else{
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_comment_edit);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		imageGrid = (GridView) findViewById(R.id.gv_img);
		publishText= (TextView) findViewById(R.id.tv_publish);
		faceCheck= (CheckBox) findViewById(R.id.cb_face);
		faceGrid = (NoScrollGridView) findViewById(R.id.gv_face);
		faceLayout = findViewById(R.id.rl_face);
		titleText.setText(getString(R.string.comment_edit));
		faceGrid.setVisibility(View.GONE);
		faceLayout.setVisibility(View.VISIBLE);
		faceCheck.setChecked(false);
	}
	
	@Override
	protected void bindListeners() {
		emojiAdapter = new FaceGridAdapter(this, loadEmojis());
		faceGrid.setAdapter(emojiAdapter);
		activityId = getIntent().getStringExtra("activityId");
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		publishText.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(this);
		imageGrid.setOnItemClickListener(this);
		faceGrid.setOnItemClickListener(this);
		faceCheck.setOnClickListener(this);
		contentEdit.setOnTouchListener(this);
	}
	
	@Override
	protected void onActivityResult(int reqCode,int resCode, Intent data){
		switch (reqCode) {
		case 1:
			// Only a positive postResult closes the editor; a failed or cancelled post leaves the
			// text in place for another try.
			if(data != null){
				boolean postResult = data.getBooleanExtra("postResult", false);
				if(postResult){
					Intent intent = new Intent();
					intent.putExtra("postResult", true);
					setResult(3,intent);
					finish();
				}
			}
			
			break;
		}
		super.onActivityResult(reqCode, resCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publish:
			publish();
			break;
		case R.id.iv_back:
			finish();
			break;
		// By the time onClick runs, the checkbox has already toggled. Unchecked means emoji mode:
		// the keyboard hides and the grid shows. Checked means the grid hides and the keyboard
		// returns.
		case R.id.cb_face:
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			if(!faceCheck.isChecked()){
				imm.hideSoftInputFromWindow(currentEdit.getWindowToken(), 0);
				faceGrid.setVisibility(View.VISIBLE);
			}else{
				faceGrid.setVisibility(View.GONE);
				imm.showSoftInput(currentEdit,0);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		// Emptying the shared list keeps these images out of the next comment that is edited.
		if(AppState.pendingPaths != null){
			AppState.pendingPaths.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_content:
			if(hasFocus){
				currentEdit = contentEdit;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int parentId = parent.getId();
		switch (parentId) {
		case R.id.gv_face:
			MsgEmojiModle item = (MsgEmojiModle)emojiAdapter.getItem(position);
			if(item != null && item.getCharacter() != null){
				// The emoji character is first converted by EmojiParser, then wrapped in a span
				// showing the face with this id. The span is appended at the end of the content
				// field, not at the cursor.
				String msg = EmojiParser.getInstance(this).convertEmoji(item.getCharacter());
				SpannableString spanText = EmojiParser.getInstance(CommentEditActivity.this)
						.addFace(CommentEditActivity.this, item.getId(), msg);
				contentEdit.append(spanText);
			}
			break;
		default:
			parent.getId();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// While the emoji grid is visible, Back only hides it and consumes the key; a second Back
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && faceGrid.isShown()) {
			faceGrid.setVisibility(View.GONE);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onResume(){
		// Three cells per row after six ten-unit gaps, for example (1080 - 6×10) / 3 = 340 px. The
		// adapter is rebuilt on every resume so that it shows the current pendingPaths after
		// returning from image picking.
		int width = (ScreenUtil.getScreenWidth(this) -
				getResources().getDimensionPixelSize(R.dimen.ten)*6)/3;
		imageAdapter = new ImageGridAdapter(this, AppState.pendingPaths, width,3);
		imageGrid.setAdapter(imageAdapter);
		CommentEditHandler handler =new CommentEditHandler(this);
		// Sends an empty message with what = 0 to CommentEditHandler after 500 ms.
		handler.sendEmptyMessageDelayed(0, 500);
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Touching a text field returns to keyboard mode: the checkbox becomes checked, the
		// keyboard shows and the grid hides. Returning false lets the EditText still handle the
		// touch, for example to place the cursor.
		if(v.getId() == R.id.et_name || v.getId() == R.id.et_content){
			faceCheck.setChecked(true);
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(currentEdit,0);
			faceGrid.setVisibility(View.GONE);
		}
		return false;
	}
	
	
}
