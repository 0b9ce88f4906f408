/*
 * Shows the scanner QR codes as camera frames and checks where each code leads. own builds the
 * app's own payload, a JSON object with the mark, a type and an id, encoded by Base64Mapper. scan
 * opens the scanner from the side menu, starts its camera through the preview surface and gives
 * the camera one frame drawn by frame. In these tests a code of type 1 opens the activity it names
 * and type 2 the tribe; a foreign text, or an own code with an empty id, only gives a prompt and
 * starts nothing.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solranex.youqu.activity.QrScanActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.util.Base64Mapper;
import com.solranex.youqu.zxing.camera.CameraManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scanning QR codes from the side menu: the app's own codes open their screen, others give a prompt. */
public class QrScanTest extends AppTest {
	/**
	 * Every code built by own carries this value as systemMark.
	 */
	private static final String MARK = "9BFD79F168024231ED6C4FE62E942F62";

	@Test
	public void anActivityCodeOpensTheActivityAndATribeCodeTheTribe() {
		JSONObject owner = newUser("小红");
		call("emailValidateByIsi", "userId", owner.get("userId"), "token", owner.get("token"), "email", "hong@pku.edu.cn");
		// The activity starts one day ahead (86400000 ms) and lasts an hour.
		long start = System.currentTimeMillis() + 86400000L;
		String actId = call("addOrUpdateActivityByIsi", "userId", owner.get("userId"), "token", owner.get("token"),
				"submitType", 1, "activityName", "未名湖夜跑", "activityDescribe", "一起跑步", "site", "未名湖",
				"activityTagId", 1, "startTime", start, "endTime", start + 3600000L).getString("activityId");
		Activity main = logIn(newUser("小明"));

		Activity act = next(scan(main, own(1, actId)));
		assertEquals(actId, act.getIntent().getStringExtra("activityId"));
		waitUntil(() -> "未名湖夜跑".equals(text(act, R.id.tv_act_title)));
		Activity tribe = next(scan(main, own(2, "1")));
		assertTrue(tribe instanceof TribeMainActivity);
		waitUntil(() -> "北大登山队".equals(text(tribe, R.id.tv_tribe_title)));
	}

	@Test
	public void aForeignOrIncompleteCodeGivesItsPrompt() {
		Activity main = logIn(newUser("小刚"));
		assertNull(shadowOf(scan(main, "http://example.com/hello")).getNextStartedActivity());
		assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
		// Even with the mark and a type, an empty id is refused, with a different prompt from the
		// one for foreign text.
		assertNull(shadowOf(scan(main, own(1, ""))).getNextStartedActivity());
		assertEquals("二维码数据有误", ShadowToast.getTextOfLatestToast());
	}

	private static String own(int type, String id) {
		return Base64Mapper.encode(JSON.toJSONString(JSON.parseObject("{}").fluentPut("systemMark", MARK)
				.fluentPut("type", type).fluentPut("dynamicId", id)));
	}

	/** Opens the scanner from the side menu and shows the camera a frame holding text. */
	private static Activity scan(Activity main, String text) {
		// The scan entry sits in the side menu, so it is looked up from the decor view rather than
		// from main's content.
		main.getWindow().getDecorView().findViewById(R.id.ll_scan).performClick();
		QrScanActivity scan = (QrScanActivity) next(main);
		SurfaceView preview = scan.findViewById(R.id.preview_view);
		// No surface is created on its own, so each callback's surfaceCreated is called by hand to
		// let the scanner open the camera.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(preview.getHolder());
		}
		// The camera is read from the CameraManager singleton by reflection, and the frame is
		// sized to its preview so the decoder gets the dimensions it expects.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
		// idle() lets the decoded result be handled; the scanner finishes whether or not the code
		// was one of its own.
		idle();
		assertTrue(scan.isFinishing());
		return scan;
	}

	/** A camera preview frame (NV21) showing the QR code of text, black on white. */
	private static byte[] frame(String text, int width, int height) {
		try {
			// The code is a square three quarters of the frame height wide; for a 640 by 480
			// preview that is 360, placed at left 140 and top 60, in a buffer of 640*480*3/2 =
			// 460800 bytes.
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height * 3 / 4, height * 3 / 4);
			byte[] nv21 = new byte[width * height * 3 / 2];
			// NV21 holds a full-size luma plane followed by the chroma; 128 is neutral chroma, so
			// only the luma written below matters: 0 for dark modules and 255 everywhere else.
			java.util.Arrays.fill(nv21, (byte) 128);
			int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					boolean in = x >= left && y >= top && x < left + m.getWidth() && y < top + m.getHeight();
					nv21[y * width + x] = (byte) (in && m.get(x - left, y - top) ? 0 : 255);
				}
			}
			return nv21;
		} catch (Exception e) {
			// Any encoding error fails the test instead of being declared by the method.
			throw new AssertionError(e);
		}
	}
}
