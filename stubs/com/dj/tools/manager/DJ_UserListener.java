/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public interface DJ_UserListener {
	/** status 0: switched, 2: cancelled, other: failed */
	void onSwitchUser(DJ_User user, int status);

	/** status 0: logged out, other: failed */
	void onLogout(int status, Object data);
}
