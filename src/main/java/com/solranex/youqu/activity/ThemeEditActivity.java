/*
 * Composes a new tribe theme from text fields, an emoji panel and a grid of images waiting in the
 * shared AppState.pendingPaths list. Publishing sends nothing itself: it packs title, content,
 * image paths and tribe id into a ThemePostingVO and starts ThemePostingActivity for a result.
 * When that screen returns result code 5, this screen passes the same code back and closes.
 * focusedEdit records which text field last gained focus, and the emoji toggle uses it to hide or
 * show the soft keyboard. Leaving the screen clears the shared image list.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.solranex.youqu.model.ThemePostingVO;
import com.solranex.youqu.util.EmojiData;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;

import java.util.ArrayList;

public class ThemeEditActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener {

    private ImageView backButton;
    private TextView titleView;

    private EditText nameEdit;
    private EditText contentEdit;
    /**
     * Set only by onFocusChange and only on gaining focus; it stays null until either field has
     * been focused and keeps the last field focused after focus is lost.
     */
    private EditText focusedEdit;

    private GridView imageGrid;

    private TextView publishButton;

    private ImageGridAdapter imageAdapter;

    private CheckBox faceToggle;
    private View faceContainer;
    private NoScrollGridView faceGrid;
    private FaceGridAdapter faceAdapter;

    private String tribeId;

    /**
     * Scans only the first 30 slots of the parallel EmojiData arrays and skips slots whose id is
     * 0. The list therefore holds at most 30 entries in array order, and both arrays must have at
     * least 30 elements.
     */
    private ArrayList<MsgEmojiModle> buildEmojiList() {
        ArrayList<MsgEmojiModle> emoList = new ArrayList<MsgEmojiModle>();
        for (int i = 0; i < 30; i++) {
            if (EmojiData.emojiIds[i] != 0) {
                MsgEmojiModle emojiModle = new MsgEmojiModle();

                emojiModle.setId(EmojiData.emojiIds[i]);
                emojiModle.setCharacter(EmojiData.emojiCharacters[i]);
                emoList.add(emojiModle);
            }
        }
        return emoList;
    }

    final void showTipPopup() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_tip_down, null);
        // The final true makes the popup focusable when it is created.
        PopupWindow popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that, together with outside-touchable, a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(contentEdit);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_theme_edit);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        nameEdit = (EditText) findViewById(R.id.et_name);
        contentEdit = (EditText) findViewById(R.id.et_content);
        imageGrid = (GridView) findViewById(R.id.gv_img);
        publishButton = (TextView) findViewById(R.id.tv_publish);
        faceToggle = (CheckBox) findViewById(R.id.cb_face);
        faceGrid = (NoScrollGridView) findViewById(R.id.gv_face);
        faceContainer = findViewById(R.id.rl_face);
        titleView.setText(getString(R.string.theme_edit_title));
        // Starts in keyboard mode: emoji grid hidden and toggle unchecked; checked later also
        // means keyboard mode.
        faceGrid.setVisibility(View.GONE);
        faceContainer.setVisibility(View.VISIBLE);
        faceToggle.setChecked(false);
    }

    @Override
    protected void bindListeners() {
        // Kept until publish, where it goes into the ThemePostingVO for the upload screen.
        tribeId = getIntent().getStringExtra("tribeID");
        faceAdapter = new FaceGridAdapter(this, buildEmojiList());
        faceGrid.setAdapter(faceAdapter);
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        contentEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        faceGrid.setOnItemClickListener(this);
        faceToggle.setOnClickListener(this);
        nameEdit.setOnTouchListener(this);
        contentEdit.setOnTouchListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode; any child returning 5 makes this screen return
        // 5 with an empty intent and finish, so the caller sees the same code.
        switch (resultCode) {
            case 5:
                setResult(5, new Intent());
                this.finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                String name = "部落主题名称隐藏掉了";
                String content = contentEdit.getText().toString().trim();
                // Because name is a fixed non-empty literal, only blank content, after trimming,
                // brings up the toast.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content)) {
                    PromptUtils.showShortToast(this, R.string.theme_edit_not_complete);
                } else {
                    //无需发送到服务器，转交下一个界面负责上传
                    Intent intent = new Intent(this, ThemePostingActivity.class);
                    String title = EmojiUtil.spannableToText("这就是主题", this);
                    // Converts the field's spannable text, which may hold emoji image spans, into
                    // plain text for sending.
                    String cont = EmojiUtil.spannableToText(contentEdit.getText(), this);
                    intent.putExtra("data", new ThemePostingVO(title, cont,
                            AppState.pendingPaths, tribeId));
                    // Request code 0 is not checked in onActivityResult; only the result code
                    // matters there.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.cb_face:

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // A CheckBox toggles its own state before onClick runs, so "not checked" here
                // means the user has just switched to emoji mode: hide the keyboard and show the
                // grid. Otherwise switch back to the keyboard.
                if (!faceToggle.isChecked()) {
                    // Needs focusedEdit to be set, that is, one of the fields must have gained
                    // focus earlier.
                    inputMethodManager.hideSoftInputFromWindow(focusedEdit.getWindowToken(), 0);
                    faceGrid.setVisibility(View.VISIBLE);
                } else {
                    faceGrid.setVisibility(View.GONE);
                    inputMethodManager.showSoftInput(focusedEdit, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Emptying the shared static list lets the next compose screen start with no images; the
        // null check covers a list that was never created.
        if (AppState.pendingPaths != null) {
            AppState.pendingPaths.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_name:
                if (hasFocus) {
                    focusedEdit = nameEdit;
                }
                break;
            case R.id.et_content:
                if (hasFocus) {
                    focusedEdit = contentEdit;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_face:
                // Inserts the emoji only into a field that currently has focus, and appends it at
                // the end of the text rather than at the cursor; with neither field focused
                // nothing is added.
                MsgEmojiModle emojiModle = ((MsgEmojiModle) faceAdapter.getItem(position));
                if (emojiModle != null && emojiModle.getCharacter() != null) {
                    String imgStr = EmojiParser.getInstance(this).convertEmoji(emojiModle.getCharacter());
                    SpannableString smiley = EmojiParser.getInstance(this)
                            .addFace(this, emojiModle.getId(), imgStr);

                    if (nameEdit.isFocused()) {
                        nameEdit.append(smiley);
                    } else if (contentEdit.isFocused()) {
                        contentEdit.append(smiley);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Three columns with six gaps of the "ten" dimension; for example, a 1080 px screen with a
        // 20 px gap gives (1080 - 120) / 3 = 320 px per cell.
        int cellWidth = (ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.ten) * 6) / 3;
        // The adapter is rebuilt on every resume, so images added to the shared list while away
        // appear on return.
        imageAdapter = new ImageGridAdapter(this, AppState.pendingPaths, cellWidth, 3);
        imageGrid.setAdapter(imageAdapter);

        // Schedules message 0 to ThemeEditNetworkHandler half a second after each resume.
        new ThemeEditNetworkHandler(this).sendEmptyMessageDelayed(0, 500);
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching either field returns to keyboard mode: toggle checked, keyboard shown, emoji
        // grid hidden.
        if (v.getId() == R.id.et_name || v.getId() == R.id.et_content) {
            faceToggle.setChecked(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(focusedEdit, 0);
            faceGrid.setVisibility(View.GONE);
        }

        // Returning false leaves the touch to the EditText itself, so focus and cursor placement
        // still work.
        return false;
    }

}
