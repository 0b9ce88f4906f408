/*
 * Opens CutStudentCardActivity for the tapped grid image. It passes the image's file path under
 * the "path" extra, after a short toast showing the position.
 */
package com.solranex.youqu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solranex.youqu.activity.CutStudentCardActivity;

class PhotoItemClickListener implements View.OnClickListener{
    final PhotoGridAdapter2 adapter;
    private final int position;
    PhotoItemClickListener(PhotoGridAdapter2 photogridadapter2, int position)
    {
        this.adapter = photogridadapter2;
        this.position=position;
    }

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "indext=" + position
				, Toast.LENGTH_SHORT).show();
		
		// Grid position counts the camera cell, so position 3 reads imageItems.get(2).
		String cardPath = adapter.imageItems.get(position - 1).getPath();
		Intent intent = new Intent(adapter.context,CutStudentCardActivity.class);
		intent.putExtra("path", cardPath);
		adapter.context.startActivity(intent);
	}

}
