/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public interface DJ_LoginCallBack {
	void onLoginSuccess(DJ_User user);

	void onLoginFailed(int code, String error);
}
