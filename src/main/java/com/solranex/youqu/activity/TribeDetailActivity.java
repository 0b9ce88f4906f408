/*
 * Displays a tribe's details from a TribeDetailVO passed as the "data" extra: name, member and
 * theme counts, description, an icon loaded through imageLoader, and a kind icon chosen by tribe
 * type. When the extra is missing, every view keeps its layout content and the report button does
 * nothing. Reporting opens ReportActivity with module 2, plus the tribe id and the owner's user id
 * from the same object.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.vo.TribeDetailVO;

/** 
 * @文件名  TribeDetailActivity
 * @包名    com.solranex.youqu.activity
 * @描述    注释：此界面为部落详情界面
 */
public class TribeDetailActivity extends BaseActivity {
	private ImageView backButton,reportButton;
	private TextView titleText;
	private ImageView tribeIcon;
	private TextView tribeTitleText;
	private ImageView kindIcon;
	private TextView describeText;
	private TextView memberCountText, themeCountText;
	/**
	 * Null when the "data" extra is absent; bindListeners and the report click both check for
	 * that.
	 */
	private TribeDetailVO tribeDetail;
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_detail);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		tribeIcon = (ImageView) findViewById(R.id.iv_tribe_icon);
		tribeTitleText = (TextView) findViewById(R.id.tv_tribe_title);
		kindIcon = (ImageView) findViewById(R.id.iv_kind);
		describeText = (TextView) findViewById(R.id.tv_dsc);
		memberCountText = (TextView) findViewById(R.id.tv_count_member);
		themeCountText = (TextView) findViewById(R.id.tv_count_theme);
		reportButton = (ImageView) findViewById(R.id.iv_report);
		titleText.setText(getString(R.string.tribe_detail_title));
	}

	@Override
	protected void bindListeners() {
		tribeDetail = (TribeDetailVO) getIntent()
				.getSerializableExtra("data");
		// All display code sits inside this null check, so a missing extra leaves only the title
		// set. The counts are turned into strings with + "" so they can fill the format strings.
		if (tribeDetail != null) {
			// 设置部落名字
			tribeTitleText.setText(tribeDetail.getTribeName());
			// 设置部落用户数量
			memberCountText.setText(getString(R.string.tribe_tribe_member,
					tribeDetail.getTribeNumber() + ""));
			// 设置主题数量
			themeCountText.setText(getString(R.string.tribe_detail_theme_count,
					tribeDetail.getThemeNumber() + ""));
			// 描述
			describeText.setText(getString(R.string.tribe_tribe_dsc,
					tribeDetail.getTribeDescribe()));
			// 头像
			imageLoader.displayImage(tribeDetail.getPhoto(),
					tribeIcon, AppState.actDisplayOptions);
			// Types 1 to 5 each select one kind drawable. Any other value falls to default, and
			// kindIcon keeps whatever the layout set.
			switch (tribeDetail.getTribeType()) {
			case 1:
				kindIcon.setImageResource(R.drawable.icon_kind_geren);
				break;
			case 2:
				kindIcon.setImageResource(R.drawable.icon_kind_shetuan);
				break;
			case 3:
				kindIcon.setImageResource(R.drawable.icon_kind_xiaofang);
				break;
			case 4:
				kindIcon.setImageResource(R.drawable.icon_kind_guanfang);
				break;
			case 5:
				kindIcon.setImageResource(R.drawable.icon_kind_yuanshi);
				break;
			default:
				break;
		}
			}
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_report:
			// Reporting works only once a detail object has arrived, because infoId and userId
			// both come from it.
			if (tribeDetail != null) {
				intent = new Intent(TribeDetailActivity.this,ReportActivity.class);
				intent.putExtra("module", 2);
				intent.putExtra("infoId", tribeDetail.getTribeId());
				intent.putExtra("userId", tribeDetail.getUserId());
				startActivity(intent);
			}
			break;
		}
		
	}
}
