/*
 * Lets the user type a short text and return it to the calling screen. Confirm with non-blank text
 * sends it back under ActMainActivity.manifestoKey with result code 3 and closes. Blank text shows
 * a toast and keeps the screen open. Cancel closes without setting a result.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.PromptUtils;

public class ActEnrollActivity extends BaseActivity {
	private EditText etContent;
	private TextView tvCancel, tvConfirm;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_enroll);// 设置布局
	}

	@Override
	protected void loadData() {
		// 拿到控件
		etContent = (EditText) findViewById(R.id.et_content);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm);
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void setupTopBar() {
		// 设置监听
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_confirm:
			// Trimmed, so text made only of whitespace counts as empty.
			String content = etContent.getText().toString().trim();
			// 判断是否填写了信息
			if (TextUtils.isEmpty(content)) {
				PromptUtils.showShortToast(ActEnrollActivity.this,
						R.string.please_complete_info);
			} else {
				Intent data = new Intent();
				data.putExtra(ActMainActivity.manifestoKey, content);
				// The caller must check for result code 3 to read the text.
				setResult(3, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
