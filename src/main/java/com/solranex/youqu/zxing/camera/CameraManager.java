/*
 * Keeps one shared camera wrapper: init creates it once, and get returns it, or null before init.
 * openDriver opens the camera on first use, after which startPreview, requestPreviewFrame,
 * stopPreview and closeDriver drive it. The previewing flag makes repeated start and stop calls do
 * nothing and turns frame requests into no-ops when no preview is running. Each frame request
 * delivers a single frame, so a consumer must ask again after each one.
 */
package com.solranex.youqu.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫描用的相机：打开后把预览显示到 SurfaceHolder 上，并按需把单帧预览数据发给 Handler
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private Camera camera;
	private Camera.Size previewSize;
	private boolean previewing;

	private CameraManager() {
	}

	/**
	 * 创建全局唯一的 CameraManager（只在第一次调用时创建）
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开后置摄像头（已打开时只更换显示的 SurfaceHolder）
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// With no argument, Camera.open() opens the first back-facing camera and returns null
			// when there is none, which is turned into an IOException.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有可用的相机");
			}
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			// Continuous focus is set only when the camera lists it; otherwise the default mode
			// stays.
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// Read after setParameters; requestPreviewFrame reports this size as each frame's
			// width and height.
			previewSize = camera.getParameters().getPreviewSize();
			// 界面是竖屏，预览画面旋转 90 度显示
			camera.setDisplayOrientation(90);
		}
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// A released camera cannot preview, so the flag is reset along with it.
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// The pending one-shot callback is cleared first, so no frame arrives after the stop.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 请求下一帧预览：数据作为 Message（what, arg1 = 宽, arg2 = 高, obj = byte[]）发给 handler
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback((data, c) -> handler.obtainMessage(what,
					previewSize.width, previewSize.height, data).sendToTarget());
		}
	}
}
