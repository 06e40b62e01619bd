/*
 * Device stand-in for the tests and the start command: a Robolectric shadow of
 * android.hardware.Camera. Robolectric's own camera shadow hands the JPEG callback an empty array;
 * this one hands it the bytes of the picture file that the system property camera.picture names,
 * the scene in front of the lens. The shutter and raw callbacks are called as the host calls them.
 */
package stubs;

import android.hardware.Camera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowLensCamera extends ShadowCamera {

	@RealObject
	private Camera camera;

	@Override
	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		String scene = System.getProperty("camera.picture");
		if (scene == null) {
			super.takePicture(shutter, raw, jpeg);
			return;
		}
		if (shutter != null) {
			shutter.onShutter();
		}
		if (raw != null) {
			raw.onPictureTaken(new byte[0], camera);
		}
		if (jpeg != null) {
			try {
				jpeg.onPictureTaken(Files.readAllBytes(Paths.get(scene)), camera);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
