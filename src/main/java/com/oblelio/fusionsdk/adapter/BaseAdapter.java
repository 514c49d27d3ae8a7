/*
 * Common base for channel adapters. A subclass supplies the abstract channel actions, and when the
 * channel answers it calls the protected after* methods. Those methods record state and forward
 * the result to the FsListener held by the FusionSDK singleton. The optional actions and the
 * lifecycle hooks do nothing unless overridden.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;

import org.json.JSONObject;

/**
 * 渠道适配器基类，类名为SDK+渠道标识+Adapter，由FusionSDK.init创建。
 * 渠道的结果通过after*方法交给游戏的FsListener。
 */
public abstract class BaseAdapter {
	private Activity appActivity;
	/**
	 * Set only by afterInitSDK and never cleared, so once init has succeeded it stays true for
	 * this adapter.
	 */
	private boolean initSucc = false;

	public abstract void initSDK(Activity activity);

	public abstract void login(Activity activity, String platformName);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);

	public abstract void exit(Activity activity);

	public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

	public abstract void showFloatView(Activity activity, boolean isShow);

	/**
	 * True while the must-permission list is non-empty. FusionSDK.init asks after building the
	 * adapter, so a list replaced before that point decides whether permissions are requested.
	 */
	public boolean isCheckPermission() {
		return FusionPermissionManagement2.getMustPermissions().length > 0;
	}

	/**
	 * getAppActivity stays null if an override skips this assignment.
	 */
	public void onCreate(Activity activity) {
		appActivity = activity;
	}

	public Activity getAppActivity() {
		return appActivity;
	}

	public boolean isInitSucc() {
		return initSucc;
	}

	public boolean isShowExitDialog() {
		return false;
	}

	public void showUserCenter(Activity activity, boolean isShow) {
	}

	protected void afterInitSDK() {
		// The flag is set before the listener runs, so a listener that checks isSdkInitSucc inside
		// onInitSuccess already sees true.
		initSucc = true;
		FusionSDK.getInstance().getListener().onInitSuccess();
	}

	protected void afterInitSDKFailed(int code, String msg) {
		FusionSDK.getInstance().getListener().onInitFailed(FusionErrType.CHANNEL_SDK, code, msg);
	}

	protected void afterLoginSDK(ApiLoginAccount account) {
		// The key-values are stored before onLoginSuccess, so the game can read the extras right
		// away. The token handed on is the value under the key token, or null if the channel gave
		// none.
		FsLocalSaveHelper.getInstance().setFsLoginExts(account.getKv());
		FusionSDK.getInstance().getListener().onLoginSuccess(FusionSDK.getInstance().getPlatformName(),
				new LoginUserInfo(account.getUid(), account.getKv().get("token")));
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		FusionSDK.getInstance().getListener().onLoginFailed(FusionSDK.getInstance().getPlatformName(),
				FusionErrType.CHANNEL_SDK, code, msg);
	}

	protected void afterLogoutSDK() {
		FusionSDK.getInstance().getListener().onLogoutSuccess();
	}

	protected void afterExitSDK() {
		FusionSDK.getInstance().getListener().onExitSuccess();
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
}
