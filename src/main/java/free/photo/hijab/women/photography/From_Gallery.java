package free.photo.hijab.women.photography;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a gallery image to fit under the suit (suitImage), move it with touch
 * (photoImage), then save, change the suit or open saved creations. Each navigation also tries to show
 * an interstitial ad.
 */
public class From_Gallery extends Activity {
	ImageView galleryButton, suitButton, doneButton, creationButton, suitImage, photoImage;

	final int max = 1024;
	private String storageText;

	View saveLayout;
	InterstitialAd mInterstitialAd;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private File photoFile;
	public static final int PICK = 1;
	public static final int TAKE = 2;
	public static final int CAM = 3;

	public static final String ipath = "image-path";
	private ContentResolver contentResolver;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_click);

		// Closing an interstitial calls loadInterstitial(), which asks for the next ad, so one is
		// usually ready for the next button press.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {

				loadInterstitial();
			}
		});

		try {
			if (Main.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.mainLayout1);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {

		}


		// Starts loading the first interstitial. mInterstitialAd must already exist here, because
		// loadInterstitial() does not check it for null.
		loadInterstitial();

		contentResolver = getContentResolver();

		String sr = Environment.getExternalStorageState();

		// photoFile is on external storage when it is mounted, otherwise in the app's private files.
		if (Environment.MEDIA_MOUNTED.equals(sr)) {
			photoFile = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			photoFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		suitImage = findViewById(R.id.imgs2);
		suitImage.setImageBitmap(Camera_Act.suitBitmap);

		photoImage = findViewById(R.id.imgs1);
		photoImage.setImageBitmap(Camera_Act.photoBitmap);

		photoImage.setOnTouchListener(new TouchWithRotate());

		galleryButton = findViewById(R.id.imgagallery);
		suitButton = findViewById(R.id.imgbsuit);
		doneButton = findViewById(R.id.imgcdone);
		creationButton = findViewById(R.id.imgdsave);

		suitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With FLAG_ACTIVITY_CLEAR_TOP, if Pick_Suit_Styles is already in the task, the
				// activities above it are removed rather than a new copy being stacked.
				startActivity(
						new Intent(From_Gallery.this, Pick_Suit_Styles.class)
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

				;
				// Runs after the next screen has been started. If no ad is loaded, this requests
				// one instead of showing it.
				showInterstitial();
			}
		});

		galleryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				from_gallery();

			}
		});

		doneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				saveLayout = (RelativeLayout) findViewById(R.id.rel_for_save1);
				// Main.creationBitmap hands the rendered layout to Set_as_Wall_Act2. onRestart turns the
				// cache off again, so the next press captures a fresh render rather than the old
				// one.
				saveLayout.setDrawingCacheEnabled(true);
				Main.creationBitmap = saveLayout.getDrawingCache();

				startActivity(new Intent(From_Gallery.this,
						Set_as_Wall_Act2.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

				;
				showInterstitial();
			}
		});

		creationButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(
						new Intent(From_Gallery.this, My_Creation.class)
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

				;
				showInterstitial();

			}
		});

	}
	private void from_gallery() {

		Intent pi = new Intent(Intent.ACTION_PICK);
		pi.setType("image/*");
		startActivityForResult(pi, PICK);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case PICK:
				try {

					// The picked image is first copied into photoFile, then decoded from that file
					// so get_image() can downscale it.
					try (InputStream is = getContentResolver().openInputStream(
							data.getData());
							FileOutputStream fos = new FileOutputStream(photoFile)) {

						copy_stream(is, fos);
					}

					Camera_Act.photoBitmap = get_image(photoFile.getPath());
					if (Camera_Act.photoBitmap != null) {
						photoImage.setImageBitmap(Camera_Act.photoBitmap);
						// The listener is attached again after the bitmap changes.
						photoImage.setOnTouchListener(new TouchWithRotate());
					}

					else {
						Toast.makeText(this, "Somthing wrong",
								Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
				break;

			case TAKE:
				Camera_Act.photoBitmap = get_image(photoFile.getPath());
				if (Camera_Act.photoBitmap == null) {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
							.show();
				}
				break;

			case CAM:

				BitmapFactory.decodeFile(photoFile.getPath());
				break;

			}
			// Only reached when the result is RESULT_OK.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies in 1024-byte chunks until end of stream. Neither stream is closed here; the caller
	 * owns them.
	 */
	public static void copy_stream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int readBytes = 0;
		while ((readBytes = input.read(buffer)) != -1) {
			output.write(buffer, 0, readBytes);
		}
	}

	/**
	 * Decodes in two passes: the first reads only the size, the second decodes at a power-of-two
	 * sample size. Returns null if the file cannot be opened or decoded.
	 */
	private Bitmap get_image(String path) {

		Uri us = from_uri(path);
		InputStream is = null;
		Bitmap bitmap = null;

		try {
			is = contentResolver.openInputStream(us);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, o);

			// The bounds pass used up the stream, so it is opened again before the real decode.
			is.close();

			int sl = 1;

			// Downscale by a power of two so the longer side fits within max
			if (o.outHeight > max || o.outWidth > max) {
				// Rounds to the nearest power of two, not up. A longest side of 3000 gives ratio
				// 0.341 and log2 1.55, so sl = 4 and 750 px. A side of 1400 gives log2 0.45, so sl
				// = 1 and the image stays above max.
				sl = (int) Math.pow(
						2d,
						(int) Math.round(Math.log(max
								/ (double) Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5d)));
			}

			o = new BitmapFactory.Options();
			o.inSampleSize = sl;

			is = contentResolver.openInputStream(us);

			bitmap = BitmapFactory.decodeStream(is, null, o);

			is.close();
			return bitmap;
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

		return null;

	}

	private Uri from_uri(String path) {
		return Uri.fromFile(new File(path));
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		suitImage.setImageBitmap(Camera_Act.suitBitmap);

		// Touch handling is attached again and the drawing cache is turned off. The next save then
		// rebuilds the cache from the current layout.
		photoImage.setOnTouchListener(new TouchWithRotate());
		saveLayout = (RelativeLayout) findViewById(R.id.rel_for_save1);
		saveLayout.setDrawingCacheEnabled(false);

	}

	@Override
	public void onPause() {
		// mAdView is only set when a network was present in onCreate, so it may be null here.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();

	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

	}

	private void showInterstitial() {
		// Show the ad if it's ready. Otherwise load one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			loadInterstitial();
		}
	}

	/**
	 * Skips the request while an ad is still loaded and unshown, so a ready ad is not replaced.
	 */
	private void loadInterstitial() {
		// Request a new ad if one isn't already loaded.
		if (!mInterstitialAd.isLoaded()) {

			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}

	}

}
