/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public interface DJ_InitCallback {
	void onSuccess(String msg);

	void onFailed(int code, String msg);
}
