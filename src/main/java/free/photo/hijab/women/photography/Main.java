/*
 * Copies the suit images bundled in the assets folder "suits" into a folder named after the app on
 * external storage when the app process starts. It also holds static values that the screens
 * share, such as creationBitmap, which the gallery screen fills before it opens Set_as_Wall_Act2.
 * isNetworkConnected lets screens skip the banner ad when no network is active.
 */
package free.photo.hijab.women.photography;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds static values shared across activities. creationBitmap carries the captured layout between
 * screens.
 */
public class Main extends Application {

	public static String ai = "";
	public static String ai1 = "market://details?id=";
	public static String ai2 = "market://details?id=";
	public static String s1 = "http://ads.example/network/api/getNetWork.php?Account_Id=11&Account_Type=ticktostart";
	public static String e1 = "http://ads.example/network/api/getNetWork.php?Account_Id=11&Account_Type=exit";

	public static boolean isteb = false;
	public static Bitmap bitsp1 = null, creationBitmap = null,bitsp3 = null;

	public static int aint = 1;
	/**
	 * Default screen size. Pick_Suit_Styles makes each grid cell half the width and a third of the
	 * height, which is 240 by 266 with these values.
	 */
	public static int width = 480, height = 800;
	public static String moreApps="market://search?q=pub:Sample+Publisher";

	@Override
	public void onCreate() {
		super.onCreate();
		// On first start the suits that ship in the assets are put where the screens read them.
		File suits = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		// The copy runs only when the folder is missing and mkdirs creates it. Once the folder
		// exists, even after a copy that failed partway, later starts do not copy again.
		if (!suits.exists() && suits.mkdirs()) {
			try {
				for (String name : getAssets().list("suits")) {
					InputStream in = getAssets().open("suits/" + name);
					FileOutputStream out = new FileOutputStream(new File(suits, name));
					Camera_Act.copy_stream(in, out);
					out.close();
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when any active network exists, without checking its connection state.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}


}
