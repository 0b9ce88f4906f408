/*
 * Handles a tap on the about screen's update control. It opens the download address, built from
 * the server prefix plus the version's download name, logs that address, and then finishes every
 * activity the application keeps in its activities list.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.view.View;

import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.VersionReturnVo;

import java.util.List;

class AboutUpdateClickListener implements View.OnClickListener {

	final AboutAcivity activity;
	private final VersionReturnVo versionInfo;

	AboutUpdateClickListener(AboutAcivity activity, VersionReturnVo versionInfo) {

		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(View v) {

		activity.openUrl(HttpRequestHelper.resolveUrl("http://203.0.113.10:8080/app/"+versionInfo.getDownload()));
		DialogUtil.logInfo("loading", "http://203.0.113.10:8080/app/"+versionInfo.getDownload());

		// close every open activity before the download starts
		List<Activity> activities = ((MyApplication) activity
				.getApplicationContext()).activities;
		// Finishing runs after openUrl, so the open request is made before the about screen is
		// finished along with the others.
		for (Activity a : activities) {
			a.finish();
		}
	}

}
