/*
 * Handles taps in the multi-picture grid. Position 0 calls takePhoto. Any other position toggles
 * that picture in the shared AppState.pendingPaths selection, up to activity.maxCount. The tile's
 * colour filter and checkbox follow the new state, and showText shows the selected count against
 * the maximum.
 */
package com.solranex.youqu.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.ImageItem;

class MultiPicItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseMutipleActivity activity;

    MultiPicItemClickListener(ChooseMutipleActivity choosemutipleactivity) {
        activity = choosemutipleactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (i == 0) {
            activity.takePhoto();
            return;
        }
        // The grid has one extra cell in front, so tap position 1 maps to imageItems[0].
        ImageItem imageitem = (ImageItem) activity.imageItems.get(i - 1);
        ImageView imageview = (ImageView) view.findViewById(R.id.iv_reg_icon);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.cb_reg_check);
        if (imageitem.isCheck()) {
            AppState.pendingPaths.remove(imageitem.getPath());
            imageitem.setCheck(false);
            imageview.setColorFilter(null);
        } else if (AppState.pendingPaths.size() < activity.maxCount) {
            AppState.pendingPaths.add(imageitem.getPath());
            imageitem.setCheck(true);
            // The grey multiply filter darkens a selected tile; null removes it on deselect.
            imageview.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
        } else {
            Toast.makeText(activity, activity.getString(R.string.img_list_max_choose, new StringBuilder().append(activity.maxCount).append("").toString()), Toast.LENGTH_SHORT).show();
        }
        checkbox.setChecked(imageitem.isCheck());
        activity.showText.setText(activity.getString(R.string.img_list_pre, Integer.valueOf(AppState.pendingPaths.size()), Integer.valueOf(activity.maxCount)));
    }
}
