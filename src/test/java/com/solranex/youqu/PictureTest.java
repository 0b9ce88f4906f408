/*
 * Puts single-colour pictures into albums of the media store, walks the pickers as a user does and
 * checks what reaches the screen that asked for them. Each picking screen is reached with next,
 * and once it finishes, answer hands its result back, so results run from the crop screen back
 * through the chooser to the activity or theme screen. In the choosers' grids, position 0 is the
 * camera cell, so every count is the number of pictures plus one. The pictures are real bitmaps
 * that are decoded and cropped, which is why graphics run in native mode.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.ChooseMutipleActivity;
import com.solranex.youqu.activity.ChooseSinglePicActivity;
import com.solranex.youqu.activity.CutImageActivity;
import com.solranex.youqu.activity.ThemeEditActivity;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.coustem.BuketsSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** J42: pictures from the phone's media store, picked and cropped for the screen that asked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTest {

	@Test
	public void aPickedPictureReachesTheActivityCoverCropped() throws Exception {
		picture("DCIM", "park.png", Color.GREEN);
		picture("Pictures", "cat.png", Color.RED);
		logIn(newUser("小明"));
		ActCreateStep1Activity step1 = launch(ActCreateStep1Activity.class);
		click(step1, R.id.iv_icon);
		ChooseSinglePicActivity choose = (ChooseSinglePicActivity) next(step1);
		GridView grid = choose.findViewById(R.id.gv_piclist);
		// Three cells: the camera cell and the two pictures from all albums.
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

		click(choose, R.id.tv_selector);
		BuketsSelectorActivity buckets = (BuketsSelectorActivity) next(choose);
		ListView list = buckets.findViewById(R.id.lv_bukets);
		// Starts at row 1 and goes down until a row's label reads Pictures, building each row view
		// from the adapter so the list needs no layout.
		int row = 1;
		while (!"Pictures".equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv)).getText())) {
			row++;
		}
		list.performItemClick(null, row, 0);
		// The bucket choice goes back to the chooser, which then shows only that album: the camera
		// cell and cat.png.
		answer(choose, buckets);
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals("Pictures", text(choose, R.id.tv_selector));

		// Position 1 is the only picture in Pictures, the red one.
		grid.performItemClick(null, 1, 0);
		CutImageActivity cut = (CutImageActivity) next(choose);
		ImageView clip = cut.findViewById(R.id.ziv_cut_head_img);
		waitUntil(() -> clip.getDrawable() instanceof BitmapDrawable);
		click(cut, R.id.tv_set);
		answer(choose, cut);
		answer(step1, choose);
		// The red 200 by 400 picture comes back square, so the crop cut it, and its centre is red
		// with almost no green.
		Bitmap cover = ((BitmapDrawable) ((ImageView) step1.findViewById(R.id.iv_icon)).getDrawable()).getBitmap();
		assertEquals(cover.getWidth(), cover.getHeight());
		int middle = cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2);
		assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50);
	}

	@Test
	public void severalPickedPicturesReachTheThemeBeingWritten() throws Exception {
		picture("DCIM", "a.png", Color.GREEN);
		picture("Pictures", "b.png", Color.RED);
		picture("Pictures", "c.png", Color.BLUE);
		logIn(newUser("小明"));
		ActivityController<ThemeEditActivity> writing = Robolectric.buildActivity(ThemeEditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ThemeEditActivity.class).putExtra("tribeID", "1")).setup();
		GridView images = writing.get().findViewById(R.id.gv_img);
		images.getAdapter().getView(0, null, images).findViewById(R.id.iv_item_img).performClick();
		ChooseMutipleActivity choose = (ChooseMutipleActivity) next(writing.get());
		GridView grid = choose.findViewById(R.id.gv_piclist);
		// Four cells: the camera cell and the three pictures.
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		for (int i = 1; i <= 2; i++) {
			// Picks positions 1 and 2, passing a fresh row view from the adapter as the clicked
			// view.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, 0);
		}
		// The label is expected to count the two pictures picked.
		assertEquals("预览(2/3)", text(choose, R.id.tv_show));

		click(choose, R.id.tv_show);
		Activity show = next(choose);
		// The preview opens on the first of the two picked pictures; deleting it and confirming in
		// the dialog leaves one.
		assertEquals("1/2", text(show, R.id.page_number));
		click(show, R.id.tv_del);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_del).performClick();
		assertEquals("1/1", text(show, R.id.page_number));
		// The chooser's right button finishes it; the theme screen then goes through pause and
		// resume before its grid is counted.
		click(choose, R.id.tv_right_btn);
		assertTrue(choose.isFinishing());
		writing.pause().resume();
		assertEquals(2, images.getAdapter().getCount());
		// After the delete, one picture path is still pending in AppState.
		assertEquals(1, AppState.pendingPaths.size());
		// a double tap on the picture zooms and leaves it open; a single tap closes it
		View picture = show.findViewById(R.id.full_image);
		tap(picture);
		tap(picture);
		assertFalse(show.isFinishing());
		tap(picture);
		waitUntil(show::isFinishing);
	}

	/**
	 * Sends a down and an up at (20, 20), both with event time 0, so two calls in a row fall
	 * within each other's double-tap window.
	 */
	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
	}

	@Test
	public void withoutAStorageCardTheCameraGivesItsPrompt() {
		// Launched with no login and no picture; position 0 is the camera cell, and with no
		// storage card it gives its prompt.
		ChooseSinglePicActivity choose = launch(ChooseSinglePicActivity.class);
		GridView grid = choose.findViewById(R.id.gv_piclist);
		waitUntil(() -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		assertEquals("没有找到存储卡", ShadowToast.getTextOfLatestToast());
	}

	/** A tall picture of one colour, put in an album of the phone's media store. */
	private static void picture(String album, String name, int color) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.RELATIVE_PATH, album);
		// Inserts a row with the name and album, reads back the file path the store gave it from
		// the DATA column, creates the folders and writes a 200 by 400 PNG of the colour, so every
		// picture is twice as tall as it is wide.
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		Cursor row = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap b = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
			b.eraseColor(color);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	private static void answer(Activity asking, Activity done) {
		// The picking screen must already be finishing; its result code and intent are delivered
		// to asking against the intent that started it, and idle() then lets the result be
		// handled.
		assertTrue(done.isFinishing());
		shadowOf(asking).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}
}
