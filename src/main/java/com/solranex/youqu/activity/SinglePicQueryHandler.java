/*
 * Receives image query results for ChooseSinglePicActivity and refills its imageItems. Token 1
 * reads one column and refreshes the existing adapter. Token 2 reads two columns, builds a new
 * SimpleImageAdapter for the grid, and records each new first-column value in the shared AppState
 * lists. A null cursor shows a text prompt instead.
 */
package com.solranex.youqu.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.solranex.youqu.adapter.SimpleImageAdapter;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.PromptUtils;

class SinglePicQueryHandler extends AsyncQueryHandler {
    final ChooseSinglePicActivity activity;

    SinglePicQueryHandler(ChooseSinglePicActivity choosesinglepicactivity, ContentResolver contentresolver) {
        super(contentresolver);
        activity = choosesinglepicactivity;
    }

    @Override
    protected void onQueryComplete(int i, Object obj, Cursor cursor) {
        if (cursor != null) {
            // Clearing happens before the token is checked, so an unknown token leaves the list
            // empty and the adapter as it was.
            activity.imageItems.clear();
            switch (i) {
                case 1:
                    // Only token 2 creates activity.adapter here, so a token-1 result needs an
                    // adapter from an earlier token-2 result.
                    do {
                        if (!cursor.moveToNext()) {
                            activity.adapter.notifyDataSetChanged();
                            break;
                        }
                        ImageItem imageitem = new ImageItem("", cursor.getString(0));
                        activity.imageItems.add(imageitem);
                    } while (true);
                    break;

                case 2:
                    do {
                        if (!cursor.moveToNext()) {
                            // The adapter is created only once all rows are read, so the grid gets
                            // the complete list in one step.
                            activity.adapter = new SimpleImageAdapter(activity.imageItems, activity, activity.itemWidth);
                            activity.gridView.setAdapter(activity.adapter);
                            break;
                        }
                        String s = cursor.getString(0);
                        String s1 = cursor.getString(1);
                        // AppState.selectedPaths prevents duplicates in AppState.imageItems across
                        // queries. activity.imageItems still receives every row, repeats included.
                        if (!AppState.selectedPaths.contains(s)) {
                            AppState.selectedPaths.add(s);
                            ImageItem imageitem2 = new ImageItem(s, s1);
                            AppState.imageItems.add(imageitem2);
                        }
                        ImageItem imageitem1 = new ImageItem(s, s1);
                        activity.imageItems.add(imageitem1);
                    } while (true);
            }
            cursor.close();
        } else {
            PromptUtils.showShortText(activity.getBaseActivity(), "cursor is null");
        }
        super.onQueryComplete(i, obj, cursor);
    }
}
