/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public interface DJ_PayCallBack {
	/** code 0: paid, 2: cancelled, 3: pending, other: failed */
	void onPayCallback(int code, String msg);
}
