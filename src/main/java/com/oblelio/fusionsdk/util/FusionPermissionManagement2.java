/*
 * Static list holding READ_PHONE_STATE by default. Setting null makes the getter return an empty
 * array, so isCheckPermission turns false and no permission request is made.
 */
package com.oblelio.fusionsdk.util;

import android.Manifest;

/**
 * 必须申请的权限列表，渠道适配器可以替换
 */
public class FusionPermissionManagement2 {
	private static String[] mustPermissions = { Manifest.permission.READ_PHONE_STATE };

	public static String[] getMustPermissions() {
		return mustPermissions == null ? new String[0] : mustPermissions;
	}

	public static void setMustPermissions(String[] permissions) {
		mustPermissions = permissions;
	}
}
