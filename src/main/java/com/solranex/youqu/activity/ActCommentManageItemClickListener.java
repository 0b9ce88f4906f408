/*
 * Forwards each tap on a row of the comment-management list to the activity's toggleItem, along
 * with the tapped view and its position. Selection handling stays in the activity.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

/**  
* @Description: 管理点击事件
*/

class ActCommentManageItemClickListener implements AdapterView.OnItemClickListener {
	final ActCommentManageActivity activity;

	ActCommentManageItemClickListener(ActCommentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.toggleItem(view, position);
	}
}
