package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * The account that a channel's login gives: its uid and key-values (token, channel id, ...).
 */
public class ApiLoginAccount {
	private String uid;
	private HashMap<String, String> kv;

	public ApiLoginAccount(String uid, HashMap<String, String> kv) {
		this.uid = uid;
		this.kv = kv;
	}

	public String getUid() {
		return uid;
	}

	public HashMap<String, String> getKv() {
		return kv;
	}
}
