/*
 * Shows a live camera preview under a swipeable ViewFlipper of suit images, which are read from a
 * folder named after the app on external storage. The user picks a suit by swiping, then either
 * takes a photo or picks one from the gallery, and in both cases From_Gallery is started. The
 * photo is kept in the static photoBitmap and the chosen suit in suitBitmap. onCreate fills the
 * static aList with the suit paths, onStart adds one flipper child per path, onResume adds a fresh
 * Camera_Class and onPause destroys it. onRestart empties the flipper so that onStart can rebuild
 * it without duplicates.
 */
package free.photo.hijab.women.photography;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import free.photo.hijab.women.photography.Camera_Class.LayoutMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Camera_Act extends Activity {

	/**
	 * TAKE, PICK and RAMP are the request codes that onActivityResult switches on.
	 */
	public static final int TAKE = 2;
	private Bundle bundle;
	private ContentResolver contentResolver;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set in onCreate to the external storage root when it is mounted, or else to the app's
	 * internal files directory; gallery picks are copied here and then decoded from this path.
	 */
	private File tempFile;
	public static final String fileview = "image-path";

	private Adapter_Flipper adapter;
	private int targetHeight;
	private ImageView suitButton;
	private ImageView cameraButton;
	private ImageView creationButton;
	private ImageView galleryButton;
    private Camera_Class cameraView;
    private RelativeLayout cameraContainer;
	/**
	 * Index of the chosen suit, used both as a flipper child index and as an aList index; it is
	 * set from the "id" extra and restored in onResume.
	 */
	private int displayedIndex;

	/**
	 * Number of files found in the suit folder when onCreate ran.
	 */
	public static int num;
	public static final int PICK = 1;
	/**
	 * Static so that the static flipper_Image can add children to it; appContext is static for the
	 * same reason.
	 */
	static ViewFlipper flipper;
	static Bitmap suitBitmap ,mBitmap2,takenBitmap,mBitmap3, photoBitmap, mBitmap6; 
    static Boolean bool4 = false;
	private Boolean fromGrid = false;
	/**
	 * Stops a second takePicture call before the current capture is done; it becomes true again in
	 * onRestart, onBackPressed and the suit and creation clicks.
	 */
	private Boolean canCapture = true;
	public static Bitmap bit1s;
	/**
	 * Chooses the mirrored matrix in get_bitmap(byte[], int, int); it starts false.
	 */
	private Boolean mirror = false;
	/**
	 * Longest side, in pixels, that from_image decodes before it starts subsampling.
	 */
	private int maxSize = 1024;
	private final GestureDetector gestureDetector = new GestureDetector(new Swipe_Listener());
	private static Context appContext;
	/**
	 * Set by bitmap_Morph and read again in picture_callback to size the suit.
	 */
	public float hh=0;
	public float ww=0;
    public static final int RAMP = 3;
	private String selectedPath;
	private int targetWidth;
	/**
	 * Absolute paths of the suit images; its order matches the flipper's child order.
	 */
	public static ArrayList < String > aList = new ArrayList < String > ();
InterstitialAd mInterstitialAd;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both window settings come before setContentView, since Android requires window features
		// to be requested before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_act);
		 mInterstitialAd = new InterstitialAd(this);
	        // set the ad unit ID
	        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

	        // Loading a new ad when one closes gives the next showInterstitial call a loaded ad to
	        // show.
	        AdListener adListener = new AdListener() {
	            @Override
	            public void onAdClosed() {
	                loadInterstitial();
	            }
	        };
	        // Set the adListener
	        mInterstitialAd.setAdListener(adListener);

	        loadInterstitial();

		contentResolver = getContentResolver();
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tempFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			tempFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Starts a scan of the external storage root; the completion callback does nothing.
		MediaScannerConnection.scanFile(this,
				new String[] {
					Environment.getExternalStorageDirectory().toString()
				},
				null,
				new MediaScannerConnection.OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {}
				});

		// aList is static and outlives this activity instance, so without this clear a new
		// onCreate would add every path a second time.
		aList.clear();
		suitButton = (ImageView) findViewById(R.id.camera_suit);
		cameraButton = (ImageView) findViewById(R.id.camera_camera);
	
			galleryButton = (ImageView) findViewById(R.id.camera_gallery);

		creationButton = (ImageView) findViewById(R.id.camera_creation);
		File imagesFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");

		File[] imageList = imagesFolder.listFiles();
		// The folder may not exist yet, e.g. while the storage permission is not granted
		if (imageList == null)
			imageList = new File[0];
		num = imageList.length;

		// File.listFiles gives no set order, so the suit order follows whatever the file system
		// returns.
		for (File path: imageList) 
			aList.add(path.getAbsolutePath());




		galleryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the permission is missing, is_write asks for it and returns false, and this
				// tap does nothing; the user has to tap again after granting.
				if (!is_write()) {
			
				} 
				else {

					int displayedChild = flipper.getDisplayedChild();

					try {
						displayedIndex = displayedChild;
	
						// When aList is empty or the index is out of range, get throws
						// IndexOutOfBoundsException, which is caught so the gallery still opens.
						suitBitmap= from_uri(aList.get(displayedIndex), 220, 220);
					} catch (IndexOutOfBoundsException e) {

						e.printStackTrace();
					}
					 

					from_gallery();

				}
			}
		});

		suitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				bool4 = true;
				canCapture = true;
				// FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target that is already on the
				// back stack and finishes the activities above it.
				startActivity(new Intent(Camera_Act.this, Pick_Suit_Styles.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				showInterstitial();

			}
		});

		cameraButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Camera_Class.camera is the static camera behind the preview; taps made while
				// canCapture is false only show a toast.
				if (canCapture) {
					Camera_Class.camera.takePicture(shutter_callback, raw_callback, picture_callback);
					canCapture = false;
				} else {
					Toast.makeText(Camera_Act.this, "Just Wait...", Toast.LENGTH_SHORT).show();
				}
			}

		});

		creationButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!is_write()) {

				}

				else {
					canCapture = true;
					startActivity(new Intent(Camera_Act.this, My_Creation.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					showInterstitial();

				}
			}

		});

		appContext = getApplicationContext();
		cameraContainer = (RelativeLayout) findViewById(R.id.rel_for_camera);
	
			flipper = (ViewFlipper) findViewById(R.id.flippersuit);

		flipper.setBackgroundColor(0);

		// Returning true consumes every touch, including the down event, so the detector sees the
		// whole gesture it needs to report a fling.
		flipper.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View arg0, MotionEvent arg1) {
				gestureDetector.onTouchEvent(arg1);
				return true;
			}

		});

		// The "id" extra picks the suit that is shown first; from_grid is stored alongside it.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.get("id") != null) {
				displayedIndex = bundle.getInt("id");
				fromGrid = bundle.getBoolean("from_grid");
				flipper.setDisplayedChild(displayedIndex);
			}
		}

	
		
		
	}

	/**
	 * Each suit becomes an ImageView built on the application context and stretched with FIT_XY to
	 * fill the flipper.
	 */
	static void flipper_Image(Bitmap bitmap1) {
		ImageView imageView = new ImageView(appContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap1);
		flipper.addView(imageView);

	}
	

	class Swipe_Listener extends SimpleOnGestureListener {

		/**
		 * A fling counts only when it moves more than 120 px horizontally at more than 200 px/s.
		 * For example, a drag from x=400 to x=200 at -900 px/s moves to the next suit with the
		 * camera1/camera2 animations, the mirror-image drag moves to the previous suit with
		 * camera3/camera4, and anything else returns false. Any exception thrown here also returns
		 * false.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean z = true;
            try {
                if (e1.getX() - e2.getX() <= 120.0f || Math.abs(velocityX) <= 200.0f) {
                    if (e2.getX() - e1.getX() <= 120.0f || Math.abs(velocityX) <= 200.0f) {
                        return false;
                    }
                    Camera_Act.flipper.setInAnimation(AnimationUtils.loadAnimation(Camera_Act.this, R.drawable.camera3));
                    Camera_Act.flipper.setOutAnimation(AnimationUtils.loadAnimation(Camera_Act.this, R.drawable.camera4));
                    Camera_Act.flipper.showPrevious();
                    return z;
                }
                Camera_Act.flipper.setInAnimation(AnimationUtils.loadAnimation(Camera_Act.this, R.drawable.camera1));
                Camera_Act.flipper.setOutAnimation(AnimationUtils.loadAnimation(Camera_Act.this, R.drawable.camera2));
                Camera_Act.flipper.showNext();
                return z;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


	}

	public void bitmap_Morph(int ImageWidth,int height) {
		float nImageWidth=ImageWidth;
		float nImageHeight=height;
		// Fits the image inside a 500x500 box and keeps its aspect ratio. For 4000x3000: ratio
		// 1.333, so ww = 500 and hh = 375. A square image takes the else branch and gives 500x500.
		// ww and hh stay in public fields and are read again when suitBitmap is built.
		float ImageRatio = nImageWidth / nImageHeight;
        final float intendedWidth =500;
		final float intendedHeight =500;
		if (ImageRatio > 1) {
             ww = intendedWidth;
             hh = ww / ImageRatio;
		}
		else {
			hh = intendedHeight;
			ww = hh * ImageRatio;
		}
        // The float sizes are cut down to whole pixels; a 3000x4000 portrait shot has ratio 0.75,
        // so hh = 500, ww = 375, and the targets become 375x500.
        targetWidth = (int) ww;
        targetHeight = (int) hh;
	}

	protected int get_count(int current) {
	

		return 0;
	}


	   /**
	    * Decodes the JPEG at full resolution in ARGB_8888, stores it in the static takenBitmap,
	    * and returns a new bitmap transformed by the matrix. With the plain 90 degree rotation a
	    * 4000x3000 capture comes back as 3000x4000.
	    */
	   public Bitmap get_bitmap(byte[] data, int width, int height) {

			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			
			
			InputStream is=new ByteArrayInputStream(data);	
			BitmapFactory.decodeStream(is,null,options);
			int scale=1;
			Bitmap rotate_Bitmap;
			
		
			if(scale==1){
				
				options.inJustDecodeBounds =false;
				options.inDither=false;
				options.inSampleSize=scale;
				options.inScaled=false;
				options.inPreferredConfig=Bitmap.Config.ARGB_8888;
			
				takenBitmap=BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);
				
				Matrix rotate_mrix=new Matrix();
				
				if(mirror){
					// mirrored around the Y axis, then rotated
					rotate_mrix.preRotate(90);
					rotate_mrix=new Matrix();
					Matrix mx = new Matrix();
					mx.setValues(new float[] {-1, 0,0, 0, 1, 0, 0, 0, 1});
					rotate_mrix.postConcat(mx);
					rotate_mrix.preRotate(270);
					
					}
				else{
					rotate_mrix.postRotate(90);
					
									}
				// The last argument turns on filtering, which smooths the pixels while the matrix
				// is applied.
				rotate_Bitmap=Bitmap.createBitmap(takenBitmap, 0, 0,takenBitmap.getWidth(), takenBitmap.getHeight(),  rotate_mrix, true);
				}else{
				int nextScale=scale*2;
				rotate_Bitmap=takenBitmap;
							}
			
					
			return rotate_Bitmap;
		}

		/**
		 * Sends the bitmap through a lossless PNG at quality 100, then decodes it again in
		 * ARGB_8888 and copies it. This happens only when half its width fits in twidth: a
		 * 440-wide suit with twidth 500 gives 220 <= 500 and is re-decoded. A 1200-wide suit with
		 * twidth 375 gives 600 > 375, and the input object is returned unchanged.
		 */
		public static Bitmap get_bitmap(Bitmap mapBitmap, int twidth, int theight) {
		
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			mapBitmap.compress(CompressFormat.PNG, 100, stream);
			byte[] bytearr=stream.toByteArray();
			InputStream is=new ByteArrayInputStream(bytearr);
			
			BitmapFactory.decodeStream(is,null,options);
			int baseWidth=mapBitmap.getWidth();
			int scale=1;
			
			
			if((baseWidth/2)<=twidth){
					
					options.inJustDecodeBounds =false;
					options.inDither=false;
					options.inSampleSize=scale;
					options.inScaled=false;
					options.inPreferredConfig=Bitmap.Config.ARGB_8888;
					mapBitmap=BitmapFactory.decodeStream(new ByteArrayInputStream(bytearr),null,options);
					int fwidth=mapBitmap.getWidth();
					int fheight=mapBitmap.getHeight();
					Bitmap rotate_Bitmap=Bitmap.createBitmap(mapBitmap, 0, 0,mapBitmap.getWidth(), mapBitmap.getHeight());
					
					mapBitmap=rotate_Bitmap;
				}else{
					int halfWidth=baseWidth/2;
					int nextScale=scale*2;
				    }
				return mapBitmap; 
			}

	/**
	 * Reads the capture's size from a bounds-only decode and uses bitmap_Morph to set the target
	 * size. It then builds takenBitmap and photoBitmap, starts From_Gallery, and decodes the suit
	 * shown in the flipper into suitBitmap.
	 */
	PictureCallback picture_callback = new PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {
			if (data != null) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				InputStream is = new ByteArrayInputStream(data);
				BitmapFactory.decodeStream(is, null, opt);
				int imageHeight = opt.outHeight;
				int imageWidth = opt.outWidth;
				
				bitmap_Morph(imageWidth, imageHeight);
				takenBitmap = get_bitmap(data, targetWidth,targetHeight);
				photoBitmap =Bitmap.createBitmap(takenBitmap, 0, 0,takenBitmap.getWidth(), takenBitmap.getHeight());
			}
			
			Intent intent = new Intent(Camera_Act.this,From_Gallery.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			

			int displayedChild = flipper.getDisplayedChild();

			try {
				displayedIndex = displayedChild;
				// At child index 1, mBitmap2 gets a mutable copy of the new capture; the previous
				// copy is recycled first.
				if (displayedChild == 1  && displayedChild != PICK) {
					if (suitBitmap  != null) {
						suitBitmap = null;
					}
					if (mBitmap2  != null && !mBitmap2.isRecycled()) {
						mBitmap2.recycle();
						mBitmap2 = null;
						System.gc();
					}
				    mBitmap2 = takenBitmap.copy(takenBitmap.getConfig(), true);
				}
				// The suit is first decoded within about 220x220 and then passed to get_bitmap
				// with the size that bitmap_Morph worked out.
				Bitmap map = from_uri(aList.get(displayedIndex), 220, 220);
				photoBitmap = Bitmap.createBitmap(takenBitmap, 0, 0, takenBitmap.getWidth(), takenBitmap.getHeight());
				suitBitmap = get_bitmap(map, (int) ww , (int) hh);
				map.recycle();
				map = null;
				System.gc();
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

		}
	};


	

	ShutterCallback shutter_callback = new ShutterCallback() {

		public void onShutter() {}
	};

	PictureCallback raw_callback = new PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {}
	};

	/**
	 * Serves the static aList to a grid. Each getView decodes its image again at about 220x220,
	 * with no cache, and reuses convertView when one is given.
	 */
	public class Adapter_Flipper extends BaseAdapter {

		private Context context;

	
		public Adapter_Flipper(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return aList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		void add(String path) {
			aList.add(path);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageview;
			if (convertView == null) {
				imageview = new ImageView(this.context);
				imageview.setLayoutParams(new GridView.LayoutParams(220, 220));
				imageview.setScaleType(ScaleType.CENTER_CROP);
				imageview.setPadding(8, 8, 8, 8);

			} else {
				imageview = (ImageView) convertView;
			}

			Bitmap bitmap1 = from_uri(aList.get(position), 220, 220);
			imageview.setImageBitmap(bitmap1);
				return imageview;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The suits go on the flipper in aList's order, so a child's index is its aList index.
		for (String path : aList)
			flipper_Image(from_uri(path, Main.width, Main.height));
	}

	@Override
	protected void onResume() {

		super.onResume();
		
		// A new preview view is built on every resume and inserted at index 0, so it is drawn
		// beneath the container's other children.
		cameraView = new Camera_Class(this, 0, LayoutMode.FitToParent);
		
            RelativeLayout.LayoutParams cameraParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            cameraContainer.addView(cameraView,0,cameraParams);
        
	
		// Restores the suit that was on screen before the pause or the extra that chose it.
		flipper.setDisplayedChild(displayedIndex);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The camera is released and its view removed before the field is cleared, so the next
		// onResume starts from a fresh Camera_Class.
		cameraView.destroy();
		cameraContainer.removeView(cameraView);
		cameraView=null;
		
		
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		canCapture = true;
			// onStart runs after this and adds a child for every path again, so the old children
			// are removed first to avoid doubling them.
			flipper.removeAllViews();

	}

	/**
	 * Uses two passes: the first reads only the image size, the second decodes with a sample size
	 * chosen by sample_size from that size.
	 */
	public  Bitmap from_uri(String path, int targetWidth, int targetHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = sample_size(options, targetWidth, targetHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	
	/**
	 * Scales on the shorter side, so the decoded image still covers the requested box. For a
	 * 1000x800 image and 220x220, width > height gives round(800/220) = round(3.64) = 4.
	 * BitmapFactory rounds this to a power of two, so it decodes at about 250x200. If the bounds
	 * decode fails, the sizes are -1 and the result is 1.
	 */
	public int sample_size(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > requiredHeight || width > requiredWidth) {

			if (width > height) {
				inSampleSize = Math.round((float) height / (float) requiredHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) requiredWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Asks for any image type; the result comes back to onActivityResult with request code PICK.
	 */
	private void from_gallery() {
		Intent photoIntent = new Intent(Intent.ACTION_PICK);
		photoIntent.setType("image/*");
		startActivityForResult(photoIntent, PICK);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results that are cancelled or not OK are ignored, and super is called only for OK
		// results.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case PICK:
					try {
						Uri uri = data.getData();
						// try-with-resources closes both streams. The picked content is copied
						// into tempFile so that from_image can read it from a plain file path.
						try (InputStream inputStream = (getContentResolver().openInputStream(uri));
								FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
							copy_stream(inputStream, fileOutputStream);
						}
						photoBitmap = from_image(tempFile.getPath());
					if (photoBitmap != null) {

							Intent intent = new Intent(Camera_Act.this, From_Gallery.class);
							startActivity(intent);
							 
							showInterstitial();
						} else {
							Toast.makeText(Camera_Act.this, "Somthing wrong", Toast.LENGTH_LONG).show();
						}
						break;
					} catch (Exception e) {
						Toast.makeText(Camera_Act.this, "Somthing wrong", Toast.LENGTH_LONG).show();
						break;
					}
				case TAKE:
					photoBitmap = from_image(tempFile.getPath());
					if (photoBitmap == null) {
						Toast.makeText(Camera_Act.this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}
					break;
				case RAMP:
					final Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getPath());
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1; it does not close either stream, so the caller
	 * owns them.
	 */
	public static void copy_stream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Opens the file twice, because the bounds-only pass consumes the first stream. Files that
	 * cannot be opened or read give null.
	 */
	private Bitmap from_image(String path) {

		Uri uri = get_uri(path);
		try {
			InputStream in = contentResolver.openInputStream(uri);
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();

			int scale = 1;
			if (bounds.outHeight > maxSize || bounds.outWidth > maxSize) {
				// Picks a power-of-two sample size. For 3000x2000, 1024/3000 = 0.341 and
				// log(0.341)/log(0.5) = 1.55, which rounds to 2, so scale is 4 and the result is
				// 750x500. For a 1500-pixel side the exponent rounds to 1 and scale is 2.
				scale = (int) Math.pow(
					2,
					(int) Math.round(
						Math.log(maxSize / (double) Math.max(bounds.outHeight, bounds.outWidth)) / Math.log(0.5)));
			}

			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inSampleSize = scale;
			in = contentResolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
			
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return null;

		
	}

	private Uri get_uri(String path) {
		return Uri.fromFile(new File(path));
	}

	
	
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		canCapture = true;
	}

	
	
	/**
	 * When no ad is loaded yet, it starts a load so that a later call can show one.
	 */
	private void showInterstitial() {
	       if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	            mInterstitialAd.show();
	        } else {
	            loadInterstitial();
	        }
	   }
	    /**
	     * Skips the request while an ad is already loaded.
	     */
	    private void loadInterstitial() {
	           if (!mInterstitialAd.isLoaded()) {
	            AdRequest adRequest = new AdRequest.Builder()
	                .build();
	            mInterstitialAd.loadAd(adRequest);
	        }
	    }
	    /**
	     * Shows a full-screen dialog that an outside touch cannot dismiss. The left button only
	     * closes it; the right button also opens this app's details page in system settings.
	     */
	    private void take_permission() {
			final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.granted_permiss);

			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dialog.setCanceledOnTouchOutside(false);
			Button btnleft = (Button) dialog.findViewById(R.id.btnleft);
			Button btnright = (Button) dialog.findViewById(R.id.btnright);
			btnleft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			btnright.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

					Intent intent = new Intent();

					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					Uri uri = Uri.fromParts("package", getPackageName(), null);
					intent.setData(uri);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();

				}
			});

			dialog.show();
		}
	 /**
	  * Only the first result is checked, whatever the request code. A denial, or an empty result
	  * array from a cancelled request, shows the settings dialog.
	  */
	 @Override
		@SuppressLint("NewApi")
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			} else {
				take_permission();
			}

		}
		/**
		 * Below Android M, permissions are granted at install time, so it returns true. On M and
		 * later a missing permission starts a request with code 1 and returns false straight away,
		 * without waiting for the answer.
		 */
		@SuppressLint("NewApi")
		public boolean is_write() {
			boolean write = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Camera_Act.this, new String[] {
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE
					}, 1);
					write = false;
				}
			}
			return write;
		}
}
