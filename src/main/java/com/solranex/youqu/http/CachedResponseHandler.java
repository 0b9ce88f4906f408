/*
 * Turns each raw HTTP reply into text for subclasses and keeps a copy on disk for offline use. The
 * byte-level onSuccess runs the body through Base64Mapper.decode and parses it with fastjson as a
 * BaseResponse. When the error code is 110 it shows a modal dialog whose buttons are
 * LoginClickListener and LogoutClickListener. Any other code goes to the abstract String
 * onSuccess, and the decoded text is then written to AppPaths.cacheDir under cacheFileName.
 * HttpRequestHelper sets that name when it builds the request key, and reads the same file back
 * when there is no network.
 */
package com.solranex.youqu.http;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.Base64Mapper;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;

import java.io.File;

import org.apache.http.Header;

public abstract class CachedResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * Set by HttpRequestHelper.computeCacheKey before the request is sent; it is read only when a
	 * successful reply with a code other than 110 is written to disk.
	 */
	private String cacheFileName;

    public abstract void onFailure(int statusCode, Header[] headers,  Object responseBody, Throwable error);
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBytes) {
		String responseString;
		try {
			responseString = new String(responseBytes, "UTF-8");
			// The cache holds this decoded text, which is why HttpRequestHelper.loadFromCache can
			// hand the file straight to the String onSuccess without decoding it again.
			responseString = Base64Mapper.decode(responseString);
			// Parsing is used only to read the error code; subclasses receive the full decoded
			// string. A body that fails to decode or parse lands in the catch below and is
			// rethrown unchecked, so nothing is cached.
			BaseResponse response = com.alibaba.fastjson.JSON.parseObject(responseString, BaseResponse.class);
			switch (response.getErrorCode()) {
			// the account was logged in on another device
			case 110:
				// A dialog built on the application context rather than an activity needs a system
				// window type before it can be shown, hence the TYPE_SYSTEM_ALERT setting below.
				final Dialog dialog = new Dialog(MyApplication.getInstance());
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_single_login_warning, null);
				TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
				TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_info);
				TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm_dialog);
				TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel_dialog);
				tvTitle.setText(R.string.warning_message);
				tvInfo.setText(R.string.login_mutiple);
				tvConfirm.setText(R.string.login_retry);
				tvCancel.setText(R.string.login_single_out);
				tvConfirm.setOnClickListener(new LoginClickListener(this, dialog));
				tvCancel.setOnClickListener(new LogoutClickListener(this, dialog));
				dialog.setContentView(contentView);
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				// AppState.loading is a shared static flag, so when several requests get code 110
				// only the first shows the dialog and overwrites the saved token. The dialog was
				// just created, so isShowing is false here.
				if (!dialog.isShowing() && !AppState.loading) {
					dialog.show();
					AppState.loading = true;
					AppPreferences.saveToken(MyApplication.getInstance(), "");
				}
				// Returning here means the subclass's String onSuccess is never called for this
				// reply, so the caller gets no success callback for code 110.
				return;
			default:
				// The subclass runs before the cache write. If it throws, the catch below wraps
				// the exception and the reply is not cached.
				onSuccess(statusCode, headers, responseString);
				break;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// 将数据写入cache文件中
		try {
			// Not reached after a code 110 response, so that body never replaces the cached
			// copy.
			File cacheFile = new File(AppPaths.cacheDir, cacheFileName);
			// The boolean result is only logged. A failed or throwing write is swallowed after the
			// subclass has already been called, so the caller never sees it.
			boolean writeResult = FileUtil.writeFile(cacheFile, responseString);
			DialogUtil.logInfo("encrtyCallback","cachefileName:" + cacheFileName);
			DialogUtil.logInfo("encrtyCallback", ">>write cache reslut:" + writeResult);
			DialogUtil.logInfo("encrtyCallback", "absolutePath:" + cacheFile.getAbsolutePath());
		} catch (Exception e) {
			DialogUtil.logInfo("encrtyCallback", "write cache fail");
			Log.e("encrtyCallback", "", e);
			e.printStackTrace();
		}
	}

    @Override
    public void onFailure(int statusCode, Header [] headers, byte[] responseBytes, Throwable error) {
    	// The server-error prompt appears for every failure before the subclass is told. A null
    	// body is passed on as an empty string, so subclasses never see null. Bytes here are
    	// decoded with the platform default charset, not UTF-8.
    	PromptUtils.showServerError(MyApplication.getInstance());
    	if (responseBytes != null) {
    		onFailure(statusCode, headers, new String(responseBytes), error);
		} else {
			onFailure(statusCode, headers, "", error);
		}
    }

	/**
	 * Must be called before the reply arrives; HttpRequestHelper does this through computeCacheKey
	 * in getWithCache and post.
	 */
	public void setCacheFileName(String cacheFileName) {
		this.cacheFileName = cacheFileName;
	}


}
