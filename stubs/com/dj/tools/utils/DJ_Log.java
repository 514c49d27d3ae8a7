/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.utils;

import android.util.Log;

public class DJ_Log {
	public static final String TAG = "DJ_SDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
