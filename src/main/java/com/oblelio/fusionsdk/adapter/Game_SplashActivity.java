/*
 * Launch screen that, once the splash ends, opens the game's main activity and closes itself. The
 * target class name comes from the application's FS_GAME_ACTIVITY_NAME meta-data entry, and falls
 * back to w1.MainActivity when that entry or the whole meta-data bundle is absent.
 */
package com.oblelio.fusionsdk.adapter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dj.tools.manager.DJ_SplashActivity;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * Splash屏幕，继承DJ_SplashActivity
 */
public class Game_SplashActivity extends DJ_SplashActivity {

    /**
     * SDK需要应用哪种横竖屏模式展示
     *
     * @return true:横屏 false:竖屏
     */
    @Override
    public boolean getIsLandscape() {
        return false;
    }

    /**
     * Splash屏幕弹出结束之后，继续执行的操作
     */
    @Override
    public void onSplashStop() {
        String gameActivityName = "w1.MainActivity";
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it the bundle would be
            // null and the default name would be used every time.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String str = appInfo.metaData != null ? appInfo.metaData.getString("FS_GAME_ACTIVITY_NAME") : null;
            if (str != null) {
                gameActivityName = str;
            }

            Intent in = new Intent();
            in.setClassName(getApplicationContext(), gameActivityName);
            // The activity is started from the application context, which is not an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(in);
        } catch (PackageManager.NameNotFoundException e) {
            JyLog.e("未找到对应游戏Activity类:" + gameActivityName, e);
        } finally {
            // The splash is closed whether or not the lookup and launch got this far.
            finish();
        }
    }
}
