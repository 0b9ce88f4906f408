/*
 * Opens ShowActImgActivity from the given activity when any grid item is clicked; the position and
 * id are ignored and the intent carries no extras.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImgItemClickListener implements AdapterView.OnItemClickListener {

	final ActImgManagerActivity mAt;
	ImgItemClickListener(ActImgManagerActivity at){
		mAt = at;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent showImgAct = new Intent(mAt, ShowActImgActivity.class);
		mAt.startActivity(showImgAct);
	}

}
