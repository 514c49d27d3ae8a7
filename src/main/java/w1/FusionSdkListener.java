/*
 * Receives the FusionSDK callbacks registered by FunsionSdkUtils.doInitSDK and turns them into
 * game actions. A successful login is packed into JSON and sent to the script through
 * ExportJavaFunction.CallBackToJS on JSBridge.m_Handler, and a failed login starts another login.
 * Logout either restarts the app or shows login again, depending on FunsionSdkUtils.isInTheGame,
 * and a successful exit ends the process. Init and logout failures become a log line plus a toast
 * that includes FusionErrType's description.
 */
package w1;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdkListener implements FsListener {

	/**
	 * The Activity passed at initialization, used for toasts and finished on exit.
	 */
	private Activity _activity;

	public FusionSdkListener(Activity activity) {
		_activity = activity;
	}
	
	/**
	 * Not one of the listener callbacks; it queries the SDK directly.
	 */
	public boolean isInitSucc(){
		return FusionSDK.getInstance().isSdkInitSucc();
	}

	@Override
	public void onInitSuccess() {
		Log.e("FUSION LOG", "onInitSuccess");
	}
	
	@Override
	public void onInitFailed(final int type, final int errCode, final String errMsg) {
		showErrTip("调用Init函数失败", type, errCode, errMsg);
	}
	

	@Override
	public void onLoginSuccess(final String platformName, final LoginUserInfo loginUserInfo) {
		// The JSON is built and sent on JSBridge.m_Handler's thread, just as the reward-video
		// callback is.
		JSBridge.m_Handler.post(new Runnable(){
			@Override
			public void run(){
				try {
					JSONObject objCallBack = new JSONObject();
					// The login account fills both nickName and unionUserId, the token fills both
					// refreshToken and sessionKey, and result 0 marks success.
					objCallBack.put("nickName",loginUserInfo.getLoginAccount());
					objCallBack.put("refreshToken",loginUserInfo.getToken());                        
					objCallBack.put("unionUserId",loginUserInfo.getLoginAccount());
					objCallBack.put("sessionKey",loginUserInfo.getToken());
					objCallBack.put("result",0);
					objCallBack.put("timeStamp", System.currentTimeMillis());
					
					// Identity-verification state and age are read from the SDK at reply time and
					// sent with the login data.
					boolean isCardVerify = FusionSDK.getInstance().getIsCardVerify();
					int cardVerifyAge = FusionSDK.getInstance().getCardVerifyAge();
					
					JyLog.i("----------------------cardVerifyAge = " + cardVerifyAge);
					objCallBack.put("is_card_verify", "" + isCardVerify);
					objCallBack.put("unionage", cardVerifyAge);//防沉迷新需求 
					// Keyed by "login", so the script receives it as the reply to its login call.
					ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "login", objCallBack.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				
			}
		});		
	}

	@Override
	public void onLoginFailed(final String platformName, final int type, final int errCode, final String errMsg) {
		 Log.e("FUSION LOG", "登录失败, type="+type+",errCode="+errCode+",errMsg="+errMsg);
		// Each failure starts a new login; platformName is passed in, but login ignores its
		// argument.
		FunsionSdkUtils.login(platformName);
	}

	@Override
	public void onLogoutSuccess() {	
		try {
			JyLog.i("--------------------onLogoutSuccess FunsionSdkUtils.isInTheGame = " + FunsionSdkUtils.isInTheGame);
			if(FunsionSdkUtils.isInTheGame){//在游戏中切换账号，重启当前进程
				GameUtils.rebootApp();
			}else{
				// Outside the game, the login screen is shown again instead of restarting.
				FunsionSdkUtils.login("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLogoutFailed(final int type, final int errCode, final String errMsg) {
		showErrTip("调用Logout函数失败", type, errCode, errMsg);
	}

	@Override
	public void onPaySuccess() {
	}
	
	@Override
	public void onPayFailed(final int type, final int errCode, final String errMsg) {
		// The type, code and message are concatenated without separators.
		Log.e("FUSION LOG", "订单支付失败 "+type+errCode+errMsg);
	}

	@Override
	public void onExitSuccess() {
		// Finishes the stored Activity and then ends the process.
		_activity.finish();
		System.exit(0);
	}

	@Override
	public void onExtendResult(int type, String msg) {
		// Only messages with type 3 are parsed as JSON; all other types are ignored.
		if(type == 3){
			try {
				JSONObject jsJson = new JSONObject(msg);
				int age = jsJson.optInt("age", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onExtendResult(String name, String value) {
		
	}	
	
	private void showTip(final String tip) {
		Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
	}

	private void showErrTip(final String startTip, final int type, final int errCode, final String errMsg) {
		// The type goes through FusionErrType.getErrorDesc before the text is logged and shown.
		String tip = startTip + "：type="+FusionErrType.getErrorDesc(type)+",errCode="+errCode+",errMsg="+errMsg;
		showErrTip(tip);
	}

	private void showErrTip(final String tip) {
	
		JyLog.e(tip);
		// The message is always logged; the toast is skipped when the Activity is missing or
		// finishing, and a toast failure is only logged.
		if(_activity == null || _activity.isFinishing())
			return;
		try {
			Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
		} catch (final Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	
}
