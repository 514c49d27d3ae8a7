/*
 * Fixed pair given to FsListener.onLoginSuccess. BaseAdapter.afterLoginSDK fills it with the
 * channel uid and the token key-value, which may be null.
 */
package com.oblelio.fusionsdk.entity;

public class LoginUserInfo {
	private String loginAccount;
	private String token;

	public LoginUserInfo(String loginAccount, String token) {
		this.loginAccount = loginAccount;
		this.token = token;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getToken() {
		return token;
	}
}
