/*
 * Drives Camera_Act through Robolectric, opened on the first suit as though it came from the grid.
 * It checks flipping between suits, taking and picking a photo, the storage permission dialog, a
 * missing suits folder, the other buttons, the preview size and coming back to the screen. Many
 * checks read Camera_Act's static fields flipper, aList, photoBitmap and suitBitmap rather than
 * views, so each test relies on setup having just refilled them. Tests that press the camera
 * button first put a JPEG path in the camera.picture system property, and clearScene removes it
 * after every test.
 */
package free.photo.hijab.women.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Camera_ActTest {

	/**
	 * Kept so a test can walk the screen through pause, stop, restart and resume.
	 */
	private ActivityController<Camera_Act> controller;
	private Camera_Act camera;

	@Before
	public void openFirstSuit() {
		// Suit index 0 with from_grid set; the swipe test relies on starting at child 0.
		Intent fromGrid = new Intent().putExtra("id", 0).putExtra("from_grid", true);
		controller = Robolectric.buildActivity(Camera_Act.class, fromGrid).setup();
		camera = controller.get();
	}

	@After
	public void clearScene() {
		System.clearProperty("camera.picture");
	}

	/**
	 * Sends down, four moves and up on the suit flipper, 10 ms apart at height 200. From 250 to 50
	 * the moves land at 200, 150, 100 and 50.
	 */
	private void fling(float fromX, float toX) {
		camera.findViewById(R.id.flippersuit).dispatchTouchEvent(
				TestPhotos.touch(0, MotionEvent.ACTION_DOWN, fromX, 200));
		for (int i = 1; i <= 4; i++) {
			camera.findViewById(R.id.flippersuit).dispatchTouchEvent(TestPhotos.touch(i * 10,
					MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 200));
		}
		camera.findViewById(R.id.flippersuit).dispatchTouchEvent(
				TestPhotos.touch(50, MotionEvent.ACTION_UP, toX, 200));
	}

	/**
	 * Each call takes the next started intent off Robolectric's queue, so two calls read two
	 * different starts.
	 */
	private String startedScreen() {
		return shadowOf(camera).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void swipeLeftShowsTheNextSuitAndRightThePrevious() {
		// A leftward fling, from 250 to 50, moves the flipper from child 0 to child 1.
		fling(250, 50);
		assertEquals(1, Camera_Act.flipper.getDisplayedChild());
		assertNotNull(Camera_Act.flipper.getInAnimation());
		fling(50, 250);
		assertEquals(0, Camera_Act.flipper.getDisplayedChild());
	}

	@Test
	public void cameraButtonOpensThePhotoUnderTheSuitAndASecondPressWaits() throws Exception {
		// A 400x300 landscape picture, which the checks below expect back as 300x400.
		System.setProperty("camera.picture", TestPhotos.jpeg(Color.RED, 400, 300).getPath());
		// The flip to suit 1 means the suit handed over must be the file at aList index 1.
		fling(250, 50);
		camera.findViewById(R.id.camera_camera).performClick();

		assertEquals(From_Gallery.class.getName(), startedScreen());
		// The picture is turned upright, as the preview shows it.
		assertEquals(300, Camera_Act.photoBitmap.getWidth());
		assertEquals(400, Camera_Act.photoBitmap.getHeight());
		// Pixel (2, 2) of that suit file is compared with suitBitmap, to show that the suit being
		// shown is the one passed on.
		int shownSuit = BitmapFactory.decodeFile(Camera_Act.aList.get(1)).getPixel(2, 2);
		assertEquals(shownSuit, Camera_Act.suitBitmap.getPixel(2, 2));

		// Pressed again without leaving the screen, the button must answer with a toast.
		camera.findViewById(R.id.camera_camera).performClick();
		assertEquals("Just Wait...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryPhotoOpensUnderTheSuitAndAnUndecodableOneIsRefused() throws Exception {
		// With the permission already granted, the gallery button goes straight to the picker with
		// no dialog.
		shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		camera.findViewById(R.id.camera_gallery).performClick();
		Intent pick = shadowOf(camera).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A text file returned as the pick must give the failure toast and start no screen.
		File text = File.createTempFile("note", ".txt", camera.getCacheDir());
		new FileWriter(text).append("not an image").close();
		shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(camera).getNextStartedActivity());

		// A 200x160 photo, whose width the check expects unchanged, unlike the camera photo, which
		// came back turned.
		File photo = TestPhotos.jpeg(Color.BLUE, 200, 160);
		shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(From_Gallery.class.getName(), startedScreen());
		assertEquals(200, Camera_Act.photoBitmap.getWidth());
		assertNotNull(Camera_Act.suitBitmap);
	}

	@Test
	public void refusedStoragePermissionOffersCancelOrTheAppSettings() {
		// No permission is granted here, so the button asks for it. clearNextStartedActivities
		// empties the start queue so the later null check sees only what the dialog starts.
		camera.findViewById(R.id.camera_gallery).performClick();
		String[] asked = shadowOf(camera).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
		shadowOf(camera).clearNextStartedActivities();

		int[] refused = { PackageManager.PERMISSION_DENIED };
		camera.onRequestPermissionsResult(1, asked, refused);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The left button must close the dialog and start nothing; the right one must open this
		// package's details page in the system settings.
		dialog.findViewById(R.id.btnleft).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(camera).getNextStartedActivity());

		camera.onRequestPermissionsResult(1, asked, refused);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnright).performClick();
		Intent settings = shadowOf(camera).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:" + camera.getPackageName(), settings.getDataString());

		// An interrupted request hands over no results at all.
		camera.onRequestPermissionsResult(1, new String[0], new int[0]);
		// Empty arrays must not throw, and the latest dialog is still expected to be showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutTheSuitFolderTheScreenStillOpensAndTakesOrPicksAPhoto() throws Exception {
		// Deletes every suit and the folder itself, which setup relies on existing, then builds a
		// fresh screen with no extras; the flipper then has no children.
		File folder = new File(Environment.getExternalStorageDirectory(), camera.getString(R.string.app_name));
		for (File suit : folder.listFiles()) {
			suit.delete();
		}
		folder.delete();
		camera = Robolectric.buildActivity(Camera_Act.class).setup().get();
		assertEquals(0, Camera_Act.flipper.getChildCount());

		// Even with no suits, the camera button must still reach From_Gallery and the gallery
		// button must still reach the picker.
		System.setProperty("camera.picture", TestPhotos.jpeg(Color.RED, 40, 30).getPath());
		camera.findViewById(R.id.camera_camera).performClick();
		assertEquals(From_Gallery.class.getName(), startedScreen());

		shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		camera.findViewById(R.id.camera_gallery).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(camera).getNextStartedActivity().getAction());
	}

	@Test
	public void suitAndCreationButtonsOpenTheirScreens() {
		camera.findViewById(R.id.camera_suit).performClick();
		assertEquals(Pick_Suit_Styles.class.getName(), startedScreen());

		shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		camera.findViewById(R.id.camera_creation).performClick();
		assertEquals(My_Creation.class.getName(), startedScreen());
	}

	@Test
	public void previewFitsInsideTheScreenKeepingItsAspect() {
		// Child 0 of rel_for_camera is the preview.
		View preview = ((android.view.ViewGroup) camera.findViewById(R.id.rel_for_camera)).getChildAt(0);
		View frame = camera.findViewById(R.id.rel_for_camera);
		assertTrue(preview instanceof Camera_Class);
		// The 640x480 preview stands upright as 480x640.
		assertEquals(480f / 640f, (float) preview.getWidth() / preview.getHeight(), 0.01);
		// Fitting inside while touching one edge is the fit-to-parent rule. In a 480x800 frame,
		// for example, the scale is min(480/480, 800/640) = 1, which gives 480x640 and fills the
		// width.
		assertTrue(preview.getWidth() <= frame.getWidth() && preview.getHeight() <= frame.getHeight());
		assertTrue(preview.getWidth() == frame.getWidth() || preview.getHeight() == frame.getHeight());
	}

	@Test
	public void comingBackKeepsOneChildPerSuitAndOnePreviewUnderThem() {
		// A full stop and restart must not add the suits a second time. Afterwards the frame must
		// hold two children, with the preview first.
		controller.pause().stop().restart().resume();
		assertEquals(Camera_Act.aList.size(), Camera_Act.flipper.getChildCount());
		assertEquals(View.VISIBLE, Camera_Act.flipper.getCurrentView().getVisibility());
		android.view.ViewGroup frame = (android.view.ViewGroup) camera.findViewById(R.id.rel_for_camera);
		assertEquals(2, frame.getChildCount());
		assertTrue(frame.getChildAt(0) instanceof Camera_Class);
	}
}
