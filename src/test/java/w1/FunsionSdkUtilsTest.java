/*
 * Robolectric tests that start MainActivity and call the game's entry points on FunsionSdkUtils.
 * They play the channel's side by reading what DJ_GameProxy recorded and calling the callbacks it
 * holds. Answers to JS are read back from log lines under ExportJavaFunction.TAG after the main
 * looper is idled. Before a role report, login-affecting events start a new login; after one,
 * switching user or logging out restarts the app. The exit paths run with System.exit trapped.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.oblelio.fusionsdk.adapter.Game_SplashActivity;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;

import java.security.Permission;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDK calls that the game's JS makes through FunsionSdkUtils once MainActivity has started the SDK. */
@RunWith(RobolectricTestRunner.class)
public class FunsionSdkUtilsTest {
	/**
	 * Role report of type 3 shared by the role tests. The asserts expect type 3 to be sent as
	 * TypeId 0, and variants swap the type or the name through string replace.
	 */
	private static final String ROLE = "{\"type\":3,\"role_id\":\"r1\",\"role_name\":\"hero\",\"role_level\":12,"
			+ "\"server_id\":7,\"server_name\":\"s7\",\"vip_level\":2,\"family_name\":\"f\","
			+ "\"userRoleBalance\":\"100\",\"role_create_time\":1700000000}";

	private MainActivity activity;
	private DJ_GameProxy proxy;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		proxy = DJ_GameProxy.getInstance();
	}

	private static void idle() {
		// Runs the tasks posted to the main looper, which is where answers to JS are sent through
		// JSBridge.m_Handler.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last JSON that JS got for this method, or null. */
	private static JSONObject lastCallBack(String method) throws Exception {
		// For method login, the log line FunsionSdkUtils.login {"result":0} yields {"result":0}.
		// Later matches overwrite earlier ones, and no match leaves null.
		String prefix = "FunsionSdkUtils." + method + " ";
		JSONObject last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExportJavaFunction.TAG)) {
			if (item.msg.startsWith(prefix)) {
				last = new JSONObject(item.msg.substring(prefix.length()));
			}
		}
		return last;
	}

	private void assertAppRestarted() {
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(Game_SplashActivity.class.getName(), restart.getComponent().getClassName());
		// Masking with both flags ignores any other flags on the intent and checks that NEW_TASK
		// and CLEAR_TASK, the pair GameUtils.rebootApp adds, are both set.
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(flags, restart.getFlags() & flags);
	}

	/** Runs the action with System.exit trapped; returns the exit status, or -1 when none was asked. */
	private static int exitStatus(Runnable action) {
		final int[] status = { -1 };
		SecurityManager old = System.getSecurityManager();
		// checkPermission allows everything, so the test's own work and the restore in finally are
		// not refused. checkExit records the code and throws, which unwinds System.exit instead of
		// ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}
		});
		// SecurityException is a RuntimeException, so the trap is swallowed here; the finally
		// restores the old manager whatever happens.
		try {
			action.run();
		} catch (RuntimeException e) {
			// the trapped exit
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}

	@Test
	public void initPicksBingxueAdapterWithoutPermissions() {
		// The default list holds one permission, so an empty list shows that init replaced it,
		// which is why no permission was requested.
		assertTrue(FunsionSdkUtils.isSdkInitSucc());
		assertEquals(0, FusionPermissionManagement2.getMustPermissions().length);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertEquals("true", FunsionSdkUtils.isSupportMethod("login"));
	}

	@Test
	public void failedChannelInitToastsErrorType() {
		// Plays a channel init failure. The expected toast names the CHANNEL_SDK type, which is
		// the type BaseAdapter.afterInitSDKFailed reports.
		proxy.initCallback.onFailed(5, "no network");
		assertEquals("调用Init函数失败：type=" + FusionErrType.getErrorDesc(FusionErrType.CHANNEL_SDK)
				+ ",errCode=5,errMsg=no network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginSendsChannelAccountToJs() throws Exception {
		FunsionSdkUtils.login("{}");
		idle();
		Map<String, String> exts = FsLocalSaveHelper.getInstance().getFsLoginExts();
		JSONObject login = lastCallBack("login");
		// The JS answer must carry the same uid and token that afterLoginSDK stored in the login
		// extras.
		assertEquals(exts.get("uid"), login.getString("unionUserId"));
		assertEquals(exts.get("token"), login.getString("sessionKey"));
		assertEquals(0, login.getInt("result"));
		assertFalse(exts.get("token").isEmpty());
		for (int code : new int[] { 2, 1 }) {// cancel, failure: a new login
			DJ_LoginCallBack before = proxy.loginCallBack;
			before.onLoginFailed(code, "no");
			assertNotSame(before, proxy.loginCallBack);
		}
	}

	@Test
	public void switchUserLogsInBeforeGameAndRestartsInGame() throws Exception {
		FunsionSdkUtils.login("{}");
		// Before any role report, status 0 with a user counts as a new login: the answer to JS
		// carries u2, with the new token as refreshToken.
		proxy.userListener.onSwitchUser(new DJ_User("u2", "t2", "c2", "n2"), 0);
		idle();
		assertEquals("u2", lastCallBack("login").getString("unionUserId"));
		assertEquals("t2", lastCallBack("login").getString("refreshToken"));
		for (int status : new int[] { 2, 1 }) {// cancel, failure: a new login
			DJ_LoginCallBack before = proxy.loginCallBack;
			proxy.userListener.onSwitchUser(null, status);
			assertNotSame(before, proxy.loginCallBack);
		}
		// The role report puts the game in play, so the next switch restarts the app instead of
		// logging in.
		FunsionSdkUtils.submitGameRoleInfo(ROLE);
		proxy.userListener.onSwitchUser(new DJ_User("u3", "t3", "c3", "n3"), 0);
		assertAppRestarted();
	}

	@Test
	public void logoutShowsLoginBeforeGameAndRestartsInGame() {
		FunsionSdkUtils.login("{}");
		DJ_LoginCallBack before = proxy.loginCallBack;
		// Before a role report, logout starts a new login and starts no activity; after one,
		// logout restarts the app.
		FunsionSdkUtils.logOut("{}");
		assertNotSame(before, proxy.loginCallBack);
		assertNull(shadowOf(activity).getNextStartedActivity());
		FunsionSdkUtils.submitGameRoleInfo(ROLE);
		FunsionSdkUtils.logOut("{}");
		assertAppRestarted();
	}

	@Test
	public void rechargeGivesChannelPayParams() {
		// 6.5 yuan must arrive as 650. fs_bill_no fills both the app order id and the ext info,
		// while cp_order_id CP1 is used for neither.
		FunsionSdkUtils.recharge("{\"pay_money\":6.5,\"goods_id\":\"g1\",\"goods_name\":\"元宝\",\"goods_desc\":\"d\","
				+ "\"cp_notify_url\":\"http://localhost/notify\",\"fs_bill_no\":\"FS1\",\"cp_order_id\":\"CP1\"}");
		DJ_PayParams pay = proxy.payParams;
		assertEquals(650, pay.getAmount());
		assertEquals("g1", pay.getProductId());
		assertEquals("元宝", pay.getProductName());
		assertEquals("d", pay.getBody());
		assertEquals("http://localhost/notify", pay.getCallBackUrl());
		assertEquals("FS1", pay.getAppOrderId());
		assertEquals("FS1", pay.getAppExtInfo());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payDefaultsAmountInFenAndResultToasts() {
		FunsionSdkUtils.pay(activity, "{\"pay_money\":0.29,\"feename\":\"元宝\"}");
		DJ_PayParams pay = proxy.payParams;
		// 29 holds only if the yuan-to-fen step rounds, since 0.29 × 100 in double arithmetic is
		// 28.999999999999996.
		assertEquals(29, pay.getAmount());
		assertEquals("0", pay.getProductId());
		assertEquals("花费0.29元获得0元宝", pay.getBody());
		proxy.payCallBack.onPayCallback(0, "");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		proxy.payCallBack.onPayCallback(1, "");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Code 3 must show no toast, so the test compares the toast count before and after instead
		// of the latest text.
		int shown = ShadowToast.shownToastCount();
		proxy.payCallBack.onPayCallback(3, "");
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void roleReportSendsRoleMapAndEntersGame() {
		FunsionSdkUtils.login("{}");
		FunsionSdkUtils.submitGameRoleInfo(ROLE);
		// Role fields are renamed and sent as strings: server_id becomes ZoneId, userRoleBalance
		// becomes Balance and role_create_time becomes CreateTime.
		Map<String, String> role = proxy.roleData;
		assertEquals("0", role.get("TypeId"));
		assertEquals("r1", role.get("RoleId"));
		assertEquals("hero", role.get("RoleName"));
		assertEquals("12", role.get("RoleLevel"));
		assertEquals("7", role.get("ZoneId"));
		assertEquals("100", role.get("Balance"));
		assertEquals("1700000000", role.get("CreateTime"));
		assertTrue(FunsionSdkUtils.isInTheGame);
	}

	@Test
	public void roleTypeMappingAndNewRoleNotSent() {
		for (int type : new int[] { 1, 2 }) {
			FunsionSdkUtils.submitGameRoleInfo(ROLE.replace("\"type\":3", "\"type\":" + type));
			assertEquals("" + type, proxy.roleData.get("TypeId"));
		}
		// Cleared so that any later send would show. Neither the type 4 report nor the type 3
		// report named 主公 may reach the proxy, yet the game still counts as entered.
		proxy.roleData = null;
		FunsionSdkUtils.submitGameRoleInfo(ROLE.replace("\"type\":3", "\"type\":4"));
		FunsionSdkUtils.login("{}");
		FunsionSdkUtils.submitGameRoleInfo(ROLE.replace("hero", "主公"));
		assertNull(proxy.roleData);
		assertTrue(FunsionSdkUtils.isInTheGame);
	}

	@Test
	public void exitDialogConfirmEndsActivityAndProcess() {
		assertTrue(FunsionSdkUtils.exitSDK());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button carries the cancel label; pressing it only closes the dialog and
		// leaves the activity running.
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		FunsionSdkUtils.exitSDK();
		final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button labelled OK must call System.exit(0). Because the trapped exit
		// throws, the isFinishing check below can pass only if finish ran before the exit request.
		assertEquals(0, exitStatus(new Runnable() {
			@Override
			public void run() {
				confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				idle();
			}
		}));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void channelOwnExitEndsProcess() {
		FunsionSdkUtils.exitSDK();
		assertEquals(0, exitStatus(new Runnable() {
			@Override
			public void run() {
				// The channel's own exit path ends the same way as confirming the dialog: exit
				// status 0 and a finishing activity.
				proxy.exitCallback.onChannelExit();
			}
		}));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rewardVideoReadsLoginExtrasAndAnswersAfterFiveSeconds() throws Exception {
		FunsionSdkUtils.login("{}");
		// The login extras lack the key at first. Putting it into the shared map flips the answer
		// at once, so the value is read live from that map.
		assertEquals("false", FunsionSdkUtils.isShowRewardVideo());
		FsLocalSaveHelper.getInstance().getFsLoginExts().put("is_show_reward_video", "true");
		assertEquals("true", FunsionSdkUtils.isShowRewardVideo());

		long start = System.currentTimeMillis();
		FunsionSdkUtils.showRewardVideo("{\"ad_id\":\"9\"}");
		JSONObject answer = null;
		// The answer comes in real time, so each pass sleeps 100 ms and idles the looper, for up
		// to 15 seconds. If no answer comes, answer stays null and the test fails.
		while (answer == null && System.currentTimeMillis() - start < 15000) {
			Thread.sleep(100);
			idle();
			answer = lastCallBack("showRewardVideo");
		}
		assertTrue(System.currentTimeMillis() - start >= 5000);
		assertEquals("9", answer.getString("ad_id"));
		assertEquals("true", answer.getString("ad_info"));
	}

	@Test
	public void floatViewAndUserCenterReachAdapter() {
		FunsionSdkUtils.showFloatView("{\"is_show\":true}");
		FunsionSdkUtils.showUserCenter("{}");
		idle();
		// Valid calls must log nothing under the SDK tag. Bad JSON must log an ERROR there, which
		// is the first entry because nothing was logged before.
		assertTrue(ShadowLog.getLogsForTag(JyLog.TAG).isEmpty());
		FunsionSdkUtils.showFloatView("not json");
		idle();
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag(JyLog.TAG).get(0).type);
	}

	@Test
	public void isSupportMethodAsksCurrentAdapter() {
		assertEquals("true", FunsionSdkUtils.isSupportMethod("isSdkInitSucc"));
		assertEquals("true", FunsionSdkUtils.isSupportMethod("exit"));
		// The false for showUserCenter fits FusionSDK.isSupportMethod counting only methods
		// declared on the adapter class itself, not BaseAdapter's defaults.
		assertEquals("false", FunsionSdkUtils.isSupportMethod("showUserCenter"));
	}

	@Test
	public void deviceIdIsAndroidId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", FunsionSdkUtils.getDeviceId());
		assertEquals("a1b2c3", FunsionSdkUtils.getPhoneIMEI());
	}

	@Test
	public void showLogVersionAndPassThroughs() {
		FunsionSdkUtils.showLog("warning", "game", "w");
		FunsionSdkUtils.showLog("debug", "game", "d");
		// Only the warning call logs, at WARN under the caller's tag; the debug call logs nothing.
		assertEquals(1, ShadowLog.getLogsForTag("game").size());
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("game").get(0).type);
		assertEquals("1.2.0", FunsionSdkUtils.getVersion());
		assertEquals("", FunsionSdkUtils.callFunction("f", "{}"));
		assertEquals("", FunsionSdkUtils.getExtrasConfig("{}"));
	}
}
