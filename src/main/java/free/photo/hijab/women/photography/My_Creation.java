/*
 * Lists the files in the folder given by Set_as_Wall_Act2.creation_folder once, in onCreate, and
 * keeps their paths in aList. The inner adapter reads that list by position and decodes each file
 * at reduced size into a cell inflated from the suit item layout. The list is filled before the
 * adapter is set and is not read again. A creation saved while this screen is open therefore shows
 * only when the screen is made anew.
 */
package free.photo.hijab.women.photography;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the creations that Set_as_Wall_Act2 saved as a grid of thumbnails.
 */
public class My_Creation extends Activity {

	/**
	 * Absolute paths in the order listFiles returned them; a grid position is an index into this
	 * list.
	 */
	private ArrayList<String> aList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.my_creation);

		// Nothing has been saved while the folder does not exist yet
		File[] files = Set_as_Wall_Act2.creation_folder(this).listFiles();
		if (files != null) {
			for (File file : files) {
				aList.add(file.getAbsolutePath());
			}
		}

		GridView gridView = findViewById(R.id.creationgridview);
		gridView.setAdapter(new Adapter_GridView(this));
	}

	public class Adapter_GridView extends BaseAdapter {

		private Context context;

		public Adapter_GridView(Context context) {
			this.context = context;
		}

		public int getCount() {
			// The count follows the list, so a missing or empty folder gives a grid with no cells.
			return aList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.suit_item, parent, false);
			ImageView imageView = itemView.findViewById(R.id.suitImageview);
			// A creation is as large as the screen: a quarter of each side makes the thumbnail.
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The decoder keeps every fourth pixel each way, so a 1080x1920 file decodes to
			// 270x480, a sixteenth of the memory.
			o.inSampleSize = 4;
			// BitmapFactory returns null for a file it cannot decode, which leaves that cell
			// without an image.
			imageView.setImageBitmap(BitmapFactory.decodeFile(aList.get(pos), o));
			return itemView;
		}
	}
}
