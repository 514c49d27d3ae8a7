/*
 * Two int codes for the type argument of FsListener failure callbacks; getErrorDesc maps any other
 * value to the unknown-error text.
 */
package com.oblelio.fusionsdk.define;

/**
 * 错误类型：渠道SDK返回的错误，或融合SDK自身的错误
 */
public class FusionErrType {
	public static final int CHANNEL_SDK = 1;//渠道SDK错误
	public static final int FUSION_SDK = 2;//融合SDK错误

	public static String getErrorDesc(int type) {
		switch (type) {
		case CHANNEL_SDK:
			return "渠道SDK错误";
		case FUSION_SDK:
			return "融合SDK错误";
		default:
			return "未知错误";
		}
	}
}
