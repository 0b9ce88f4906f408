/*
 * Handles taps on PhotoGridAdapter2's camera cell by calling takePhoto on the adapter's context,
 * which must be a SetStudentCardActivity for the cast to succeed.
 */
package com.solranex.youqu.adapter;

import android.view.View;

import com.solranex.youqu.activity.SetStudentCardActivity;

class StudentCardClickListener implements View.OnClickListener{
    final PhotoGridAdapter2 adapter;
    StudentCardClickListener(PhotoGridAdapter2 photogridadapter2)
    {
        this.adapter = photogridadapter2;
    }

	@Override
	public void onClick(View v) {
		((SetStudentCardActivity) adapter.context).takePhoto();
	}

}
