/*
 * Lazy singleton holding the last login's key-values. afterLoginSDK swaps in the channel's map
 * itself, and getFsLoginExts hands out that same map, so edits made by one caller are seen by
 * every later reader.
 */
package com.oblelio.fusionsdk.helper;

import java.util.HashMap;

/**
 * Keeps the extras of the last login (the login account's key-values).
 */
public class FsLocalSaveHelper {
	private static FsLocalSaveHelper instance;
	/**
	 * Empty until the first login, so lookups before then return null.
	 */
	private HashMap<String, String> fsLoginExts = new HashMap<String, String>();

	public static synchronized FsLocalSaveHelper getInstance() {
		if (instance == null) {
			instance = new FsLocalSaveHelper();
		}
		return instance;
	}

	public HashMap<String, String> getFsLoginExts() {
		return fsLoginExts;
	}

	public void setFsLoginExts(HashMap<String, String> exts) {
		fsLoginExts = exts;
	}
}
