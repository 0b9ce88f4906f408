/*
 * Keeps at most one progress dialog open app-wide through a static field, and offers helpers for
 * prompts, logging and checking server replies. showProgress always closes any current dialog
 * before it creates a new one, and DialogDismissListener clears the field when a dialog goes away
 * by other means. Callbacks use checkResponse as the gate before they treat a reply as data.
 */
package com.solranex.youqu.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.alibaba.fastjson.JSON;

/**
 * 进度条提示框、信息提示框工具类
 */
public class DialogUtil {
	static ProgressDialog progressDialog;

	/**
	 * 取消进度条弹窗
	 */
	public static void dismissProgress() {
		// Does nothing when no dialog is showing, so repeated calls are harmless.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示不可取消的进度条
	 * 
	 * @param c
	 * 
	 */
	public static void showProgress(Context c) {
		showProgress(c, false, "");
	}

	/**
	 * 显示信息提示
	 * 
	 * @param c
	 * @param info
	 * 
	 */
	public static void showToast(Context c, String info) {
		PromptUtils.showLongText(c, info);
	}

	/**
	 * 显示进度条
	 * 
	 * @param c
	 * @param isBlock
	 *            是否可取消
	 * @param infoId
	 *            提示信息(资源文件Id)
	 * 
	 */
	public static void showProgress(Context c, boolean isBlock, int infoId) {
		showProgress(c, isBlock, c.getString(infoId));
	}

	/**
	 * 显示进度条
	 * 
	 * @param c
	 * @param isBlock
	 *            是否可取消
	 * @param info
	 *            提示信息
	 * 
	 */
	public static void showProgress(Context c, boolean isBlock, String info) {

		dismissProgress();
		progressDialog = new ProgressDialog(c);
		// isBlock is passed straight to setCancelable, so true lets the user cancel the dialog
		// with the back key.
		progressDialog.setCancelable(isBlock);
		progressDialog.setMessage(info);
		progressDialog.show();
		progressDialog.setOnDismissListener(new DialogDismissListener());
	}

	/**
	 * 显示日志
	 * 
	 * @param tag
	 * @param info
	 *            需要显示的信息
	 * 
	 */
	public static void logInfo(String tag, String info) {
		Log.i(tag, info);
	}

	/**
	 * 判断服务器返回数据是否为空
	 * 
	 * @param responseResult
	 *            服务器返回的json结果
	 * 
	 * @return 返回true：服务器返回数据有内容（错误码为0）；返回false：服务器无返回数据或返回数据含错误信息
	 * 
	 */
	public static boolean checkResponse(Context c, String responseResult) {
		// An empty reply gives retvalue_empty_error and a body that parses to null gives
		// data_parse_error. A nonzero error code shows the server's errorTip, and only error code
		// 0 returns true.
		if (!TextUtils.isEmpty(responseResult)) {
			BaseResponse resp = JSON.parseObject(responseResult, BaseResponse.class);
			if (resp != null) {
				if (resp.getErrorCode() == 0) {
					return true;
				} else {
					PromptUtils.showShortText(c, resp.getErrorTip());
					return false;
				}
			} else {
				PromptUtils.showShortText(c,
						c.getString(R.string.data_parse_error));
				return false;
			}
		}

		PromptUtils.showShortText(c, c.getString(R.string.retvalue_empty_error));
		return false;
	}
}
