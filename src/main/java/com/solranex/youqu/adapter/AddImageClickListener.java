/*
 * Handles a tap on the grid's "+" cell by starting ChooseMutipleActivity from the adapter's
 * context, with no extras.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.ChooseMutipleActivity;

// 点击“+”添加图片
class AddImageClickListener implements View.OnClickListener {
    /**
     * Only its context is read, to build and launch the intent.
     */
    final ImageGridAdapter adapter;

    AddImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ChooseMutipleActivity.class);
        adapter.context.startActivity(intent);
    }

}
