/*
 * Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md.
 * It stands for the channel's services: init and login always succeed with a guest account, pay
 * always answers unpaid (cancel), and this channel has no exit dialog of its own. What it was last
 * handed is kept in public fields, so that a test can read it or answer a kept callback itself.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dj.tools.utils.DJ_Log;

import java.util.Map;
import java.util.UUID;

public class DJ_GameProxy {
	private static DJ_GameProxy instance;

	private final String guestUserId = "guest_" + UUID.randomUUID().toString().substring(0, 8);

	public DJ_InitCallback initCallback;
	public DJ_UserListener userListener;
	public DJ_LoginCallBack loginCallBack;
	public DJ_PayParams payParams;
	public DJ_PayCallBack payCallBack;
	public DJ_ExitCallback exitCallback;
	public Map<String, String> roleData;

	public static synchronized DJ_GameProxy getInstance() {
		if (instance == null) {
			instance = new DJ_GameProxy();
		}
		return instance;
	}

	public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback callback) {
		DJ_Log.d("appInit");
		initCallback = callback;
		callback.onSuccess("init success");
	}

	public void setUserListener(Activity activity, DJ_UserListener listener) {
		userListener = listener;
	}

	public void login(Activity activity, DJ_LoginCallBack callback) {
		DJ_Log.d("login");
		loginCallBack = callback;
		callback.onLoginSuccess(new DJ_User(guestUserId, UUID.randomUUID().toString(), guestUserId, "bingxue"));
	}

	public void logout(Activity activity, String msg) {
		DJ_Log.d("logout");
		userListener.onLogout(0, msg);
	}

	public void startPay(Activity activity, DJ_PayParams params, DJ_PayCallBack callback) {
		DJ_Log.d("startPay amount=" + params.getAmount());
		payParams = params;
		payCallBack = callback;
		callback.onPayCallback(2, "cancel");
	}

	public void exit(Activity activity, DJ_ExitCallback callback) {
		DJ_Log.d("exit");
		exitCallback = callback;
		callback.onGameExit();
	}

	public void setRoleData(Activity activity, Map<String, String> data) {
		DJ_Log.d("setRoleData " + data);
		roleData = data;
	}

	public void onCreate(Activity activity) {
		DJ_Log.d("onCreate");
	}

	public void onStart(Activity activity) {
		DJ_Log.d("onStart");
	}

	public void onRestart(Activity activity) {
		DJ_Log.d("onRestart");
	}

	public void onResume(Activity activity) {
		DJ_Log.d("onResume");
	}

	public void onPause(Activity activity) {
		DJ_Log.d("onPause");
	}

	public void onStop(Activity activity) {
		DJ_Log.d("onStop");
	}

	public void onDestroy(Activity activity) {
		DJ_Log.d("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		DJ_Log.d("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		DJ_Log.d("onActivityResult");
	}

	public void onSaveInstanceState(Bundle outState) {
		DJ_Log.d("onSaveInstanceState");
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		DJ_Log.d("onRestoreInstanceState");
	}
}
