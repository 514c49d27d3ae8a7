/*
 * Robolectric tests of the launch path and of the lifecycle forwarding. splashStarts resolves the
 * package's launcher intent, runs the splash until its delay has passed, and returns the intent
 * the splash started. The first two tests then check which activity that intent names:
 * w1.MainActivity by default, or the one given in meta-data. The last test drives MainActivity
 * through every lifecycle callback. It then checks that each callback name appears in the log
 * under DJ_Log.TAG.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dj.tools.manager.DJ_SplashActivity;
import com.dj.tools.utils.DJ_Log;
import com.oblelio.fusionsdk.adapter.Game_SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The launch from the splash screen, and the lifecycle calls that reach the channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Callers get back the splash's outgoing intent, after the launcher component and the NEW_TASK
	 * flag have been checked.
	 */
	private static Intent splashStarts() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Game_SplashActivity.class.getName(), launch.getComponent().getClassName());
		Game_SplashActivity splash = Robolectric.buildActivity(Game_SplashActivity.class, launch).setup().get();
		// Checking before idling proves the splash waits instead of finishing at once.
		assertFalse(splash.isFinishing());
		// Advances the main looper by exactly SPLASH_TIME milliseconds, so delayed work posted for
		// that time runs.
		shadowOf(Looper.getMainLooper()).idleFor(DJ_SplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		// If the splash started nothing this is null, and the flag check below throws
		// NullPointerException.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return started;
	}

	@Test
	public void launcherSplashStartsGameActivityWhichStartsSdk() throws Exception {
		Intent started = splashStarts();
		assertEquals("w1.MainActivity", started.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, started).setup();
		assertTrue(FunsionSdkUtils.isSdkInitSucc());
	}

	@Test
	public void metaDataNamesTheGameActivity() {
		Application app = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		metaData.putString("FS_GAME_ACTIVITY_NAME", "w1.OtherActivity");
		// The meta-data must be set before splashStarts, because the splash reads the target name
		// when it runs.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("w1.OtherActivity", splashStarts().getComponent().getClassName());
	}

	@Test
	public void lifecycleReachesChannelSdk() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Bundle state = new Bundle();
		// This order makes each of start, restart, resume, pause, stop, save and restore happen at
		// least once.
		controller.newIntent(new Intent()).pause().saveInstanceState(state).stop().restart()
				.restoreInstanceState(state).resume();
		// Called directly because no result was requested; 0 is RESULT_CANCELED and the data is
		// null.
		controller.get().onActivityResult(1, 0, null);
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DJ_Log.TAG)) {
			calls.add(item.msg);
		}
		for (String call : new String[] { "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
				"onNewIntent", "onActivityResult", "onSaveInstanceState", "onRestoreInstanceState" }) {
			// contains ignores order and duplicates, so the second onPause and onStop do no harm;
			// the call name labels a failure.
			assertTrue(call, calls.contains(call));
		}
	}
}
