/*
 * Bridges the game's script layer to the FusionSDK singleton through public static methods that
 * take JSON strings, parse them and forward the values to the SDK. Results come back
 * asynchronously through FusionSdkListener, and both classes send replies to the script with
 * ExportJavaFunction.CallBackToJS. Calls such as login, logout, pay and role submission return
 * early unless the fssdk_config asset exists. initCreate must run first, because it stores the
 * Activity and builds the main-looper Handler that later calls read from static fields. Shared
 * static state is the cached config check, isInTheGame and the pending adId, and reward-video
 * playback is simulated with toasts and a five-second background wait.
 */
package w1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.deviceutil.DeviceIdUtil;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oblelio SDK工具类
 *
 */
public class FunsionSdkUtils {
	/**
	 * Set only by initCreate; SDK calls, dialogs and toasts read it, so calling anything before
	 * initCreate leaves it null.
	 */
	private static Activity _activity = null;
	private static Handler mHandler = null;
	/**
	 * Tri-state cache: null means the asset has not been checked yet; the first isUseFusionSdk
	 * call fills it and nothing resets it.
	 */
	private static Boolean isUseFusionSdk = null;//是否使用Fusion安装的sdk
	/**
	 * login sets this to false and submitGameRoleInfo sets it to true;
	 * FusionSdkListener.onLogoutSuccess reads it to choose between restarting the app and showing
	 * login again.
	 */
	public static boolean isInTheGame = false;//是否在游戏中
	/**
	 * Ad id of the pending reward video: showRewardVideo stores it, and rewardVideoCallBack sends
	 * it to the script and then resets it to "0".
	 */
	public static String adId = "0";//广告ID
	
	/*
	 * 方法名：getVersion
	 * 功能：获取Jooyuu SDK版本号
	 * 参数：无
	 * 返回值：SDK版本号
	 */
	public static String getVersion(){
		// Fixed string returned as is, not read from the SDK library.
		return "1.2.0";
	}
	
	/*
	 * 方法名：initCreate
	 * 功能：初始化SDK
	 * 参数：appActivity 游戏Activity
	 * 返回值：无
	 */
	public static void initCreate(Activity appActivity) {
		// Must be stored before initSDK, since both the config check and FusionSDK.init read
		// _activity.
		_activity = appActivity;
		initSDK();
		
		// Handler on the main looper; showFloatView posts to it, so initCreate must have run
		// before that call.
		mHandler = new Handler(_activity.getMainLooper());
		
		if(!isUseFusionSdk()){
		}
	}	
	
	/**
	 * Checks once whether the fssdk_config asset is present and caches the answer; the first call
	 * needs _activity to be set already.
	 */
	public static boolean isUseFusionSdk(){
		if(isUseFusionSdk == null){
			isUseFusionSdk = GameUtils.isAssetsFileExists(_activity, "fssdk_config");
			if(!isUseFusionSdk){
				JyLog.e("未找到fssdk_config");
			}
		}
		
		return isUseFusionSdk.booleanValue();
	}
	
	/*
	 * 方法名：isSdkInitSucc
	 * 功能：获取SDK是否初始化成功
	 * 参数：无
	 * 返回值：（bool）返回值为true，表明SDK已初始化成功。返回值为false，初始化未成功，请在回调方法onInitFailed中获取错误信息
	 */
	public static boolean isSdkInitSucc(){
		// Delegates directly to the SDK, without the config check used by the other calls.
		return FusionSDK.getInstance().isSdkInitSucc();
	}
	
	public static void initSDK() {
		try {
			if(isUseFusionSdk()==false){
				return;
			}
			final FsInitParams initParams = new FsInitParams();
			
			//未指定渠道时使用配置中的平台标识
			initParams.channel_tag = "";
			// channel_tag was emptied just above, so this branch always runs: the tag comes from
			// the config's platform tag, or "default" when that lookup returns null.
			if(initParams.channel_tag == null || "".equals(initParams.channel_tag)){
				String platformTag = FusionConfigHelper.getInstance().getPlatformTag(_activity);
				if(platformTag == null){
					platformTag = "default";
				}
				initParams.channel_tag = platformTag;
			}
			initParams.isbugly = false;//是否开启Bugly
			initParams.bugly_id = "YOUR_BUGLY_ID";//Bugly跟踪ID
			initParams.isSendActivation = false;//是否立即发送设备激活信息
			initParams.isCheckPrivacy = false;//是否进行隐私检查
			initParams.isCheckPhoneStatePermission = false;//是否主动检测“手机状态”权限
			
			// The init result arrives later on FusionSdkListener.onInitSuccess or onInitFailed.
			doInitSDK(initParams);
		} catch (final Exception e) {
			// Any exception, including one from the config lookup, is only logged, and no init
			// callback follows in that case.
			JyLog.e(e.getMessage(), e);
		}
	}
	
	/*
	 * 方法名：login
	 * 功能：弹出登录界面，登录账户
	 * 参数：strJsonArgs（固定传空“{}”）
	 * 返回值：无
	 * 调用：开始登录游戏，如点击游戏界面上的登录按钮，返回游戏开始页时
	 * 登录返回结果：运行到回调方法onLoginSuccess/onLoginFailed
	 */
	public static void login(final String strJsonArgs) {
		try {
        	// Cleared before the config check, so a later logout is treated as outside the game
        	// even when the SDK is not used.
        	isInTheGame = false;
			if(isUseFusionSdk()==false){
				return;
			}
			// strJsonArgs is ignored; the platform name passed to the SDK comes from the config
			// helper.
			String platformName = FusionConfigHelper.getInstance()
			.getSdkName();
			
			doLogin(platformName);
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}
	
	/*
	 * 方法名：logOut
	 * 功能：退出登录，回退到登录界面
	 * 调用：游戏登录成功后，在会话过程中退出游戏调用
	 * 参数：strJsonArgs（固定传空“{}”）
	 * 返回值：无
	 * 退出登录结果：运行到回调方法onLogoutSuccess()
	 */
	public static void logOut(final String strJsonArgs) {
		try {
			if(isUseFusionSdk()==false){
				return;
			}
			doLogout();
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}
	
	/*
	 * 方法名：isShowRewardVideo
	 * 功能：是否需要播放激励视频
	 * 参数：无
	 * 返回值：true：播放视频广告，false：不播放
	 */
	public static String isShowRewardVideo(){
		// Returns a string, not a boolean, for the script side: the value stored under
		// is_show_reward_video in the login extras map, or "false" when that key is absent.
		String isShow = "false";
        if(FsLocalSaveHelper.getInstance().getFsLoginExts().containsKey("is_show_reward_video")){
            isShow = FsLocalSaveHelper.getInstance().getFsLoginExts().get("is_show_reward_video");
        }
        JyLog.i("isShowRewardVideo = " + isShow);
		return isShow;
	}
	
	/*
	 * 方法名：showRewardVideo
	 * 功能：模拟播放激励视频
	 * 参数：jsonStr字符串 {"ad_id":"广告ID"}
	 * 返回值：无
	 * 
	 */
	public static void showRewardVideo(final String strJsonArgs){
		try {
			JSONObject jsArgs = new JSONObject(strJsonArgs);
			// Kept in the static field so the delayed callback can report it; a second call before
			// that callback overwrites it.
			adId = jsArgs.optString("ad_id", "0");
			
			// runOnUiThread keeps Toast creation on the UI thread, whatever thread calls this
			// method.
			_activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(_activity, "模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + adId, Toast.LENGTH_LONG).show();
					JyLog.i("模拟广告点击,showRewardVideo,5秒后返回模拟成功, adId = " + adId);
				}
			});
			
			// A worker thread waits 5000 ms to simulate playback and then always reports success;
			// an interrupt skips both the toast and the callback.
			new Thread(new Runnable(){

                @Override
                public void run() {
                	try {
                    // 等待5s
                    Thread.sleep(5000);
                    
                    //回到UI线程显示提示
                    _activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(_activity, "模拟广告 返回成功", Toast.LENGTH_LONG).show();
						}
					});
                    
                    rewardVideoCallBack(true);
                	} catch (InterruptedException e) {
						e.printStackTrace();
					}
                }

            }).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 方法名：rewardVideoCallBack
	 * 功能：激励视频回调
	 * 参数：true：播放完成，false：播放未完成
	 * 返回值：无
	 * 
	 */
	public static void rewardVideoCallBack(boolean result){
		JyLog.i("rewardVideoCallBack");
		// Posting to JSBridge.m_Handler runs the script callback on that handler's thread instead
		// of the calling thread.
		JSBridge.m_Handler.post(new Runnable(){
			@Override
			public void run(){
				try{
					JSONObject objCallBack = new JSONObject();
	             	objCallBack.put("ad_id", adId);
					// The result is sent as the string "true" or "false", not as a JSON boolean.
					objCallBack.put("ad_info", "" + result);     
					JyLog.i("rewardVideoCallBack, objCallBack = " + objCallBack.toString());
					// The callback is keyed by the method name showRewardVideo, so the script
					// receives it as the reply to that call.
					ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "showRewardVideo", objCallBack.toString());
					// Reset after sending, so the next callback does not carry this id.
					adId = "0";
				}
				catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * 方法名：recharge
	 * 功能：充值
	 * 调用：客户端下单完成，获取到CP订单号后调用
	 * 参数：jsonStr字符串 
	 * {"call_type":"支付调用类型","ext":"扩展字段","pay_money":"订单金额","cp_notify_url":"CP通知地址","cp_order_id":"CP订单号","goods_id":"物品ID","role_id":"角色ID","role_name":"角色名字","role_level":"角色等级","role_create_time":"角色创建时间","vip_level":"VIP等级","family_name":"工会名字","server_id":"区ID","server_name":"区名字","goods_name":"商品名字","goods_desc":"商品描述","exchange_gol":"兑换比例","userRoleBalance":"角色余额","fs_bill_no":"FS订单号","feename":"元宝等对应货币名称"}
	 * 
	 * 参数含义：pay_money 订单金额（以元为单位，double 类型）
	 * 
	 * 返回值：无
	 * 
	 * 支付回调接口：运行到回调方法onPaySuccess/onPayFailed
	 * 
	 */
	public static void recharge(final String strJsonArgs) {
		if(isUseFusionSdk()==false){
			return;
		}
		// Passes the stored Activity; pay repeats the config check.
		pay(_activity, strJsonArgs);
	}	
	
	public static void pay(final Activity activity, final String strJsonArgs) {
		try {
			if(isUseFusionSdk()==false){
				return;
			}
			JSONObject jsArgs = new JSONObject(strJsonArgs);
			Log.e("FUSION LOG", "strJsonArgs = " + strJsonArgs);
			
			// optDouble yields NaN when pay_money is missing or not numeric, and (int)NaN is 0 in
			// the defaults below.
			double payMoney = jsArgs.optDouble("pay_money");
						
			FsPayParams payParams = new FsPayParams();
			// optInt gives 0 when call_type is missing; the same default applies to the other
			// optInt fields.
			payParams.setPayCallType(jsArgs.optInt("call_type"));
			
			payParams.setFsBillNo(jsArgs.optString("fs_bill_no", ""));//FS订单号
			// The full argument JSON also goes to the SDK unchanged, alongside the fields parsed
			// from it.
			payParams.setJsPayArgs(jsArgs.toString());//原样上传订单信息
			payParams.setPayMoney(payMoney);//pay_money
			
			payParams.setGoodsName(jsArgs.optString("goods_name"));//对CP 透传的参数里面取 goods_name
			
			String goodsDesc = jsArgs.optString("goods_desc", "");//对CP 透传的参数里面取 goods_desc
			if(goodsDesc == null || goodsDesc.equals("")){
				// Example: pay_money 6.5 with feename 元宝 and no goods_desc gives 花费6.5元获得6元宝,
				// because the second amount is truncated to an int.
				goodsDesc = "花费"+payMoney+"元获得"+(int)payMoney+jsArgs.optString("feename");
			} 
			String goodsId = jsArgs.optString("goods_id", "");//goods_id
			if(goodsId == null || goodsId.equals("")){
				// Without goods_id, the integer part of the amount is used, so 6.5 becomes "6".
				goodsId = String.valueOf((int)payMoney);
			}				
			payParams.setGoodsDesc(goodsDesc);
			payParams.setGoodsId(goodsId);
			
			payParams.setCpNotifyUrl(jsArgs.optString("cp_notify_url"));//CP通知地址
			payParams.setCpOrderId(jsArgs.optString("cp_order_id"));    //CP 从自己的服务器上申请的定单号
			payParams.setExchangeGoldRate(jsArgs.optInt("exchange_gol"));//对CP 透传的参数里面取 exchange_gol
			payParams.setCpExt(jsArgs.optString("ext"));//扩展字段
			
			// Role data for payment is built inline; unlike newRoleInfo, it does not read
			// level_up_time or role_category.
			GameRoleInfo roleInfo = new GameRoleInfo();
			roleInfo.setRoleID(jsArgs.optString("role_id"));//角色ID
			roleInfo.setRoleName(jsArgs.optString("role_name"));//角色名称
			roleInfo.setRoleLevel(jsArgs.optInt("role_level"));//角色等级
			roleInfo.setServerID(jsArgs.optInt("server_id"));//区服ID
			roleInfo.setServerName(jsArgs.optString("server_name"));//区服名称
			roleInfo.setVipLevel(jsArgs.optInt("vip_level"));
			roleInfo.setFamilyName(jsArgs.optString("family_name"));
			roleInfo.setCoinNum(jsArgs.optString("userRoleBalance"));
			roleInfo.setCreateRoleTime(jsArgs.optLong("role_create_time"));
			
			// The outcome arrives on onPaySuccess or onPayFailed; malformed JSON throws before
			// this point and is only logged.
			doPay(activity, payParams, roleInfo);

		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}
	
	/*
	 * 方法名：exitSDK
	 * 功能：退出游戏，SDK有退出框时使用SDK的，否则显示游戏自己的退出框
	 * 参数：无
	 * 返回值：true：已发起退出流程，false：出现异常
	 */
	public static boolean exitSDK(){
		try {
			// There is no config check here; when the SDK has its own exit dialog, the exit is
			// left to it, and FusionSdkListener.onExitSuccess later finishes the Activity and ends
			// the process.
			if (FusionSDK.getInstance().isShowExitDialog()) {
	    		FusionSDK.getInstance().exit(_activity);
			} else {
				showGameExitDialog(_activity);
			}
			// true only means the exit flow was started, not that the user confirmed it.
			return true;
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
		
		return false;
	}
	
	public static void showGameExitDialog(final Activity activity) {
		// The dialog is built on the UI thread, because AlertDialog must be created and shown
		// there.
		activity.runOnUiThread(new Runnable() { // 退出框
					@Override
					public void run() {
						AlertDialog.Builder exitdialog = new AlertDialog.Builder(activity);
						exitdialog.setTitle("");
						exitdialog.setMessage("你确定退出游戏吗?");
						exitdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Finishing the Activity and then calling System.exit(0) ends the
								// whole process, not just this screen.
								activity.finish();
								System.exit(0);
							}
						});
						// Cancel has no action; the dialog simply closes.
						exitdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						exitdialog.show();

					}
				});
	}	
	
	/**
	 * 上报角色信息，进入游戏后调用
	 * @param strJsonArgs 角色信息json，type为上报类型
	 */
	public static void submitGameRoleInfo(final String strJsonArgs) {
		try {
			if(isUseFusionSdk()==false){
				return;
			}
			JSONObject jsArgs = new JSONObject(strJsonArgs);
			GameRoleInfo roleInfo = newRoleInfo(jsArgs);
			// The report type from the JSON becomes the data type of this report; it is 0 when
			// absent.
			int type = jsArgs.optInt("type");
			roleInfo.setDataType(type);
			// A role whose name is exactly 主公 is only logged as a new role and is not reported to
			// the SDK.
			if (roleInfo.getRoleName().equals("主公")) {
				JyLog.i("new role");
			} else {
				doSubmitGameRoleInfo(roleInfo);
			}
			
			// Set even when the report was skipped, as long as parsing did not throw, so a later
			// logout restarts the app.
			isInTheGame = true;
			
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * Maps the role JSON onto GameRoleInfo; optString, optInt and optLong supply "" or 0 for
	 * missing keys.
	 */
	private static GameRoleInfo newRoleInfo(JSONObject jsArgs) {
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setCoinNum(jsArgs.optString("userRoleBalance"));
		roleInfo.setCreateRoleTime(jsArgs.optLong("role_create_time"));
		roleInfo.setFamilyName(jsArgs.optString("family_name"));
		roleInfo.setLevelupTime(jsArgs.optLong("level_up_time"));
		roleInfo.setRoleCategory(jsArgs.optString("role_category"));
		roleInfo.setRoleID(jsArgs.optString("role_id"));
		roleInfo.setRoleLevel(jsArgs.optInt("role_level"));
		roleInfo.setRoleName(jsArgs.optString("role_name"));
		roleInfo.setServerID(jsArgs.optInt("server_id"));
		roleInfo.setServerName(jsArgs.optString("server_name"));
		roleInfo.setVipLevel(jsArgs.optInt("vip_level"));
		return roleInfo;
	}
	
	/*
	 * 方法名：showUserCenter
	 * 功能：显示用户中心
	 * 参数：strJsonArgs（固定传空{})
	 * 返回值：无
	 */
	public static void showUserCenter(final String strJsonArgs){
		try {
			if(isUseFusionSdk()==false){
				return;
			}
			// strJsonArgs is ignored.
			FusionSDK.getInstance().showUserCenter(_activity,true);
			
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}
	
	/*
	 * 方法名：showFloatView
	 * 功能：显示浮标
	 * 参数：strJsonArgs（{"is_show":true/false}）
	 * 返回值：无
	 */
	public static void showFloatView(final String strJsonArgs) {
		
		if(isUseFusionSdk()==false){
			return;
		}
		
		// mHandler moves parsing and the SDK call onto the main thread; errors inside the Runnable
		// are only logged.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsArgs = new JSONObject(strJsonArgs);
					String strIsShow = jsArgs.optString("is_show");
					// Boolean.parseBoolean ignores case, so a JSON true or "TRUE" shows the float
					// view, and anything else, including a missing key, hides it.
					doShowFloatView(Boolean.parseBoolean(strIsShow));

				} catch (Exception e) {
					JyLog.e(e.getMessage(), e);
				}
			}
		});
	}
	
	/*
	 * 方法名：isSupportMethod
	 * 功能：判断SDK是否支持相应方法
	 * 参数：strMethodName 方法名
	 * 返回值："true"/"false"
	 */
	public static String isSupportMethod(final String strMethodName) {
		// Answers "true" for isSdkInitSucc because this class implements it directly; other names
		// are passed to the SDK and its boolean is returned as "true" or "false".
		String isSupport = "";
		if ("isSdkInitSucc".equals(strMethodName)) {
			isSupport = "true";
		} else {
			isSupport = String.valueOf(FusionSDK.getInstance().isSupportMethod(strMethodName));//将布尔值转化为字符串
		}

		return isSupport;
	}
	
	/**
	 * Both methods return "" for any input.
	 */
	public static String callFunction(String strFunction, String strArgs){
        return "";
	}

    public static String getExtrasConfig(String strArgs){
		return "";
	}
			

	
	/**
	 * The do* wrappers are the only places where FusionSDK init, login, logout, pay, role
	 * submission and float view are called; all of them use the stored Activity except pay, which
	 * takes its own. Each init registers a new FusionSdkListener that holds the Activity for its
	 * callbacks.
	 */
	private static void doInitSDK(final FsInitParams initParams) {
		FusionSDK.getInstance()
		.init(_activity, initParams, new FusionSdkListener(_activity));
	}

	private static void doLogin(final String platformName) {
		FusionSDK.getInstance().login(_activity, platformName);
	}
	
	private static void doLogout(){
		FusionSDK.getInstance().logout(_activity);
	}
	
	private static void doPay(Activity activity, final FsPayParams payParams, final GameRoleInfo roleInfo) {
		FusionSDK.getInstance().pay(activity, payParams, roleInfo);
	}

	private static void doSubmitGameRoleInfo(final GameRoleInfo roleInfo) {
		FusionSDK.getInstance().submitGameRoleInfo(_activity, roleInfo);
	}

	private static void doShowFloatView(boolean isShow) {
		FusionSDK.getInstance().showFloatView(_activity, isShow);
	}
	
	/**
	 * Any exception from the device-id lookup is swallowed, and "" is returned.
	 */
	public static String getPhoneIMEI() {
    	String imei = "";
    	try {
    		imei = getPhoneIMEI(_activity);
		} catch (Exception e) {
		}
		return imei;
    }
	
	public static String getDeviceId(){
		return getPhoneIMEI();
	}	

	/**
	 * 显示log
	 * type // info ; warning ; error
	 * @param tag
	 * @param msg
	 */
	public static void showLog(String type, final String tag, final String msg) {
		// Only the exact strings info, warning and error log anything; any other type is silently
		// dropped.
		if(type.equals("info")){
			Log.i(tag, msg);
		} else if(type.equals("warning")) {
			Log.w(tag, msg);
		} else if(type.equals("error")){
			Log.e(tag, msg);
		}
	}	
	
	/**
	 * Delegates to DeviceIdUtil with the given context.
	 */
	private static String getPhoneIMEI(Context context) {
		return DeviceIdUtil.getInstance().getDeviceId(context);
	}
}
