/*
 * Opens PicShowActivity when a picture cell is tapped, passing only the cell's position as the
 * "index" extra.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PicShowActivity;

class ImageClickListener implements View.OnClickListener {
    /**
     * Set per cell in getView, where a new listener is made on each bind.
     */
    private final int index;
    final ImageGridAdapter adapter;

    ImageClickListener(ImageGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PicShowActivity.class);
        intent.putExtra("index", index);
        adapter.context.startActivity(intent);
    }

}
