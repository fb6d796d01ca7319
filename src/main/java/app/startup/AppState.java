/*
 * Keeps process-wide static state: the application, the current activity, a main-thread Handler,
 * launch timing, and flags derived from stored preferences. init must run first, because isNewDay,
 * isFirstRun and resetFirstLaunch reach preferences through getApplication(), which is null until
 * init stores it. Launch counting is driven from outside through markLaunch. config stays null
 * unless init finds a usable metadata value.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.Logger;

import app.device.DeviceUtils;

import config.AppConfig;

import scheduler.Scheduler;

import util.StringDecoder;

public class AppState {

    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;
    private static Application application = null;

    /**
     * Bound to the main looper at class load; LoginManager posts its dialog work through it so
     * that work runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean firstLaunchToday = false;
    /**
     * Null means the preference has not been read yet; the first isFirstRun call fills it, and
     * later calls return it without touching preferences.
     */
    private static Boolean cachedFlag = null;
    /**
     * Set at class load and reset in init, so getElapsedTime measures from init once init has run.
     */
    private static long startTime = System.currentTimeMillis();
    private static boolean launchCounted = false;
    private static boolean repeatLaunch = false;

    private static AppConfig config = null;

    public static long getStartTime() {
        return startTime;
    }

    public static long getElapsedTime() {
        return System.currentTimeMillis() - getStartTime();
    }

    public static void setCurrentActivity(Activity attachedActivity) {
        currentActivity = attachedActivity;
    }

    private static void initConfig(Context context) {
        String value = DeviceUtils.getMetaDataString(context, StringDecoder.decode("", ""));
        Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value);
        // A null or empty value, or one equal to a decoded sentinel, leaves config null.
        if (!TextUtils.isEmpty(value))
            if (!TextUtils.equals(value, StringDecoder.decode("", ""))) {
                setConfig(AppConfig.from(context));
            }
    }

    private static void setConfig(AppConfig config) {
        AppState.config = config;
    }

    private static boolean isNewDay() {
        long last = DeviceUtils.getLongPreference(getApplication(), StringDecoder.decode("", ""), 0L);
        long now = System.currentTimeMillis();
        boolean newDay;
        // Integer division by 86,400,000 ms gives whole UTC days since the epoch. For example,
        // last 86,399,999 gives day 0 and now 86,400,000 gives day 1, so this counts as a new day
        // and now is stored. A missing preference defaults to 0.
        int dayFromLast = (int) (last / (24 * 60 * 60 * 1000));
        int dayFromNow = (int) (now / (24 * 60 * 60 * 1000));
        if (dayFromLast != dayFromNow) {
            newDay = true;
            DeviceUtils.putLongPreference(getApplication(), StringDecoder.decode("", ""), now);
        } else {
            newDay = false;
        }
        return newDay;
    }

    public static void init(Application application) {
        AppState.application = application;
        firstLaunchToday = isNewDay();
        // Called for its side effect: it caches the flag and clears the stored value before the
        // remaining steps run.
        isFirstRun();
        startTime = System.currentTimeMillis();

        Scheduler.getInstance().start();

        initConfig(application);

        resetFirstLaunch();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Application getApplication() {
        return application;
    }

    private static void resetFirstLaunch() {
        DeviceUtils.putBooleanPreference(getApplication(), StringDecoder.decode("", ""), false);
    }

    public static boolean isInitialized() {
        // Returns the new-day result computed in init; it is false before init runs.
        return firstLaunchToday;
    }

    public static boolean isFirstRun() {
        if (cachedFlag == null) {
            cachedFlag = DeviceUtils.getBooleanPreference(getApplication(), StringDecoder.decode("", ""), Boolean.TRUE);
            // The default TRUE makes the first read on a fresh install true, and writing false
            // means later processes read false. This process keeps the cached true.
            if (cachedFlag) {
                DeviceUtils.putBooleanPreference(getApplication(), StringDecoder.decode("", ""), false);
            }
        }
        return cachedFlag;
    }

    public static boolean isRepeatLaunch() {
        return repeatLaunch;
    }

    public static void markLaunch() {
        // The first call per process sets launchCounted; the second and later calls set
        // repeatLaunch, which is never cleared.
        if (!launchCounted) {
            launchCounted = true;
        } else {
            repeatLaunch = true;
        }
    }

    public static AppConfig getConfig() {
        return config;
    }
}
