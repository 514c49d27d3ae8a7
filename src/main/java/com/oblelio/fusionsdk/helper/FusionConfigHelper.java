/*
 * Lazy singleton that reads the asset's key=value lines into a map on the first getPlatformTag
 * call and keeps them for the process. getSdkName gives null until that first call.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Reads the asset fssdk_config, plain key=value lines, once.
 */
public class FusionConfigHelper {
	private static final String CONFIG_FILE = "fssdk_config";
	private static FusionConfigHelper instance;
	private HashMap<String, String> config;

	public static synchronized FusionConfigHelper getInstance() {
		if (instance == null) {
			instance = new FusionConfigHelper();
		}
		return instance;
	}

	private void load(Context context) {
		// The map is assigned before reading, so a missing or unreadable asset leaves it empty.
		// Later lookups then return null, and the file is not read again.
		config = new HashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines split at the first '=': "a = b=c" gives key a and value b=c. Lines with no
				// '=' or a leading '=' are skipped, and a repeated key keeps its last value.
				int i = line.indexOf('=');
				if (i > 0) {
					config.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
				}
			}
		} catch (Exception e) {
			JyLog.e("读取" + CONFIG_FILE + "失败", e);
		}
	}

	/** 平台标识，决定渠道适配器；没有配置时为null */
	public String getPlatformTag(Context context) {
		if (config == null) {
			load(context);
		}
		return config.get("platform_tag");
	}

	/** SDK名称，getPlatformTag读取配置之后可用 */
	public String getSdkName() {
		return config == null ? null : config.get("sdk_name");
	}
}
