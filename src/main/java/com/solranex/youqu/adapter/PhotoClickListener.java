/*
 * Opens PicShowNoEditActivity for a tapped photo, passing the adapter's whole images list as
 * "images" along with the tapped position as "index".
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.activity.PicShowNoEditActivity;

class PhotoClickListener implements View.OnClickListener {
    private final int index;
    final PhotoGridAdapter adapter;

    PhotoClickListener(PhotoGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PicShowNoEditActivity.class);
        intent.putStringArrayListExtra("images", adapter.images);
        intent.putExtra("index", index);
        adapter.context.startActivity(intent);
    }

}
