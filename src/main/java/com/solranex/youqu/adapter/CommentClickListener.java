/*
 * Opens the profile screen for the author of a comment: on click it builds an Intent from the
 * owning adapter's context to PersonInfoActivity and passes the item's user id under the "userId"
 * extra.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.model.ActivityCommentItem;

class CommentClickListener implements View.OnClickListener
{
	private final ActivityCommentItem item;
	final CommentListAdapter adapter;

	CommentClickListener(CommentListAdapter adapter, ActivityCommentItem item)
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
