/*
 * Handles taps in the single-picture grid. Position 0 calls takePhoto. Any other position opens
 * CutImageActivity with that image's path and waits for its result under request code 0.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.ImageItem;

class SinglePicItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseSinglePicActivity activity;

    SinglePicItemClickListener(ChooseSinglePicActivity choosesinglepicactivity) {
        activity = choosesinglepicactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (i == 0) {
            activity.takePhoto();
            return;
        } else {
            Intent intent = new Intent(activity.getBaseActivity(), CutImageActivity.class);
            // One leading cell shifts the indexes, so tap position 3 opens imageItems[2].
            ImageItem imageitem = (ImageItem) activity.imageItems.get(i - 1);
            intent.putExtra("path", imageitem.getPath());
            activity.startActivityForResult(intent, 0);
            return;
        }
    }
}
