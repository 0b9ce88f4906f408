/*
 * Shows a three-column grid of images for managing an activity's photos. loadData finds the views,
 * shows the delete button and hides the bottom bar. bindListeners sets the titles and attaches a
 * ChooseImageAdapter sized by getItemWidth. Grid item taps go to ImgItemClickListener, while
 * delete and upload only show toasts.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;

/**
 * 活动图片编辑页
 */
public class ActImgManagerActivity extends BaseActivity {

	private TextView tvTitle;
	private ImageView ivBack;
	private GridView gvPicList;
	private TextView tvRightBtn,tvDelete;
	private LinearLayout llBottom;
	/**
	 * Set when the activity is constructed and passed to the adapter as its context.
	 */
	private Context context = this;

	/**
	 * Subtracts twice the grid's horizontal padding and twice the item margin from the screen
	 * width, then divides by three with integer division. For example, a 1080 px screen with 30 px
	 * padding and 15 px margin gives (1080 − 60 − 30) / 3 = 330 px.
	 */
	private int getItemWidth() {
		return (ScreenUtil.getScreenWidth(this)
				- getResources().getDimensionPixelSize(
						R.dimen.tribe_grid_horizontal) * 2 - getResources()
				.getDimensionPixelSize(R.dimen.tribe_grid_margin) * 2) / 3;
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_pic_list);
	}

	@Override
	protected void loadData() {
		tvTitle=(TextView)findViewById(R.id.tv_title);
		ivBack=(ImageView)findViewById(R.id.iv_back);
		tvRightBtn=(TextView)findViewById(R.id.tv_right_btn);
		gvPicList=(GridView)findViewById(R.id.gv_piclist);
		tvDelete=(TextView)findViewById(R.id.tv_delete);
		tvDelete.setVisibility(View.VISIBLE);
		llBottom=(LinearLayout)findViewById(R.id.rl_bottom);
		// The bottom bar stays hidden on this screen; deleting is reached through tvDelete
		// instead.
		llBottom.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		tvTitle.setText("相片管理");
		tvRightBtn.setText("上传");
		tvDelete.setText("删除");
		gvPicList.setAdapter(new ChooseImageAdapter(context, getItemWidth()));
	}

	@Override
	protected void setupTopBar() {
		ivBack.setOnClickListener(this);
		tvRightBtn.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		gvPicList.setOnItemClickListener(new ImgItemClickListener(
				ActImgManagerActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_delete:
			PromptUtils.showShortText(getApplicationContext(), "删除");
			break;
		case R.id.tv_right_btn:
			// This case has no break, so it falls into default, which only breaks.
			PromptUtils.showShortText(getApplicationContext(), "上传");
		default:
			break;
		}
	}
}
