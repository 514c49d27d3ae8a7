/*
 * Process-wide front door for the game. init picks the channel adapter class from the channel tag
 * by reflection, and most later calls and every Activity lifecycle event are handed to that one
 * adapter. Results come back when BaseAdapter's after* methods fetch this singleton and call the
 * FsListener that init saved, so init must come first. login stores the platform name before the
 * adapter's login callbacks read it.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合SDK入口：把游戏的调用交给渠道适配器，适配器的结果由BaseAdapter交给游戏的FsListener
 */
public class FusionSDK {
	/**
	 * String.format fills this with the channel tag: tag X gives
	 * com.oblelio.fusionsdk.adapter.SDKXAdapter, and a null tag gives SDKnullAdapter.
	 */
	private static final String ADAPTER_CLASS = "com.oblelio.fusionsdk.adapter.SDK%sAdapter";
	private static final int PERMISSION_REQUEST_CODE = 1001;
	private static FusionSDK instance;

	private FsListener listener;
	private BaseAdapter adapter;
	private String platformName;

	public static synchronized FusionSDK getInstance() {
		if (instance == null) {
			instance = new FusionSDK();
		}
		return instance;
	}

	public void init(Activity activity, FsInitParams initParams, FsListener listener) {
		this.listener = listener;
		try {
			// Any failure here ends in the catch, which clears the adapter and reports FUSION_SDK
			// with code -1. That covers a missing class, a class that is not a BaseAdapter, or no
			// usable no-arg constructor.
			adapter = (BaseAdapter) Class.forName(String.format(ADAPTER_CLASS, initParams.channel_tag))
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			adapter = null;
			JyLog.e("未找到渠道适配器:" + initParams.channel_tag, e);
			listener.onInitFailed(FusionErrType.FUSION_SDK, -1, "未找到渠道适配器:" + initParams.channel_tag);
			return;
		}
		// The request runs only when the must-permission list is non-empty. It is asynchronous, so
		// the adapter setup below does not wait for the user's answer.
		if (adapter.isCheckPermission()) {
			activity.requestPermissions(FusionPermissionManagement2.getMustPermissions(), PERMISSION_REQUEST_CODE);
		}
		// onCreate records the activity before initSDK runs, so the adapter's init can use
		// getAppActivity. The adapter then reports the outcome through afterInitSDK or
		// afterInitSDKFailed.
		adapter.onCreate(activity);
		adapter.initSDK(activity);
	}

	public FsListener getListener() {
		return listener;
	}

	public String getPlatformName() {
		return platformName;
	}

	public boolean isSdkInitSucc() {
		return adapter != null && adapter.isInitSucc();
	}

	public void login(Activity activity, String platformName) {
		// Stored before the adapter logs in, because afterLoginSDK and afterLoginSDKFailed read it
		// back through getPlatformName.
		this.platformName = platformName;
		adapter.login(activity, platformName);
	}

	public void logout(Activity activity) {
		adapter.logout(activity);
	}

	public void pay(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
		// Rounding matters here: 6.5 gives 650, and 0.29 times 100 in double arithmetic is
		// 28.999999999999996, which rounds to 29 instead of truncating to 28.
		FsOrderInfo orderInfo = new FsOrderInfo(payParams.getFsBillNo(), payParams.getGoodsId(),
				payParams.getGoodsName(), payParams.getGoodsDesc(), payParams.getCpNotifyUrl(),
				Math.round(payParams.getPayMoney() * 100));//元转分
		// If jsPayArgs does not parse as a JSON object, the error is only logged, the adapter's
		// pay is never called and the listener is not told.
		try {
			adapter.pay(activity, orderInfo, roleInfo, new JSONObject(payParams.getJsPayArgs()));
		} catch (JSONException e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		adapter.submitGameRoleInfo(activity, roleInfo);
	}

	public void showFloatView(Activity activity, boolean isShow) {
		adapter.showFloatView(activity, isShow);
	}

	public void showUserCenter(Activity activity, boolean isShow) {
		adapter.showUserCenter(activity, isShow);
	}

	public boolean isShowExitDialog() {
		return adapter.isShowExitDialog();
	}

	public void exit(Activity activity) {
		adapter.exit(activity);
	}

	/** 当前渠道适配器自己是否实现了该方法 */
	public boolean isSupportMethod(String methodName) {
		if (adapter == null) {
			return false;
		}
		// getDeclaredMethods lists only methods written on the adapter class itself. A method
		// inherited unchanged from BaseAdapter, such as the default showUserCenter, therefore
		// counts as unsupported.
		for (Method method : adapter.getClass().getDeclaredMethods()) {
			if (method.getName().equals(methodName) && Modifier.isPublic(method.getModifiers())) {
				return true;
			}
		}
		return false;
	}

	/** 实名认证结果：当前渠道的登录不带实名信息 */
	public boolean getIsCardVerify() {
		return false;
	}

	public int getCardVerifyAge() {
		return 0;
	}

	/**
	 * This and the other lifecycle forwards call the adapter directly, so init must have created
	 * one first.
	 */
	public void onStart(Activity activity) {
		adapter.onStart(activity);
	}

	public void onRestart(Activity activity) {
		adapter.onRestart(activity);
	}

	public void onResume(Activity activity) {
		adapter.onResume(activity);
	}

	public void onPause(Activity activity) {
		adapter.onPause(activity);
	}

	public void onStop(Activity activity) {
		adapter.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		adapter.onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		adapter.onNewIntent(intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		adapter.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
		adapter.onSaveInstanceState(outState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		adapter.onRestoreInstanceState(savedInstanceState);
	}
}
