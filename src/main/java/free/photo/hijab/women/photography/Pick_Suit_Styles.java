/*
 * Shows each file in the app-named external folder, where Main copies the bundled suits, as a
 * thumbnail grid. A tap opens Camera_Act with the tapped position as "id" and from_grid set, then
 * finishes this screen. getView decodes each thumbnail from disk through from_URI, which
 * subsamples it with sample_size. A banner ad loads only when Main reports an active network.
 */
package free.photo.hijab.women.photography;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Pick_Suit_Styles extends Activity {

	/**
	 * Shared with the adapter, these fields hold only the row built by the latest getView call.
	 */
	private Bitmap selectedBitmap;
	private View itemView;

	/**
	 * Holds file paths in listFiles order. A grid position indexes this list, and the same index
	 * is sent to Camera_Act as "id".
	 */
	private ArrayList<String> aList = new ArrayList<String>();

	private Adapter_GridView adapterGrid;
	private GridView gridView;
	private ImageView imageView;

	private Boolean flag = false;

	
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pick_suit_style);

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

		gridView = (GridView) findViewById(R.id.suitgridview);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				Intent i = new Intent(getApplicationContext(), Camera_Act.class);
				i.putExtra("id", position);
				i.putExtra("from_grid", true);
				startActivity(i);
				// finish removes this screen, so Back from Camera_Act does not return to the grid.
				finish();
			}
		});

		adapterGrid = new Adapter_GridView(Pick_Suit_Styles.this);
		gridView.setAdapter(adapterGrid);

		String s1 = Environment.getExternalStorageDirectory().getAbsolutePath();

		String s2 = s1 + "/" + getResources().getString(R.string.app_name)
				+ "/";
		File f1 = new File(s2);
		File[] files = f1.listFiles();

		// The folder may not exist yet when nothing has been saved
		if (files != null) {
			for (File file : files) {

				adapterGrid.add(file.getAbsolutePath());
				
			}
		}

	}

	public Bitmap from_URI(String path, int Width, int Height) {
		Bitmap bitmap = null;
		BitmapFactory.Options o = new BitmapFactory.Options();

		// The first pass only fills outWidth and outHeight without allocating pixels. The second
		// pass decodes with the chosen sample size.
		o.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, o);

		o.inSampleSize = sample_size(o, Width, Height);
		o.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, o);
		return bitmap;

	}

	public int sample_size(BitmapFactory.Options o, int Width,
			int Height) {
		// w holds the image height and h holds its width.
		int w = o.outHeight, h = o.outWidth, size = 1;

		if (w > Height || h > Width) {

			// The divisor comes from the shorter side, so that side stays near the target. For a
			// 1000 by 500 image and a 100 by 100 target, h=1000 exceeds w=500, so size is
			// round(500/100) = 5. BitmapFactory rounds that down to 4, which gives 250 by 125. A
			// result of 0, as for 140 by 40, acts as 1.
			if (h > w) {

				size = Math.round((float) w / (float) Height);

			} else {
				size = Math.round((float) h / (float) Width);
			}
		}
		return size;
	}

	public class Adapter_GridView extends BaseAdapter {

		private Context context;

		public Adapter_GridView(Context context) {
			this.context = context;
		}

		void add(String path) {
			aList.add(path);
			}

		public int getCount() {
			
			return aList.size();
			}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressLint("ViewHolder")
		public View getView(int pos, View convertView, ViewGroup arg2) {

			LayoutInflater li = LayoutInflater.from(context);
			// A new row is inflated on every call and convertView is never reused, so scrolling
			// decodes the file again.
			itemView = li.inflate(R.layout.suit_item, arg2, false);

			imageView = (ImageView) itemView.findViewById(R.id.suitImageview);
			imageView.getLayoutParams().width = Main.width / 2;
			imageView.getLayoutParams().height = Main.height / 3;

			// Decoding targets 100 by 100, whatever size the cell was given above.
			selectedBitmap = from_URI(aList.get(pos), 100, 100);

			imageView.setImageBitmap(selectedBitmap);

			return itemView;
		}
	}
	@Override
	public void onPause() {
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
	}
