/*
 * Lazy singleton whose getDeviceId reads the ANDROID_ID secure setting through the given context's
 * content resolver. It keeps no state, so each call reads the setting again.
 */
package com.oblelio.fusionsdk.util.deviceutil;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
	private static DeviceIdUtil instance;

	public static synchronized DeviceIdUtil getInstance() {
		if (instance == null) {
			instance = new DeviceIdUtil();
		}
		return instance;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
