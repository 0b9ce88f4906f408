/*
 * Keeps one image checked in the badge picker: a tap clears the mark on every item, marks the
 * tapped item and redraws the grid.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solranex.youqu.model.ImageItem;

/**
 * 功能：头像选择点击
 */
class BadgeItemClickListener implements AdapterView.OnItemClickListener {
  final MotifyBadgeActivity activity;

  BadgeItemClickListener(MotifyBadgeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    for (ImageItem imageItem : activity.imageItems) {
      imageItem.setCheck(false);
    }
    // The grid position is one ahead of the list index, so tapping position 1 checks imageItems
    // item 0.
    activity.imageItems.get(position - 1).setCheck(true);
    activity.adapter.notifyDataSetChanged();
  }
}
