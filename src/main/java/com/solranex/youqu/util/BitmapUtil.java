package com.solranex.youqu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的解码、缩放、压缩与保存。
 * The (path, Context) decoders are one operation under several names, as are the Bitmap to JPEG
 * byte[] converters.
 */
public class BitmapUtil {
	private static final int DEFAULT_QUALITY = 80;

	/**
	 * Scales to exactly width x height, cropping the middle of the longer side so nothing is
	 * stretched. Always a new bitmap, so the caller may recycle the source.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect src;
		if (w * height > h * width) {
			int cropWidth = h * width / height;
			src = new Rect((w - cropWidth) / 2, 0, (w + cropWidth) / 2, h);
		} else {
			int cropHeight = w * height / width;
			src = new Rect(0, (h - cropHeight) / 2, w, (h + cropHeight) / 2);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, src, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	/**
	 * Decodes a picture file, sampled down so that its longer side is no more than about the
	 * screen's longer side.
	 */
	public static Bitmap decodeBitmap(String path, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap compress(String path, Context context) {
		return decodeBitmap(path, context);
	}

	public static Bitmap compressImage(String path, Context context) {
		return decodeBitmap(path, context);
	}

	public static Bitmap loadBitmap(String path, Context context) {
		return decodeBitmap(path, context);
	}

	/**
	 * JPEG bytes of the bitmap at the given quality (0-100).
	 */
	public static byte[] compressBitmap(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	public static byte[] toByteArray(Bitmap bitmap, int quality) {
		return compressBitmap(bitmap, quality);
	}

	public static byte[] toByteArray(Bitmap bitmap) {
		return compressBitmap(bitmap, DEFAULT_QUALITY);
	}

	public static byte[] compressToBytes(Bitmap bitmap) {
		return compressBitmap(bitmap, DEFAULT_QUALITY);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		return compressBitmap(bitmap, DEFAULT_QUALITY);
	}

	public static byte[] toBytes(Bitmap bitmap) {
		return compressBitmap(bitmap, DEFAULT_QUALITY);
	}

	/**
	 * Writes the bitmap to the file as JPEG.
	 */
	public static void saveBitmap(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			DialogUtil.logInfo("BitmapUtil", "saveBitmap failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
