/*
 * Receives the results of asynchronous image queries for the add-image screen and rebuilds its
 * grid. Token 1 reads a path from each row and refreshes the existing adapter. Token 2 reads an id
 * and a path from each row, registers unseen ids in the shared AppState lists and installs a new
 * CameraImageAdapter. A non-null cursor first clears the screen's list and is closed after
 * reading.
 */
package com.solranex.youqu.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.solranex.youqu.adapter.CameraImageAdapter;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.PromptUtils;

class AddActImgQueryHandler extends AsyncQueryHandler {

	final AddActImgActivity activity;

	AddActImgQueryHandler(AddActImgActivity activity, ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor c) {
		if (c != null) {
			activity.imageItems.clear();
			switch (token) {
			case 1:
				while (c.moveToNext()) {
					String path = c.getString(0);
					ImageItem imageItem = new ImageItem("", path);
					activity.imageItems.add(imageItem);
				}
				activity.adapter.notifyDataSetChanged();
				break;
			case 2:
				while (c.moveToNext()) {
					String imageId = c.getString(0);
					String path = c.getString(1);
					// The contains check keeps the same id from being added to
					// AppState.selectedPaths and AppState.imageItems twice, while every row still
					// goes into the screen's own list.
					if (!AppState.selectedPaths.contains(imageId)) {
						AppState.selectedPaths.add(imageId);
						ImageItem imageItem = new ImageItem(imageId, path);
						AppState.imageItems.add(imageItem);
					}
					ImageItem imageItem = new ImageItem(imageId, path);
					activity.imageItems.add(imageItem);
				}
				activity.adapter = new CameraImageAdapter(activity.imageItems, activity,
						activity.gridItemWidth);
				activity.gridView.setAdapter(activity.adapter);
				break;
			default:
				break;
			}
			c.close();
		} else {
			PromptUtils.showShortText(activity.getBaseActivity(), "cursor is null");
		}
		super.onQueryComplete(token, cookie, c);
	}
}
