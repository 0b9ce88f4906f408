/*
 * Read-only view of one private message passed in the "message" extra. It shows the formatted send
 * time, the sender's nickname and the message text through EmojiUtil, and the back button closes
 * it.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.FriendMsgListItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.TimeFormat;

/**
 * 私信详情页
 * 
 */
public class FriendChatDetailActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private TextView timeView;
	private TextView nameView;
	private TextView contentView;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_msg_detail);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		timeView = (TextView) this.findViewById(R.id.tv_msg_time);
		nameView = (TextView) this.findViewById(R.id.tv_msg_name);
		contentView = (TextView) this.findViewById(R.id.tv_msg_contant);
	}

	@Override
	protected void bindListeners() {
		FriendMsgListItem message = (FriendMsgListItem) this.getIntent()
				.getSerializableExtra("message");
		// Without the extra, every field keeps its layout text, including the title.
		if (message != null) {
			titleView.setText(R.string.mailbox_msg_detail);
			// The creation time is formatted with the pattern "yyyy_MM_dd HH:mm:ss" and inserted
			// into a string-resource template; the nickname below is inserted the same way.
			timeView.setText(getString(R.string.mailbox_msg_time,
					TimeFormat.formatDate(message.getCreateTime(),
							"yyyy_MM_dd HH:mm:ss")));
			nameView.setText(getString(R.string.mailbox_msg_name,
					message.getNickname()));
			contentView.setText(EmojiUtil.getEmojiSpannable(this,
					message.getMessage()));
		}
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		default:
			break;
		}
	}

}
