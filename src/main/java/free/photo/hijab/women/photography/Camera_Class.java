package free.photo.hijab.women.photography;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview under the suits. The camera is opened as soon as the view is made, since
 * Camera_Act's camera button takes a picture through the static camera as soon as the screen
 * shows.
 */
public class Camera_Class extends SurfaceView implements SurfaceHolder.Callback {

	public enum LayoutMode {
		/** The whole preview fits inside the parent, keeping its aspect. */
		FitToParent
	}

	public static Camera camera;

	private LayoutMode layoutMode;

	public Camera_Class(Activity activity, int cameraId, LayoutMode mode) {
		super(activity);
		layoutMode = mode;
		camera = Camera.open(cameraId);
		// The screen is held upright while the sensor lies on its side, so the preview is turned
		// a quarter, as Camera_Act turns the picture it takes.
		camera.setDisplayOrientation(90);
		getHolder().addCallback(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		Camera.Size size = camera.getParameters().getPreviewSize();
		if (layoutMode == LayoutMode.FitToParent) {
			// Turned a quarter, the preview's width runs along the screen's height.
			float scale = Math.min((float) width / size.height, (float) height / size.width);
			width = Math.round(size.height * scale);
			height = Math.round(size.width * scale);
		}
		setMeasuredDimension(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		camera.stopPreview();
		camera.startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
	}

	/** Stops the preview and hands the camera back, for the next screen or app to open. */
	public void destroy() {
		getHolder().removeCallback(this);
		camera.stopPreview();
		camera.release();
	}
}
