/*
 * Puts a suit and a 400x300 yellow photo into Camera_Act's static fields, as Camera_Act does
 * before starting From_Gallery, then builds From_Gallery. The tests check drag, pinch and twist on
 * the photo, replacing the photo from the gallery, and the other buttons. They also follow the
 * rendered creation through Set_as_Wall_Act2's save and wallpaper buttons and into My_Creation's
 * grid. The suit is read from suit1.png in the suits folder on external storage, so setup relies
 * on that folder being present. Photo moves are checked through the nine values of the photo
 * view's image matrix.
 */
package free.photo.hijab.women.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class From_GalleryTest {

	private From_Gallery gallery;
	private int suitColour;

	@Before
	public void openWithPhotoAndSuit() throws Exception {
		// Marks external storage as mounted before any file under it is read or written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// What Camera_Act hands over just before it starts From_Gallery
		Camera_Act.suitBitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
				"Hijab Women Photography/suit1.png").getPath());
		Camera_Act.photoBitmap = BitmapFactory.decodeFile(TestPhotos.jpeg(Color.YELLOW, 400, 300).getPath());
		// The suit's colour at pixel (2, 2), against which the render is checked later.
		suitColour = Camera_Act.suitBitmap.getPixel(2, 2);
		gallery = Robolectric.buildActivity(From_Gallery.class).setup().get();
	}

	/**
	 * Index the result with Matrix's constants, such as MTRANS_X or MSCALE_X.
	 */
	private float[] photoMatrix() {
		float[] values = new float[9];
		((ImageView) gallery.findViewById(R.id.imgs1)).getImageMatrix().getValues(values);
		return values;
	}

	/** Fingers on the frame go through the suit to the photo under it. */
	private void touch(int action, float... xy) {
		// Every event carries time 0; an odd number of coordinates drops the last one.
		gallery.findViewById(R.id.rel_for_save1).dispatchTouchEvent(TestPhotos.touch(0, action, xy));
	}

	/** JPEG keeps a colour only nearly. */
	private static void assertNear(int expected, int actual) {
		// Each channel may differ by at most 7.
		assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 8
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
	}

	private String startedScreen() {
		return shadowOf(gallery).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void dragMovesThePhotoAndTwoFingersScaleAndRotateIt() {
		float[] before = photoMatrix();
		// A drag from (100, 100) to (130, 140) must move the translation by 30 across and 40 down.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 140);
		touch(MotionEvent.ACTION_UP, 130, 140);
		float[] dragged = photoMatrix();
		assertEquals(before[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.01);
		assertEquals(before[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.01);

		// A second finger down, with pointer index 1 packed into the action's index bits.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// The fingers start 100 apart with their midpoint at (150, 200). Moving them to 50 and 250
		// puts them 200 apart at the same angle, so the scale doubles with no turn.
		touch(second, 100, 200, 200, 200);
		touch(MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		assertEquals(dragged[Matrix.MSCALE_X] * 2, photoMatrix()[Matrix.MSCALE_X], 0.01);

		// The two fingers turn a quarter about their midpoint, at the doubled size.
		touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 300);
		// The fingers at (150, 100) and (150, 300) are still 200 apart, now at 90 degrees. At
		// doubled scale this gives MSCALE_X near 0 and MSKEW_Y equal to twice the dragged scale,
		// which the checks below read as a quarter turn.
		float[] turned = photoMatrix();
		assertEquals(90, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 0.01);
		assertEquals(dragged[Matrix.MSCALE_X] * 2, turned[Matrix.MSKEW_Y], 0.01);
	}

	@Test
	public void galleryButtonReplacesThePhoto() throws Exception {
		gallery.findViewById(R.id.imgagallery).performClick();
		Intent pick = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 240x320 photo, which must be shown at exactly that size.
		File photo = TestPhotos.jpeg(Color.GREEN, 240, 320);
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.imgs1)).getDrawable()).getBitmap();
		assertEquals(240, shown.getWidth());
		assertEquals(320, shown.getHeight());
	}

	@Test
	public void doneRendersPhotoUnderSuitToSaveAndSetAsWallpaper() {
		// Done must start Set_as_Wall_Act2 with the render left in Main.creationBitmap.
		gallery.findViewById(R.id.imgcdone).performClick();
		Intent next = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Set_as_Wall_Act2.class.getName(), next.getComponent().getClassName());
		Bitmap render = Main.creationBitmap;
		// The face shows through the hole in the suit; the suit covers the rest.
		assertNear(Color.YELLOW, render.getPixel(render.getWidth() / 2, render.getHeight() * 35 / 100));
		// The render is still a bitmap rather than a JPEG, so the suit colour must match exactly.
		assertEquals(suitColour, render.getPixel(render.getWidth() / 2, render.getHeight() * 9 / 10));

		Set_as_Wall_Act2 wall = Robolectric.buildActivity(Set_as_Wall_Act2.class, next).setup().get();
		// The wall screen must show the very same bitmap object, not a copy.
		assertSame(render, ((BitmapDrawable) ((ImageView) wall.findViewById(R.id.wall_image)).getDrawable()).getBitmap());
		wall.findViewById(R.id.wall_save).performClick();
		// Exactly one file is expected, so the creations folder must be empty when this test
		// starts.
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Hijab Women Photography").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(render.getWidth(), file.getWidth());
		// Read back from JPEG, the colour is compared only nearly.
		assertNear(suitColour, file.getPixel(file.getWidth() / 2, file.getHeight() * 9 / 10));

		wall.findViewById(R.id.wall_set).performClick();
		// Robolectric's WallpaperManager keeps the system wallpaper bitmap, which must equal the
		// render pixel for pixel.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(render.sameAs(wallpaper));

		My_Creation creations = Robolectric.buildActivity(My_Creation.class).setup().get();
		GridView grid = creations.findViewById(R.id.creationgridview);
		assertEquals(1, grid.getCount());
		// The cast relies on the inflated cell being an ImageView itself.
		assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
	}

	@Test
	public void suitAndSavedButtonsOpenTheirScreens() {
		gallery.findViewById(R.id.imgbsuit).performClick();
		assertEquals(Pick_Suit_Styles.class.getName(), startedScreen());
		gallery.findViewById(R.id.imgdsave).performClick();
		Intent creations = shadowOf(gallery).getNextStartedActivity();
		assertEquals(My_Creation.class.getName(), creations.getComponent().getClassName());
		// Nothing saved yet: an empty grid
		My_Creation empty = Robolectric.buildActivity(My_Creation.class, creations).setup().get();
		assertEquals(0, ((GridView) empty.findViewById(R.id.creationgridview)).getCount());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.mainLayout1).getVisibility());
	}
}
