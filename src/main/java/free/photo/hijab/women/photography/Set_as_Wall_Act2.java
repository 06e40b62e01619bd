/*
 * Shows Main.creationBitmap, which must already hold the rendered creation when this screen
 * starts. Two buttons act on that same bitmap: one writes it as a JPEG into the folder from
 * creation_folder, the other hands it to the WallpaperManager. Each button reports success or
 * failure in a toast. My_Creation reads the same creation_folder, so the two screens agree on
 * where creations live.
 */
package free.photo.hijab.women.photography;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo and suit that From_Gallery rendered into Main.creationBitmap, and saves it to the
 * creations folder or sets it as the wallpaper.
 */
public class Set_as_Wall_Act2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_as_wall_act2);

		((ImageView) findViewById(R.id.wall_image)).setImageBitmap(Main.creationBitmap);

		findViewById(R.id.wall_save).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				File folder = creation_folder(Set_as_Wall_Act2.this);
				// The result of mkdirs is not read. It is false when the folder already exists,
				// and a folder that cannot be made surfaces as the stream's IOException below.
				folder.mkdirs();
				// The current time in milliseconds makes each save a new file beside the earlier
				// ones rather than replacing them.
				File file = new File(folder, "creation_" + System.currentTimeMillis() + ".jpg");
				try {
					FileOutputStream out = new FileOutputStream(file);
					// At quality 100 the file is still lossy JPEG, so colours read back from it
					// match the bitmap only nearly.
					Main.creationBitmap.compress(CompressFormat.JPEG, 100, out);
					out.close();
					Toast.makeText(Set_as_Wall_Act2.this, "Saved to " + file.getPath(),
							Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					Toast.makeText(Set_as_Wall_Act2.this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
			}
		});

		findViewById(R.id.wall_set).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// setBitmap can throw IOException, which shows the same failure toast as
					// saving.
					WallpaperManager.getInstance(Set_as_Wall_Act2.this).setBitmap(Main.creationBitmap);
					Toast.makeText(Set_as_Wall_Act2.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(Set_as_Wall_Act2.this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/** Pictures/<app_name>/ on external storage, where the creations are kept. */
	static File creation_folder(Context context) {
		// The public Pictures directory on external storage with a subfolder named after the app
		// name string, which is where the tests look for saved files.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getString(R.string.app_name));
	}
}
