package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.ChooseSinglePicActivity;
import com.solranex.youqu.activity.CutImageActivity;
import com.solranex.youqu.coustem.BuketsSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** J42: pictures from the phone's media store, picked and cropped for the screen that asked. */
public class PictureTest extends AppTest {

	@Test
	public void aPickedPictureReachesTheActivityCoverCropped() throws Exception {
		String park = picture("park.png", 300, 200), cat = picture("cat.png", 200, 400);
		mediaStore(new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				new Object[] { "Camera", park }, new Object[] { "Pets", cat });
		logIn(newUser("小明"));
		ActCreateStep1Activity step1 = launch(ActCreateStep1Activity.class);
		click(step1, R.id.iv_icon);
		ChooseSinglePicActivity choose = (ChooseSinglePicActivity) next(step1);
		GridView grid = choose.findViewById(R.id.gv_piclist);
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

		click(choose, R.id.tv_selector);
		BuketsSelectorActivity buckets = (BuketsSelectorActivity) next(choose);
		ListView list = buckets.findViewById(R.id.lv_bukets);
		assertEquals(3, list.getAdapter().getCount());
		mediaStore(new String[] { MediaStore.Images.Media.DATA }, new Object[] { cat });
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		answer(choose, buckets);
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals("Pets", text(choose, R.id.tv_selector));

		grid.performItemClick(null, 1, 0);
		CutImageActivity cut = (CutImageActivity) next(choose);
		ImageView clip = cut.findViewById(R.id.ziv_cut_head_img);
		waitUntil(() -> clip.getDrawable() instanceof BitmapDrawable);
		click(cut, R.id.tv_set);
		answer(choose, cut);
		answer(step1, choose);
		Bitmap cover = ((BitmapDrawable) ((ImageView) step1.findViewById(R.id.iv_icon)).getDrawable()).getBitmap();
		assertEquals(cover.getWidth(), cover.getHeight());
	}

	/** A picture file of the given size, as the camera leaves it. */
	private static String picture(String name, int width, int height) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	/** What the media store answers for the phone's pictures. */
	private static void mediaStore(String[] columns, Object[]... rows) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(columns));
		cursor.setResults(rows);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	private static void answer(Activity asking, Activity done) {
		assertNotNull(shadowOf(done).getResultIntent() != null || shadowOf(done).getResultCode() != 0 ? done : null);
		shadowOf(asking).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}
}
