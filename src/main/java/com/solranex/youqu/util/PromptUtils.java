/*
 * Shows short messages as toasts and warning dialogs. Every toast call goes through one static
 * Toast and one borrowed toast view built from the application context, so a new message replaces
 * the text of the toast on screen instead of queuing another, and toast errors are swallowed. The
 * dialog methods inflate a warning layout into a title-less Dialog and wire its buttons to the
 * package's click listeners, which dismiss the dialog or open the verification upload screen.
 */
package com.solranex.youqu.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.solranex.youqu.R;

public class PromptUtils {
	
	/**
	 * Created once on first use and reused for every later message; it holds the application
	 * context passed in by the public methods.
	 */
	private static Toast toast;
	private static View toastView;

	public static void showServerError(Context context) {
		showToastResource(context.getApplicationContext(),R.string.toast_server_error, Toast.LENGTH_SHORT);
	}
	
	public static void showShortToast(Context context, int msgResId) {
		showToastResource(context.getApplicationContext(), msgResId, Toast.LENGTH_SHORT);
	}

	public static void showNoNetwork(Context context) {
		showToastResource(context.getApplicationContext(), R.string.no_network,Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, int msgResId) {
		showToastResource(context.getApplicationContext(), msgResId, Toast.LENGTH_LONG);
	}
	
	public static void showShortText(Context context, CharSequence msg) {
		showToastText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
	}

	public static void showLongText(Context context, CharSequence msg) {
		showToastText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
	}

	private static void showToastResource(Context context, int msgResId, int duration) {
		// A resource id of 0 is skipped silently, so no toast appears.
		if (msgResId != 0) {
			// Any exception from building or showing the toast is caught and dropped, so a failed
			// toast never reaches the caller.
			try{
				prepareToast(context);
				toast.setText(msgResId);
				toast.setDuration(duration);
				toast.show();
			}catch(Exception e){
			}
		}
	}
	private static void showToastText(Context context, CharSequence msg, int duration) {
		try{
			prepareToast(context);
			toast.setText(msg);
			toast.setDuration(duration);
			toast.show();
		}catch(Exception e){
		}
	}

	@SuppressLint({ "ShowToast" })
	private static void prepareToast(Context context) {
		if (toast == null) {
			toast = new Toast(context);
		}
		if (toastView == null) {
			// A Toast built with its constructor has no view, and setText needs the text view that
			// makeText creates, so the default view is borrowed once and attached on every call.
			toastView = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
		}
		toast.setView(toastView);
	}
	
	public static void showWarningDialog(Context mContext, String strError){
		if(mContext != null){
			final Dialog dialog = new Dialog(mContext);
			// requestFeature must run before setContentView below, or the window rejects it.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_warning, null);
			TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
			TextView tvInfo = (TextView)view.findViewById(R.id.tv_info);
			TextView tvConfirm = (TextView)view.findViewById(R.id.tv_confirm_dialog);
			tvTitle.setText(mContext.getString(R.string.warning_message));
			tvInfo.setText(strError);
			tvConfirm.setOnClickListener(new DialogDismissListener2(dialog));
			dialog.setContentView(view);
			dialog.show();
		}
	}
	
	public static void showWarningDialogRes(Context mContext, int stringRes){
		// mContext must be non-null here, because getString runs before showWarningDialog's null
		// check.
		showWarningDialog(mContext, mContext.getString(stringRes));
	}
	
	public static void showVerifyDialog(Context mContext, String strError){
		if(mContext != null){
			final Dialog dialog = new Dialog(mContext);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yz_warning, null);
			TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
			TextView tvInfo = (TextView)view.findViewById(R.id.tv_info);
			TextView tvConfirm = (TextView)view.findViewById(R.id.tv_confirm_dialog);
			TextView tvUp = (TextView)view.findViewById(R.id.tv_yanzheng_dialog);
			tvTitle.setText(mContext.getString(R.string.warning_message));
			tvInfo.setText(strError);
			// The upload button opens the verification screen without dismissing the dialog; only
			// the confirm button closes it.
			tvUp.setOnClickListener(new UploadVerifyClickListener(mContext));
			tvConfirm.setOnClickListener(new DialogCloseListener(dialog));
			dialog.setContentView(view);
			dialog.show();
		}
	}
	
	public static void showVerifyDialogRes(Context mContext, int stringRes){
		showVerifyDialog(mContext, mContext.getString(stringRes));
	}
	
}
