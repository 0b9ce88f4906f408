/*
 * Scans QR codes: the camera preview starts through the zxing CameraManager once the SurfaceView's
 * surface exists, and a CaptureActivityHandler drives decoding while the camera is open.
 * hasSurface, shared by the surface callbacks and onResume, makes the camera open in onResume when
 * the surface survived a pause, or in surfaceCreated otherwise. onPause quits the handler and
 * closes the driver. handleDecode turns a result into navigation: the text is
 * Base64Mapper-decoded, parsed as JSON into QrCodeVO, checked against a fixed system mark and
 * routed by type. Every path through it ends by finishing this screen.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solranex.youqu.R;
import com.solranex.youqu.util.Base64Mapper;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.QrCodeVO;
import com.solranex.youqu.zxing.camera.CameraManager;
import com.solranex.youqu.zxing.decoding.CaptureActivityHandler;
import com.solranex.youqu.zxing.decoding.InactivityTimer;
import com.solranex.youqu.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描界面，打开相机扫描并处理扫描结果
 */

public class QrScanActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener {
	/**
	 * Created in initCamera and set to null in onPause, so getHandler returns null while the
	 * screen is paused or when the camera failed to open.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * 顶部返回按钮
	 */
	private ImageView backView;
	/**
	 * 顶部标题
	 */
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxing_qr_scan);
		// 初始化 CameraManager
		CameraManager.init(getApplication());

		backView = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		titleView.setText(getString(R.string.main_menu_sao));
		backView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			// Push-buffer surfaces were required for camera preview on older Android versions;
			// later versions ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is allowed only in normal ringer mode; silent and vibrate modes turn it off,
		// while vibration stays on.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting and clearing the handler lets the next initCamera create a fresh one. Closing
		// the driver releases the camera while the screen is in the background.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// The inactivity timer outlives pause and resume, so it is shut down only when the
		// activity is destroyed.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// A failure of either kind shows a toast and closes the screen. Returning early keeps
			// a handler from being created without an open camera.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// The null check keeps a single handler if initCamera is reached while one already exists.
		if (handler == null) {
			handler = new CaptureActivityHandler(this,
					decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a second callback from opening the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 在扫描结果的时候放哨声和震动
	 */
	private void playBeepAndVibrate() {
		// Sound plays only when a MediaPlayer has been assigned and the ringer mode allowed it.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new QrScanCompletionListener(this);

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String result = rawResult.getText();
		DialogUtil.logInfo("test", "QR code scan result: " + result);
		if (!TextUtils.isEmpty(result)) {
			try {
				// Decoding and JSON parsing may throw; any exception falls to the catch below and
				// shows scan_unknown.
				result = Base64Mapper.decode(result);
				DialogUtil.logInfo("test", "QR code scan decoded result: " + result);
				QrCodeVO qrCodeVO = com.alibaba.fastjson.JSON.parseObject(result, QrCodeVO.class);
				if (qrCodeVO != null) {
					// Codes whose system mark differs from this constant are reported as unknown.
					if ("9BFD79F168024231ED6C4FE62E942F62".equals(qrCodeVO.getSystemMark())) {
						// The type must be positive and the dynamic id non-empty, else
						// scan_data_error is shown. Types other than 1 and 2 start nothing.
						if (qrCodeVO.getType() > 0 && !TextUtils.isEmpty(qrCodeVO.getDynamicId())) {
							switch (qrCodeVO.getType()) {
							case 1:
								Intent intent = new Intent(this, ActMainActivity.class);
								intent.putExtra("activityId", qrCodeVO.getDynamicId());
								intent.putExtra("isFromCreate", false);
								startActivity(intent);
								break;
							case 2:
								Intent intent2 = new Intent(this, TribeMainActivity.class);
								intent2.putExtra("tribeID", qrCodeVO.getDynamicId());
								startActivity(intent2);
								break;

							default:
								break;
							}
						} else {
							PromptUtils.showShortToast(this, R.string.scan_data_error);
						}
					} else {
						PromptUtils.showShortToast(this, R.string.scan_unknown);
					}
				} else {
					PromptUtils.showShortToast(this, R.string.scan_unknown);
				}
			} catch (Exception e) {
				PromptUtils.showShortToast(this, R.string.scan_unknown);
			}
		} else {
			PromptUtils.showShortToast(this, R.string.scan_empty);
		}
		// Reached on every outcome, including after starting the next screen, so the scanner
		// leaves the back stack.
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
