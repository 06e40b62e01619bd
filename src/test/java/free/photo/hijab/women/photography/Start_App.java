/*
 * Resolves the package's launch intent to an activity class, builds that activity through
 * Robolectric and runs the main looper's pending work. It then prints the app name, the suits
 * folder path and, for each grid cell, the cell's layout size beside its suit bitmap's size.
 */
package free.photo.hijab.women.photography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: Robolectric, the app's host here, starts the activity
 * that the manifest's launcher intent resolves to, and this prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start_App {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// getLaunchIntentForPackage returns null when no launcher activity is declared, which
		// would end the run here.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
				launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Runs work posted to the main looper, so the grid is filled before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		System.out.println("Started " + screen.getSimpleName() + ", the launcher activity of "
				+ app.getString(R.string.app_name));
		System.out.println("Suits folder: " + Environment.getExternalStorageDirectory() + "/"
				+ app.getString(R.string.app_name));
		// Relies on the launcher screen having suitgridview.
		GridView grid = activity.findViewById(R.id.suitgridview);
		System.out.println("Grid: " + grid.getCount() + " suit cells in " + grid.getNumColumns()
				+ " columns");
		for (int i = 0; i < grid.getCount(); i++) {
			// getView is called with no view to reuse, so every cell is made afresh, including
			// cells not yet laid out.
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			Bitmap suit = ((BitmapDrawable) cell.getDrawable()).getBitmap();
			// A layout size of -1 or -2 means match parent or wrap content rather than pixels.
			System.out.printf("  cell %d: %dx%d px, a %dx%d suit image%n", i + 1,
					cell.getLayoutParams().width, cell.getLayoutParams().height,
					suit.getWidth(), suit.getHeight());
		}
	}
}
