/*
 * Opens PersonInfoActivity for the sender of one private message: the click builds an Intent from
 * the owning adapter's context and passes the message's user id as the "userId" extra.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.model.FriendMsgListItem;

class PrivateLetterClickListener implements View.OnClickListener
{
	private final FriendMsgListItem item;
	final PrivateLetterAdapter adapter;

	PrivateLetterClickListener(PrivateLetterAdapter adapter, FriendMsgListItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.context, PersonInfoActivity.class);
		intent.putExtra("userId", item.getUserId());
		adapter.context.startActivity(intent);

	}
}
