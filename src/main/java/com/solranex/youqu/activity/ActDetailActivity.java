/*
 * Shows a read-only detail page for an activity, filled from intent extras. loadData finds the
 * views and sets empty placeholders, with the personal-kind background as the default.
 * bindListeners then overwrites them from the "activityName", "renjun", "site", "dsc", "type" and
 * "yusuan" extras. Only the back button reacts to clicks.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

public class ActDetailActivity extends BaseActivity {
	private ImageView ivBack; // 返回按钮
	private TextView tvTitle; // 标题
	private TextView tvActTitle, tvYusuan, tvRenjun, tvLocation, tvDsc;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_detail);// 设置布局
	}

	@Override
	protected void loadData() {
		// 拿到控件
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvActTitle = (TextView) findViewById(R.id.tv_act_title);
		tvYusuan = (TextView) findViewById(R.id.tv_yusuan);
		tvRenjun = (TextView) findViewById(R.id.tv_renjun);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvDsc = (TextView) findViewById(R.id.tv_dsc);
		// 设置默认值
		tvTitle.setText(getString(R.string.act_detail)); // 活动详情
		tvActTitle.setText("");
		tvActTitle.setBackgroundResource(R.drawable.bg_kind_geren);
		// Formats each label with an empty value, so the label text shows before data arrives.
		tvYusuan.setText(getString(R.string.act_detail_yusuan, ""));
		tvRenjun.setText(getString(R.string.act_detail_renjun, ""));
		tvLocation.setText(getString(R.string.act_detail_location, ""));
		tvDsc.setText("");
	}

	@Override
	protected void bindListeners() {
		// 获取传递过来的信息
		Intent intent = getIntent();
		if (intent != null) {
			tvActTitle.setText(intent.getStringExtra("activityName"));
			// A missing "renjun" extra shows 0.
			tvRenjun.setText(getString(R.string.act_detail_renjun,
					intent.getIntExtra("renjun", 0)));
			tvLocation.setText(getString(R.string.act_detail_location,
					intent.getStringExtra("site")));
			tvDsc.setText(intent.getStringExtra("dsc"));
			// 类型
			switch (intent.getIntExtra("type", -1)) {
			case 1:
				tvActTitle.setBackgroundResource(R.drawable.bg_kind_geren);
				break;
			case 2:
				tvActTitle.setBackgroundResource(R.drawable.bg_kind_shetuan);
				break;
			case 3:
				tvActTitle.setBackgroundResource(R.drawable.bg_kind_xiaofang);
				break;
			case 4:
				tvActTitle.setBackgroundResource(R.drawable.bg_kind_guanfang);
				break;
			case 5:
				tvActTitle.setBackgroundResource(R.drawable.bg_kind_yuanshi);
				break;
			default:
				break;
			}
			// 花销类型
			switch (intent.getIntExtra("yusuan", -1)) {
			case 0:
				tvYusuan.setText(getString(
						R.string.act_detail_yusuan,
						getString(R.string.act_detail_yusuan_woqingke)));
				break;
			case 1:
				tvYusuan.setText(getString(
						R.string.act_detail_yusuan,
						getString(R.string.act_detail_yusuan_feiyongjuntan)));
				break;
			case 2:
				tvYusuan.setText(getString(
						R.string.act_detail_yusuan,
						getString(R.string.act_detail_yusuan_qiuqingke)));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void setupTopBar() {
		// 设置监听
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

}
