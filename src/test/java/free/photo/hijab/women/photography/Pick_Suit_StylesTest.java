/*
 * Checks that Pick_Suit_Styles shows the suits in a grid and that tapping one opens Camera_Act on
 * that suit while the picker finishes. It also checks that running Main's onCreate again leaves
 * the existing suits folder alone, and that mainLayout1 follows the network state. Suits are told
 * apart by the colour at pixel (2, 2) of their bitmaps.
 */
package free.photo.hijab.women.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Pick_Suit_StylesTest {

	/**
	 * Expects a BitmapDrawable in the view.
	 */
	private static int colour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getPixel(2, 2);
	}

	@Test
	public void showsTheShippedSuitsAndTappingOneOpensTheCameraWithIt() {
		Pick_Suit_Styles pick = Robolectric.buildActivity(Pick_Suit_Styles.class).setup().get();
		GridView grid = pick.findViewById(R.id.suitgridview);
		// Three suit files are expected in the suits folder.
		assertEquals(3, grid.getCount());
		int second = colour((ImageView) grid.getChildAt(1));

		shadowOf(grid).performItemClick(1);
		Intent next = shadowOf(pick).getNextStartedActivity();
		assertEquals(Camera_Act.class.getName(), next.getComponent().getClassName());
		// The picker finishes itself once it has started the camera screen.
		assertTrue(pick.isFinishing());

		Robolectric.buildActivity(Camera_Act.class, next).setup();
		assertEquals(3, Camera_Act.flipper.getChildCount());
		// The flipper holds all three suits but must show the one tapped, at index 1.
		assertEquals(second, colour((ImageView) Camera_Act.flipper.getCurrentView()));
	}

	@Test
	public void laterStartsLeaveTheSuitsFolderAsItIs() {
		File suits = new File(Environment.getExternalStorageDirectory(), "Hijab Women Photography");
		// With suit3.png deleted, a second run of Main.onCreate must leave two files, so it must
		// not copy the suits back into a folder that exists.
		assertTrue(new File(suits, "suit3.png").delete());
		((Main) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals(2, suits.list().length);
	}

	@Test
	public void bannerShowsOnlyWhileANetworkIsUp() {
		Pick_Suit_Styles online = Robolectric.buildActivity(Pick_Suit_Styles.class).setup().get();
		assertEquals(View.VISIBLE, online.findViewById(R.id.mainLayout1).getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The first screen is built before the active network is cleared; the second sees none and
		// must hide mainLayout1.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Pick_Suit_Styles offline = Robolectric.buildActivity(Pick_Suit_Styles.class).setup().get();
		assertEquals(View.GONE, offline.findViewById(R.id.mainLayout1).getVisibility());
	}
}
