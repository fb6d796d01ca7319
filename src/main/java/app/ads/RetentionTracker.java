/*
 * Sends two one-time retention events when the app is used between 24 and 48 hour boundaries after
 * a first-launch time it stores itself. runChecks calls sendDayTwoEvent, which needs the Firebase
 * handle from initAnalytics, then sendDayTwoNotice, which does not. Each event has its own
 * preference flag so it fires once. The first call to hoursSinceFirstLaunch stores the launch
 * time, so the window is counted from then.
 */
package app.ads;

import app.prefs.AdjustTracker;

import android.app.Application;

import app.analytics.Logger;
import app.analytics.Analytics;

import config.AppConfig;
import app.device.DeviceUtils;
import app.startup.AppFlags;
import app.startup.AppState;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.StringDecoder;

public class RetentionTracker {

    private final String tag = StringDecoder.decode("", "");

    /**
     * First-launch time in epoch millis, written by hoursSinceFirstLaunch when missing.
     */
    private static final String firstLaunchKey = StringDecoder.decode("", "");
    /**
     * Flags that keep each day-two event from being sent twice.
     */
    private static final String dayTwoEventKey = StringDecoder.decode("", "");
    private static final String dayTwoNoticeKey = StringDecoder.decode("", "");

    // 单例
    private static final RetentionTracker instance = new RetentionTracker();

    public static RetentionTracker getInstance() {
        return instance;
    }

    private RetentionTracker() {
    }

    // 状态控制
    public boolean enabled = false;
    /**
     * Stays null unless initAnalytics runs in debug mode; sendDayTwoEvent then does nothing.
     */
    private FirebaseAnalytics analytics = null;



    /**
     * 获取用户启动后的小时数
     * @return 距离首次启动的小时数
     */
    private int hoursSinceFirstLaunch() {
        // Counts hour boundaries crossed, not elapsed hours: a first launch at 9:50 and now 10:05
        // gives 1.
        Application app = AppState.getApplication();
        long firstLaunch = DeviceUtils.getLongPreference(app, firstLaunchKey, 0L);
        long now = System.currentTimeMillis();
        int nowHrs = (int) (now / (60 * 60 * 1000));
        int firstHrs = (int) (firstLaunch / (60 * 60 * 1000));
        // First call stores now and reports 0.
        if (firstLaunch == 0) {
            Logger.log(tag, StringDecoder.decode("", ""));
            DeviceUtils.putLongPreference(AppState.getApplication(), firstLaunchKey, now);
            return 0;
        }
        return nowHrs - firstHrs;
    }

    /**
     * 发送第二天留存事件
     * 在用户第一次启动后的24-48小时内发送一次
     */
    private void sendDayTwoEvent() {
        if (analytics == null) {
            return;
        }
        // Window is 25 to 48 inclusive; a session outside it leaves the flag unset, so a later one
        // inside can still send.
        boolean isRetained = hoursSinceFirstLaunch() > 24 && hoursSinceFirstLaunch() <= 48;
        if (isRetained) {
            if (!DeviceUtils.getBooleanPreference(AppState.getApplication(), dayTwoEventKey, false)) {
                analytics.logEvent(StringDecoder.decode("", ""), null);
                DeviceUtils.putBooleanPreference(AppState.getApplication(), dayTwoEventKey, true);
            }
        }
    }

    /**
     * 发送第二天留存通知
     * 在用户第一次启动后的24-48小时内发送一次
     */
    public void sendDayTwoNotice() {
        // Needs no Firebase handle, so it works whether or not initAnalytics created one.
        boolean isRetained = hoursSinceFirstLaunch() > 24 && hoursSinceFirstLaunch() <= 48;
        if (isRetained) {
            if (!DeviceUtils.getBooleanPreference(AppState.getApplication(), dayTwoNoticeKey, false)) {
                AdjustTracker.trackEventLoggedNoRevenue(StringDecoder.decode("", ""));
                // The flag is written before the Analytics call, so a throw there still leaves the
                // notice marked as sent.
                DeviceUtils.putBooleanPreference(AppState.getApplication(), dayTwoNoticeKey, true);
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            }
        }
    }


    /**
     * 运行检查
     */
    public void runChecks() {
        // 发送Firebase留存事件
        sendDayTwoEvent();
        // 发送留存通知
        sendDayTwoNotice();
    }

    /**
     * 初始化Firebase分析
     */
    public void initAnalytics() {
        // Created only in debug mode and only once.
        if (AppFlags.isDebugMode()) {

            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(AppConfig.getApplication());
            }
        }
    }



}
