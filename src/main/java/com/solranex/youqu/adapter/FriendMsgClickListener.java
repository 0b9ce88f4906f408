/*
 * Opens PersonInfoActivity for the sender of a friend-message preview, passing the item's user id
 * under "userId" and starting it from the owning adapter's context.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.model.FriendMsgPreItem;

class FriendMsgClickListener implements View.OnClickListener
{
	private final FriendMsgPreItem item;
	final FriendMsgAdapter adapter;

	FriendMsgClickListener(FriendMsgAdapter adapter, FriendMsgPreItem item)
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
