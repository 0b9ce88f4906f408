/*
 * Builds a ZXing reader from the requested formats and charset, starts the preview and asks for
 * the first frame, so CameraManager must already hold an open camera when this is constructed.
 * Each DECODE message carries one frame. handleMessage decodes it and, on failure, asks for the
 * next frame, which keeps the loop going until a code is found. A found result ends the requests
 * and goes to the activity along with a thumbnail of the frame. quit stops the loop by clearing
 * running, stopping the preview and dropping queued frames.
 */
package com.solranex.youqu.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solranex.youqu.activity.QrScanActivity;
import com.solranex.youqu.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描界面的 Handler：开始预览，逐帧取预览数据用 ZXing 解码；解出结果交给
 * QrScanActivity.handleDecode，解不出则再取下一帧。解码在主线程的消息里进行。
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final QrScanActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	/**
	 * @param decodeFormats 要识别的码制，为空时只识别二维码
	 * @param characterSet  内容的字符集，为空时由 ZXing 判断
	 */
	public CaptureActivityHandler(QrScanActivity activity,
			Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		// The formats are copied into a new vector, so the caller's collection is left untouched.
		Vector<BarcodeFormat> formats = new Vector<>();
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			formats.add(BarcodeFormat.QR_CODE);
		} else {
			formats.addAll(decodeFormats);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this, DECODE);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running || message.what != DECODE) {
			return;
		}
		int width = message.arg1;
		int height = message.arg2;
		// The crop is the whole frame (left 0, top 0, full width and height) with no mirroring, so
		// the luminance source covers every pixel.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
				(byte[]) message.obj, width, height, 0, 0, width, height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧没有识别出来，继续取下一帧
			CameraManager.get().requestPreviewFrame(this, DECODE);
			return;
		} finally {
			// Runs on success and on failure alike, clearing the reader's state before the next
			// frame.
			reader.reset();
		}
		Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		// No new frame is requested here after a success, so the decode loop ends with this call.
		activity.handleDecode(result, barcode);
	}

	/**
	 * 停止预览和解码（界面暂停时调用）
	 */
	public void quit() {
		running = false;
		CameraManager.get().stopPreview();
		// Drops DECODE messages already queued; frames that arrive later are still ignored through
		// the running check.
		removeMessages(DECODE);
	}
}
