/* Stand-in for the bingxue channel SDK (com.dj.tools): not the channel's code. See README.md. */
package com.dj.tools.manager;

public class DJ_User {
	private final String userId;
	private final String token;
	private final String channelUserId;
	private final String channelUserName;

	public DJ_User(String userId, String token, String channelUserId, String channelUserName) {
		this.userId = userId;
		this.token = token;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}
}
