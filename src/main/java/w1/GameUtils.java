package w1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.InputStream;

public class GameUtils {
	/** The game activity, set by MainActivity.onCreate; rebootApp starts the app again from it. */
	public static Activity gameActivity = null;

	public static boolean isAssetsFileExists(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			in.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Starts the app's launch activity as a new task that clears the old one, then ends this
	 * process.
	 */
	public static void rebootApp() {
		Intent intent = gameActivity.getPackageManager().getLaunchIntentForPackage(gameActivity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		gameActivity.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
