/*
 * Receives asynchronous content resolver query results for SetStudentCardActivity and rebuilds its
 * selectedImages list from the cursor. Token 1 reads only a path column and refreshes the existing
 * adapter. Token 2 reads an id and a path, adds ids not seen before to the app-wide AppState
 * selection, and installs a new PhotoGridAdapter2 on the picture grid.
 */
package com.solranex.youqu.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.solranex.youqu.adapter.PhotoGridAdapter2;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;
import com.solranex.youqu.util.PromptUtils;

class ImageQueryHandler extends AsyncQueryHandler {

    final SetStudentCardActivity activity;

    ImageQueryHandler(SetStudentCardActivity activity, ContentResolver cr) {
        super(cr);
        this.activity = activity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (cursor != null) {
            // Cleared for every non-null cursor whatever the token, so each result replaces the
            // previous selection instead of adding to it.
            activity.selectedImages.clear();
            switch (token) {
                case 1: {
                    while (cursor.moveToNext()) {
                        // For token 1 the path is read from column 0, and the item gets an empty
                        // id.
                        String path = cursor.getString(0);
                        ImageItem imageItem = new ImageItem("", path);
                        activity.selectedImages.add(imageItem);
                    }
                    activity.pictureAdapter.notifyDataSetChanged();
                    break;
                }
                case 2: {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(0);
                        String path = cursor.getString(1);

                        // selectedPaths holds ids; the contains check keeps duplicate ids out of
                        // the global imageItems, while the local list still gets every row.
                        if (!AppState.selectedPaths.contains(id)) {
                            AppState.selectedPaths.add(id);
                            AppState.imageItems.add(new ImageItem(id, path));
                        }
                        ImageItem imageItem = new ImageItem(id, path);
                        activity.selectedImages.add(imageItem);
                    }
                    // Token 2 builds and attaches a new adapter, whereas token 1 depends on
                    // pictureAdapter already being set.
                    activity.pictureAdapter = new PhotoGridAdapter2(activity.selectedImages, activity, activity.itemWidth);
                    activity.pictureGrid.setAdapter(activity.pictureAdapter);
                }
                default:
                    break;
            }
            // Reached after either token branch, so the cursor is closed once its rows are copied.
            cursor.close();
        } else {
            PromptUtils.showShortText(activity.getBaseActivity(), "cursor is null");
        }
        super.onQueryComplete(token, cookie, cursor);
    }
}
