/*
 * Connects the fusion SDK's BaseAdapter hooks to the DJ_GameProxy channel SDK. onCreate
 * initializes the proxy and registers a user listener. Results from init, login, account
 * switching, logout and exit are passed back through the base class's after* callbacks. The mUser
 * and mIsInGame fields are shared by the login callback, the user listener and submitGameRoleInfo,
 * and mIsInGame decides whether an account switch counts as a new login or as a logout. Payments,
 * role data and activity lifecycle events are forwarded to the proxy.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Log;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKbingxueAdapter extends BaseAdapter
{
	/**
	 * Last user received from a successful login or account switch; set to null on a successful
	 * logout.
	 */
	private DJ_User mUser;
	
	/**
	 * False once login() starts and true once any role info has been submitted; only the
	 * account-switch handler reads it.
	 */
	private boolean mIsInGame = false;
	
	@Override
	public boolean isCheckPermission()
	{
		// Clears the required-permission list before the base class runs its check.
		FusionPermissionManagement2.setMustPermissions(null);
		return super.isCheckPermission();
	}
	
	@Override
	public void onCreate(final Activity activity) {
		super.onCreate(activity);
		
		final DJ_GameProxy gameproxy = DJ_GameProxy.getInstance();
		
		// afterInitSDK is reported from this asynchronous callback rather than from initSDK, which
		// is empty.
		gameproxy.appInit(activity, false,new DJ_InitCallback() {
			
			@Override
			public void onSuccess(String msg)
			{
				DJ_Log.d("11初始化成功");
				onInitSucc(activity);
			}
			
			@Override
			public void onFailed(int code, String msg)
			{
				DJ_Log.d("初始化失败");
				afterInitSDKFailed(code, msg);
			}
		});
		gameproxy.onCreate(null);
		gameproxy.setUserListener(activity, new DJ_UserListener() {
			
			@Override
			public void onSwitchUser(DJ_User user, int status) {
				switch (status) {
				case 0: {
					mUser = user;
					DJ_Log.d("切换账号成功");
					// A switch after role info was submitted is reported only as a logout. Before
					// that, it is treated as a login and the new account's credentials are passed
					// on.
					if(mIsInGame) {
						afterLogoutSDK();
					} else {
						HashMap<String, String> kv = new HashMap<String, String>();
						kv.put("uid", mUser.getUserId());
						kv.put("token", mUser.getToken());
						kv.put("channel_id", mUser.getChannelUserId());
						kv.put("channel_name", mUser.getChannelUserName());
						afterLoginSDK(new ApiLoginAccount(mUser.getUserId(), kv));
						JyLog.i("-------------------uid1 = "+ mUser.getUserId());
					}
					break;
				}
				case 2: {
					DJ_Log.d("切换账号取消");
					// Status 2 is a cancel; every status other than 0 and 2 becomes a failure with
					// code -1.
					afterLoginSDKFailed(2, "切换账号取消");
					break;
				}
				default: {
					DJ_Log.d("切换账号失败");
					afterLoginSDKFailed(-1, "切换账号失败");
					break;
				}
				}
			}
			
			@Override
			public void onLogout(int status, Object data) {
				switch (status) {
				case 0: {
					mUser = null;
					DJ_Log.d("注销成功");
					afterLogoutSDK();
					break;
				}
				// A failed logout only logs, so mUser and mIsInGame stay as they were.
				default: {
					DJ_Log.d("注销失败");
					break;
				}
				}
			}
		});
	}
	
	@Override
	public void initSDK(Activity activity) {
	}
	
	private void onInitSucc(Activity activity) {
		afterInitSDK();
	}
	
	@Override
	public void login(final Activity activity,String platformName) {
		// Reset so that an account switch arriving before role info is submitted is reported as a
		// login.
		mIsInGame = false;
		DJ_GameProxy.getInstance().login(activity, new DJ_LoginCallBack() {
			
			@Override
			public void onLoginSuccess(DJ_User user) {
				mUser=user;
            	HashMap<String, String> kv = new HashMap<String, String>();
				kv.put("uid", mUser.getUserId());
				kv.put("token", mUser.getToken());
				kv.put("channel_id", mUser.getChannelUserId());
				kv.put("channel_name", mUser.getChannelUserName());
				afterLoginSDK(new ApiLoginAccount(mUser.getUserId(), kv));
				JyLog.i("-------------------uid2 = "+ mUser.getUserId());
			}
			
			// Login failures and cancels reach the game through afterLoginSDKFailed.
			public void onLoginFailed(int code, String error) {
				// Code 2 is reported with a fixed cancel message; any other code is passed through
				// with the SDK's own error text.
				switch (code) {
					case 2:
						DJ_Log.d("取消登录");
						afterLoginSDKFailed(2, "取消登录");
						break;
					default:
						DJ_Log.d("登录失败:" + error);
						afterLoginSDKFailed(code, error);
						break;
				}
			}
		});
	}
	
	@Override
	public void logout(Activity activity) {
		DJ_GameProxy.getInstance().logout(activity, "注销");
	}
	
	@Override
	public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs) {
		DJ_PayParams payParams = new DJ_PayParams();
        payParams.setAmount((int)orderInfo.getPayMoneyLong());
        payParams.setProductId(orderInfo.getGoodsId());
        payParams.setProductName(orderInfo.getGoodsName());
        payParams.setBody(orderInfo.getGoodsDesc());
        payParams.setCallBackUrl(orderInfo.getFsNotifyUrl());
        // The fusion bill number fills both the app order id and the extra-info field.
        payParams.setAppOrderId(orderInfo.getFsBillNo());
        payParams.setAppExtInfo(orderInfo.getFsBillNo());
		
		DJ_GameProxy.getInstance().startPay(activity, payParams,new DJ_PayCallBack() {
			@Override
			public void onPayCallback(int code, String msg) {
				// Results are only shown as toasts and are not reported through the base class.
				// Code 0 is success, 2 is cancel, 3 shows nothing, and any other code shows a
				// failure toast.
				switch (code) {
				case 0:
					Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(activity, "支付取消",Toast.LENGTH_LONG).show();
                    break;
				case 3:
					// no message shown for this result
					break;
				default:
                    Toast.makeText(activity, "支付失败",Toast.LENGTH_LONG).show();
					break;
				}
				
			}
		});
	}
	
	@Override
	public void exit(final Activity activity) {
		// There are two exit paths: onGameExit shows a local confirmation dialog, while
		// onChannelExit reports the exit straight away.
		DJ_GameProxy.getInstance().exit(activity, new DJ_ExitCallback() {
			@Override
			public void onGameExit() {
				AlertDialog.Builder b = new AlertDialog.Builder(activity);
				b.setTitle("退出游戏");
				// The confirm-labelled button is set as the negative button, and it is the only
				// one that calls afterExitSDK. The other button just dismisses the dialog.
				b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						afterExitSDK();
					}
				});
				b.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				b.show();
			}

			@Override
			public void onChannelExit() {
				afterExitSDK();
			}
		});
	}
	
	@Override
	public boolean isShowExitDialog() {
		return true;
	}
	
	private void doSetRoleData(GameRoleInfo gameRoleInfo, int type) {
		Map<String, String> roleInfo = new HashMap<String, String>();
		// Numbers are turned into strings by concatenation because the proxy takes a
		// String-to-String map.
		roleInfo.put("TypeId", "" + type);
		roleInfo.put("RoleId", gameRoleInfo.getRoleID());
		roleInfo.put("RoleName", gameRoleInfo.getRoleName());
		roleInfo.put("RoleLevel", "" + gameRoleInfo.getRoleLevel());
		roleInfo.put("ZoneId", "" + gameRoleInfo.getServerID());
		roleInfo.put("ZoneName", gameRoleInfo.getServerName());
		roleInfo.put("Balance", gameRoleInfo.getCoinNum());
		roleInfo.put("Vip", "" + gameRoleInfo.getVipLevel());
		roleInfo.put("PartyId", gameRoleInfo.getFamilyId());
		roleInfo.put("PartyName", gameRoleInfo.getFamilyName());
		roleInfo.put("CreateTime", "" + gameRoleInfo.getCreateRoleTime());
		// Uses the base class's getAppActivity() rather than an activity passed in by the caller.
		DJ_GameProxy.getInstance().setRoleData(getAppActivity(), roleInfo);
	}
	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		int type=-1;
		// Maps the fusion data type to the proxy's type id: 1 to 1, 2 to 2 and 3 to 0. Any other
		// value leaves -1, and then no role data is sent. For example, dataType 3 sends TypeId
		// "0".
		switch(gameRoleInfo.getDataType()) {
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		case 3:
			type = 0;
			break;
		}
		
		if(type>=0) {
			doSetRoleData(gameRoleInfo,type);
		}
		// Set even when the data type was not recognized and nothing was sent.
		mIsInGame = true;
	}
	
	@Override
	public void showFloatView(Activity activity, boolean isInGame) {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		DJ_GameProxy.getInstance().onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		DJ_GameProxy.getInstance().onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DJ_GameProxy.getInstance().onNewIntent(intent);
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		DJ_GameProxy.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy(Activity activity) {
		// In onStop and onDestroy the proxy is notified before the base class; the other lifecycle
		// hooks call the base class first.
		DJ_GameProxy.getInstance().onDestroy(activity);
		super.onDestroy(activity);
	}
	
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		DJ_GameProxy.getInstance().onResume(activity);
	}
	
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		DJ_GameProxy.getInstance().onPause(activity);
	}
	
	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		DJ_GameProxy.getInstance().onStart(activity);
	}
	
	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		DJ_GameProxy.getInstance().onRestart(activity);
	}
	
	@Override
	public void onStop(Activity activity) {
		DJ_GameProxy.getInstance().onStop(activity);
		super.onStop(activity);
	}
}
