/*
 * Shared base for the app's screens. onCreate locks portrait, adds the activity to the
 * application's activities list (onDestroy removes it), gets the ImageLoader and runs four
 * abstract setup steps in order: setupViews, loadData, bindListeners, setupTopBar. It also
 * provides a two-press back exit with ExitResetTask, keeps photoFile across saved state, and
 * passes itself to b_2.a on pause and b_2.b on resume.
 */
package com.solranex.youqu.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.util.PromptUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		AppPaths {
	/** 全局读应用程序对象 */
	protected MyApplication app;
	/**
	 * Set by the first back press and cleared by ExitResetTask 2000 ms later on the Timer's
	 * thread.
	 */
	boolean exitPending = false;
	public ImageLoader imageLoader;
	/** 拍照时保存图片的文件: kept across recreation, since the camera may outlive this screen. */
	protected File photoFile;
	protected abstract void setupViews();
	protected abstract void loadData();
	protected abstract void bindListeners();
	protected abstract void setupTopBar();
	
	public void finishAll(){
		// finish() only asks for each close, and each activity's onDestroy removes its entry
		// later.
		for(Activity activity:app.activities){
			if(activity != null){
				activity.finish();
			}
		}
	}
	
	// First press shows a hint; a second press within 2 seconds finishes all activities
	protected void handleBackPress(){
		if(!exitPending){
			exitPending = true;
			PromptUtils.showShortText((Context) this, (CharSequence) getResources().getString(R.string.exit_app));
			TimerTask task = new ExitResetTask(this);
			new Timer().schedule(task, 2000);
		} else {
			finishAll();
		}
	}
	
	public BaseActivity getBaseActivity(){
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		app = (MyApplication) this.getApplication();
		app.activities.add(this);
		imageLoader = ImageLoader.getInstance();
		// Fixed order, so loadData and bindListeners can rely on views that setupViews created.
		setupViews();
		loadData();
		bindListeners();
		setupTopBar();
	}
	
	@Override
	protected void onDestroy() {
		app.activities.remove(this);
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			// Saved under "photoFile" so onRestoreInstanceState can rebuild the File after the
			// activity is recreated.
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Null when no photo file was saved, and photoFile is then left unchanged.
		String path = savedInstanceState.getString("photoFile");
		if (path != null) {
			photoFile = new File(path);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
	}
	
	protected TextView topBarTitle;
	protected ImageView cancelButton;
	protected TextView quitButton;
	
	/**
	 * These fields stay null until a subclass calls this after its layout has been set.
	 */
	protected void initTopBarViews(){
		topBarTitle = (TextView) this.findViewById(R.id.tv_title_top_bar);
		cancelButton = (ImageView) this.findViewById(R.id.iv_cancel_top_bar);
		quitButton = (TextView) this.findViewById(R.id.tv_quit_top_bar);
	}
	
}
