/*
 * Init settings; FusionSDK.init reads channel_tag to build the adapter class name.
 */
package com.oblelio.fusionsdk.entity;

public class FsInitParams {
	public String channel_tag;//渠道标识，决定使用的渠道适配器
	public boolean isbugly;
	public String bugly_id;
	public boolean isSendActivation;
	public boolean isCheckPrivacy;
	public boolean isCheckPhoneStatePermission;
}
