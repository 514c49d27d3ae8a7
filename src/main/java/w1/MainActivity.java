/*
 * Activity that starts the SDK and mirrors its lifecycle to the channel. onCreate stores itself
 * for GameUtils and runs FunsionSdkUtils.initCreate. Each later callback calls super first and
 * then the FusionSDK method of the same name, which passes straight to the adapter. Those forwards
 * assume that initCreate led FusionSDK.init to create an adapter.
 */
package w1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;

/**
 * The game activity that Game_SplashActivity starts. It starts the SDK and hands each lifecycle
 * call to FusionSDK, which hands it to the channel adapter. The LayaAir engine view is not part of
 * this project.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initCreate, so anything started there, and GameUtils.rebootApp later, already
		// finds the activity.
		GameUtils.gameActivity = this;
		FunsionSdkUtils.initCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FusionSDK.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FusionSDK.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FusionSDK.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FusionSDK.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FusionSDK.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FusionSDK.getInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		FusionSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on for every request code, so results from a channel's own activities
		// reach its adapter.
		FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FusionSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		FusionSDK.getInstance().onRestoreInstanceState(savedInstanceState);
	}
}
