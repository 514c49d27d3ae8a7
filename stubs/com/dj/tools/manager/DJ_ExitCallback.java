/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public interface DJ_ExitCallback {
	/** The channel has no exit dialog: the game shows its own. */
	void onGameExit();

	/** The channel confirmed the exit itself. */
	void onChannelExit();
}
