/*
 * Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md.
 * Shows a plain solid colour in place of the channel's splash art, then calls onSplashStop.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dj.tools.utils.DJ_Log;

public abstract class DJ_SplashActivity extends Activity {
	public static final long SPLASH_TIME = 2000;

	public abstract boolean getIsLandscape();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getIsLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		View splash = new View(this);
		splash.setBackgroundColor(Color.rgb(30, 90, 160));
		setContentView(splash);
		DJ_Log.d("splash show");
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				DJ_Log.d("splash stop");
				onSplashStop();
			}
		}, SPLASH_TIME);
	}
}
