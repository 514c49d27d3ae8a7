/*
 * Callbacks the game implements. FusionSDK.init and BaseAdapter's after* methods call them, and
 * each type argument is a FusionErrType code. The login callbacks also carry the platform name
 * that was passed to FusionSDK.login.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * The game's listener for the Fusion SDK's results, given to FusionSDK.init.
 */
public interface FsListener {
	void onInitSuccess();

	void onInitFailed(int type, int errCode, String errMsg);

	void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo);

	void onLoginFailed(String platformName, int type, int errCode, String errMsg);

	void onLogoutSuccess();

	void onLogoutFailed(int type, int errCode, String errMsg);

	void onPaySuccess();

	void onPayFailed(int type, int errCode, String errMsg);

	void onExitSuccess();

	void onExtendResult(int type, String msg);

	void onExtendResult(String name, String value);
}
