/*
 * Menu screen that reports the user's choice back to its caller. Bind, register and cancel set a
 * menu extra of 1, 2 or 3, and any click handled here returns result code 3 and finishes.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

public class UnboundAccountActivity extends BaseActivity{
	
	private TextView boundView, registView, cancelView;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_unbond_account);
	}

	@Override
	protected void loadData() {
		boundView = (TextView) findViewById(R.id.tv_bound);
		registView = (TextView) findViewById(R.id.tv_regist);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
	}

	@Override
	protected void bindListeners() {
		
	}

	@Override
	protected void setupTopBar() {
		boundView.setOnClickListener(this);
		registView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_bound:
			intent.putExtra("menu", 1);
			break;
		case R.id.tv_regist:
			intent.putExtra("menu", 2);
			break;
		case R.id.tv_cancel:
			intent.putExtra("menu", 3);
			break;
		default:
			break;
		}
		// The result code is always 3, so callers tell the choice apart by the menu extra. That
		// extra is absent if a view with another ID reaches this handler.
		setResult(3, intent);
		finish();
	}
}
