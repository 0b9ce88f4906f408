/*
 * Receives the results of asynchronous image queries for the badge screen and fills
 * activity.imageItems from the cursor. Token 1 rows become thumbnail-only items, and the existing
 * adapter is refreshed. Token 2 rows become source-and-thumbnail items and also record new source
 * paths in the shared AppState lists, and then a new ImageGridAdapter2 is set on the grid.
 */
package com.solranex.youqu.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.solranex.youqu.adapter.ImageGridAdapter2;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.PromptUtils;

/**
 * 功能：查询处理Handler
 */
class BadgeQueryHandler extends AsyncQueryHandler {
  final MotifyBadgeActivity activity;

  BadgeQueryHandler(MotifyBadgeActivity activity, ContentResolver cr) {
    super(cr);
    this.activity = activity;
  }

  @Override
  protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
    if (null != cursor) {
      // The list is cleared for any non-null cursor, even one with an unknown token, which leaves
      // the list empty.
      activity.imageItems.clear();
      switch (token) {
        case 1:
          while (cursor.moveToNext()) {
            String thumbnailPath = cursor.getString(0);
            // Token 1 rows carry only the thumbnail path in column 0, so the source path is left
            // empty.
            ImageItem imageItem = new ImageItem("", thumbnailPath);
            activity.imageItems.add(imageItem);
          }
          activity.adapter.notifyDataSetChanged();
          break;
        case 2:
          while (cursor.moveToNext()) {
            String sourcePath = cursor.getString(0);
            String thumbnailPath = cursor.getString(1);
            // selectedPaths guards against duplicates: a path already seen is not added to
            // AppState again, but it is still shown on screen.
            if (!AppState.selectedPaths.contains(sourcePath)) {
              AppState.selectedPaths.add(sourcePath);
              ImageItem temp = new ImageItem(sourcePath, thumbnailPath);
              AppState.imageItems.add(temp);
            }
            ImageItem imageItem = new ImageItem(sourcePath, thumbnailPath);
            activity.imageItems.add(imageItem);
          }
          // A new adapter is built here, sized by columnWidth, instead of notifying the old one.
          activity.adapter = new ImageGridAdapter2(activity.imageItems, activity, activity.columnWidth);
          activity.picGrid.setAdapter(activity.adapter);
          break;
        default:
          break;
      }
      cursor.close();
    } else {
      PromptUtils.showShortText(activity.getBaseActivity(), "cursor is null");
    }
    super.onQueryComplete(token, cookie, cursor);
  }
}
