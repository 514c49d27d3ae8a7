/*
 * Stand-in for the LayaAir engine's Java-to-JS bridge: the engine that would run the game's JS
 * callback is not rebuilt. It logs what JS would receive, as "Class.method json". See README.md.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static final String TAG = "ExportJavaFunction";

	public static void CallBackToJS(Class<?> cls, String method, String json) {
		Log.i(TAG, cls.getSimpleName() + "." + method + " " + json);
	}
}
