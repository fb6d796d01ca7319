/*
 * Static bridge methods that answer value queries straight from device, locale and config helpers,
 * and pass tracking, store, link and dialog requests on to analytics and service singletons. Most
 * calls that touch the UI or send events are queued as Runnables on the handler from
 * AppState.getMainHandler(), so the caller gets no result from that work. refresh and setStatus
 * use AppContext.getHandler() instead. Some calls are dropped early on an empty payload,
 * unparsable JSON or a null map. startGame sets the LoginManager account flag, then schedules
 * HandlerRouter's replay of calls it held back.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.Analytics;
import app.analytics.AppSession;
import app.analytics.Logger;

import com.sdk.pubmatic.omsdk.account.ui.activity.AccountCenterActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ads2.AnalyticsTracker;
import app.stats.EventReporter;
import app.device.AppInfoUtils;
import app.device.DeviceInfo;
import app.device.DeviceUtils;
import app.device.EventTracker;
import app.prefs.AdjustTracker;
import app.startup.AppFlags;
import app.startup.AppState;
import app.telemetry.CrashReporter;
import revenue.RevenueTracker;
import sdk.bridge.AppLovinInitializer;
import util.StringDecoder;
import hub.ServiceHub;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONObject;

public class GameSdkBridge {

    /**
     * Log tag used by every debug and error line in this class; it is decoded once, when the class
     * loads.
     */
    private static String tag = StringDecoder.decode("", "");

    public static String getToken() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // The token returned is AnalyticsTracker's config source string, the same value
        // callbackToJs hands to the script side.
        String token = AnalyticsTracker.getInstance().getConfigSource();
        Logger.debug(tag, StringDecoder.decode("", "") + token);
        return token;
    }

    public static void saveToken(String token) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        CrashReporter.recordIfChanged(token);
    }

    /**
     * 打开账户中心
     */
    public static void openAccountCenter() {
        // Nothing is queued when no handler exists yet. The current activity is looked up again
        // inside run, so a null activity at run time also skips the launch.
        if (null != AppState.getMainHandler()) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (null != AppState.getCurrentActivity()) {
                        AppState.getCurrentActivity().startActivity(new Intent(AppState.getCurrentActivity(), AccountCenterActivity.class));
                    }
                }
            });
        }
    }

    public static void openUrl(String url, String err) {
        openPage(url, err, false);
    }

    public static boolean isAvailable(String name) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return ServiceHub.getInstance().isAvailable(name);
    }

    public static long getDuration() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return AnalyticsTracker.getInstance().getSessionDuration();
    }

    /**
     * removeItem's boolean is discarded here; the dismissal itself is posted only when the item is
     * present.
     */
    public static void dismiss(String prefId) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        removeItem(prefId);
    }

    public static String getDeviceId() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return DeviceInfo.getAndroidIdDefault();
    }

    /**
     * Passes content as the title with an empty message; the chain ends in
     * AnalyticsTracker.reportActivityEvent with both button labels null.
     */
    public static void showPage(String content) {
        showDialog(content, "");
    }

    public static void trackEventJson(String eventName, String properties) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // JSON is parsed before the task is queued. When parseJsonToMap yields null, the event is
        // dropped with no error, unlike notifyEvent, which substitutes an empty map.
        final Map<String, String> parameter = DeviceUtils.parseJsonToMap(properties);
        if (null != parameter) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.sendEventWithParams(AppState.getApplication(), eventName, parameter);
                }
            });
        }
    }

    public static void startGame() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // The flag is set at once, while the pending-call replay and the pause report wait on the
        // main handler for a delay of 10.
        LoginManager.getInstance().accountEnabled = true;
        AppState.getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 处理之前暂存的调用
                HandlerRouter.getInstance().flushPending();
                // Runs only after flushPending has replayed any held-back calls.
                AnalyticsTracker.getInstance().reportPause();
            }
        }, 10);
    }

    public static void dismissWindow(String sdwin) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ServiceHub.getInstance().contains(sdwin);
            }
        });
    }

    public static String getChannel() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return DeviceInfo.getStoredDeviceId();
    }

    /**
     * Forwards to closeDialog with isClick false, so the message is counted as a non-click.
     */
    public static void closeWindow(String sdwin) {
        closeDialog(sdwin, false);
    }

    public static void setPreference(String key, String value) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        Analytics.trackKeyValue(key, value);
    }

    public static String getAppName() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        String appsFlyerUID = AdjustTracker.getStoredValueOrDefault();
        Logger.debug(tag, StringDecoder.decode("", "") + appsFlyerUID);
        return appsFlyerUID;
    }

    public static void sendMessage(String message) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.sendEvent(AppState.getApplication(), message);
            }
        });
    }

    public static String getStoredLongString() {
        Logger.info(tag, StringDecoder.decode("", "") + AppSession.getStoredLong());
        // Concatenating with an empty string turns the long into its decimal text, so 42 becomes
        // "42". The stored value is read twice, once for the log and once for the result.
        return AppSession.getStoredLong() + "";
    }

    /**
     * @param url 为空时使用应用自身的地址
     */
    public static void uploadData(String url) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        final String realUrl = url;
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String storeUrl = realUrl;
                // The empty check happens inside run, so a null or empty url is replaced by
                // AppInfoUtils.getAppId for the application only when the queued task executes.
                // The store intent then gets LoginManager's activity and AnalyticsTracker's app
                // key.
                if (TextUtils.isEmpty(storeUrl)) {
                    storeUrl = AppInfoUtils.getAppId(AppState.getApplication());
                }
                DeviceUtils.openStoreIntent(LoginManager.getInstance().getActivity(), storeUrl, AnalyticsTracker.getInstance().getAppKey());
            }
        });
    }

    public static void showNotice(String notice) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ServiceHub.getInstance().show(notice);
            }
        });
    }

    public static boolean isLoggedIn() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // The result is network connectivity from DeviceInfo.
        return DeviceInfo.isNetworkConnected(AppState.getApplication());
    }

    public static void initAnalytics() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // Any exception from showMediationDebugger is printed and swallowed, so the caller never
        // sees a failure.
        try {
            AppLovinInitializer.showMediationDebugger(LoginManager.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBuild() {
        return AppSession.getAccountId();
    }

    public static void reportError(String link) {
        Logger.debug(tag, StringDecoder.decode("", "") + link);
        final String openlink = link;
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.openUrl(LoginManager.getInstance().getActivity(), openlink);
            }
        });
    }

    public static float getVolume() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // The long session duration is converted to float. Values above 2^24 lose precision, so
        // 16777217 becomes 16777216.
        return AnalyticsTracker.getInstance().getSessionDuration();
    }


    /**
     * prepare runs before contains. The returned flag is the presence check at call time, taken
     * before the posted dismiss runs, and a missing item posts nothing.
     */
    public static boolean removeItem(String prefId) {
        ServiceHub.getInstance().prepare(prefId);
        final String preid = prefId;
        boolean result = ServiceHub.getInstance().contains(prefId);
        if (result) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ServiceHub.getInstance().dismiss(preid);
                }
            });
        }
        Logger.debug(tag, StringDecoder.decode("", "") + result);
        return result;
    }

    public static String getLocale() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // Reads the application's resource configuration locale, which can differ from the JVM
        // default locale that getCountry2 reads.
        String lang = AppState.getApplication().getResources().getConfiguration().locale.toString();
        Logger.debug(tag, StringDecoder.decode("", "") + lang);
        if (!TextUtils.isEmpty(lang)) {
            lang = lang.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // split treats its argument as a regular expression. When it yields more than two
            // parts, only the first two are kept, joined by the decoded separator, so parts a, b,
            // c give a + separator + b. One or two parts leave lang as it was after the replace.
            String[] tempLocales = lang.split(StringDecoder.decode("", ""));
            if (tempLocales.length > 2) {
                lang = tempLocales[0] + StringDecoder.decode("", "") + tempLocales[1];
            }
        }
        Logger.debug(tag, StringDecoder.decode("", "") + lang);
        return lang;
    }

    public static String getOsName() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return AdjustTracker.getStoredValue();
    }

    public static void setValue(String value) {
        Logger.debug(tag, StringDecoder.decode("", "") + value);
        AnalyticsTracker.getInstance().setChannel(value);
    }

    public static void sendEvent(String eventName, String eventValue) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        final String name = eventName;
        final String value = eventValue;
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.sendEventWithValue(AppState.getApplication(), name, value);
            }
        });

    }

    /**
     * Uses whichever activity AppState reports as current at call time, passed on without the null
     * check openAccountCenter makes.
     */
    public static void showDialog(String title, String message) {
        showAlert(AppState.getCurrentActivity(), title, message);
    }

    public static boolean hasItem(String prefId) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        return ServiceHub.getInstance().contains(prefId);
    }

    public static void openPage(String pageTitle, String identifier, boolean direct) {
        Logger.debug(tag, StringDecoder.decode("", "") + pageTitle + StringDecoder.decode("", "") + identifier + StringDecoder.decode("", "") + direct);
        // A pageTitle equal to the decoded comparison string ends the call after logging, with
        // nothing tracked; direct is only forwarded to Analytics.trackPage.
        if (StringDecoder.decode("", "").equals(pageTitle)) {
            return;
        }
        Analytics.trackPage(pageTitle, identifier, direct);
    }

    public static void refresh() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // Uses AppContext.getHandler() rather than AppState.getMainHandler(), so ordering against
        // tasks queued by the other methods depends on whether both return the same handler.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ServiceHub.getInstance().refresh();
            }
        });
    }

    public static void trackEvent(String eventName, Map<String, String> properties) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // A null map drops the event silently. The map is used by reference in the queued task, so
        // changes the caller makes before it runs are visible.
        if (null != properties) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.sendEventWithParams(AppState.getApplication(), eventName, properties);
                }
            });
        }
    }

    public static void sendRequest(String eventName, String properties) {
        sendRequestFlagged(eventName, properties, false);
    }

    public static void closeDialog(String msg, boolean isClick) {
        Logger.debug(tag, StringDecoder.decode("", "") + msg + StringDecoder.decode("", "") + isClick);
        // Same early return as openPage; every other message is counted once through
        // trackCountInternal with the given click flag.
        if (StringDecoder.decode("", "").equals(msg)) {
            return;
        }
        Analytics.trackCountInternal(msg, 1, isClick);
    }

    public static boolean isReady(String key) {
        return AnalyticsTracker.getInstance().hasConfigFlag(key);
    }

    public static void connect(String urlString) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        ServiceHub.getInstance().connect(urlString);
    }

    public static boolean isMuted() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        boolean value = AnalyticsTracker.getInstance().isPurchased();
        Logger.debug(tag, StringDecoder.decode("", "") + value);
        return value;
    }

    public static float getFloat(String key, float defVal) {
        return AnalyticsTracker.getInstance().getFloatConfig(key, defVal);
    }

    public static String getCountry2() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // Locale.getCountry() returns an empty string when the default locale has no region, and
        // that empty string is returned as is.
        String country = Locale.getDefault().getCountry();
        Logger.debug(tag, StringDecoder.decode("", "") + country);
        return country;
    }

    public static String getString(String key, String defVal) {
        return AnalyticsTracker.getInstance().getStringConfig(key, defVal);
    }

    public static void setStatus(int status) {
        Logger.debug(tag, StringDecoder.decode("", "") + status);
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ServiceHub.getInstance().setStatus(status);
            }
        });
    }

    /**
     * The type code picks the backend. 1 hands rawData and extra to a new EventReporter's
     * reportFromJson. 2 goes to the analytics2 tracker, a different class from the imported
     * app.ads2 one, only when AppFlags reports debug mode. 3 goes to RevenueTracker. Any other
     * code does nothing, and empty rawData only logs an error.
     */
    public static void dispatch(final int type, String rawData, String extra) {
        if (TextUtils.isEmpty(rawData)) {
            Logger.error(tag, StringDecoder.decode("", ""));
            return;
        }
        if (type == 1) {
            new EventReporter().reportFromJson(rawData, extra);
        } else if (type == 2) {
            if (AppFlags.isDebugMode()) {
                analytics2.AnalyticsTracker.getInstance().logEventWithParams(rawData, extra);
            }
        } else if (type == 3) {
            RevenueTracker.getInstance().logEvent(rawData, extra);
        }
    }


    private static void showAlert(Activity activity, String title, String msg) {
        showAlertFull(activity, title, msg, null, null);
    }

    private static void showAlertFull(final Activity activity, final String title, final String msg,
            final String positiveButton, final String negativeButton) {
        Logger.debug(tag, StringDecoder.decode("", "") + title + StringDecoder.decode("", "") + msg + StringDecoder.decode("", "") + positiveButton + StringDecoder.decode("", "") + negativeButton);
        // No dialog is built in this class; the activity, title, message and button labels all go
        // to AnalyticsTracker.reportActivityEvent.
        AnalyticsTracker.getInstance().reportActivityEvent(activity, title, msg, positiveButton, negativeButton);
    }


    public static void callbackToJs(Object obj) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        String configSource = AnalyticsTracker.getInstance().getConfigSource();
        // The object, a decoded callback name and the current config source are handed to the
        // engine's JS bridge in one call.
        ExportJavaFunction.CallBackToJS(obj, StringDecoder.decode("", ""), configSource);
    }

    public static void notifyEvent(String eventName, String eventMap, int timeInSecond) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        // Unlike trackEventJson, unparsable JSON still sends the event with an empty map, so
        // notifyEventCode's null guard is never hit from here.
        Map<String, String> parameter = DeviceUtils.parseJsonToMap(eventMap);
        if (null == parameter) {
            parameter = new HashMap<String, String>();
        }

        notifyEventCode(eventName, parameter, timeInSecond);
    }

    public static void reportStat(String formatTag, String actionTag, Object ad) {
        // Forwards all three arguments unchanged to the ad-event logger, without a debug line.
        AppLovinInitializer.logAdEvent(formatTag, actionTag, ad);
    }

    public static void restart(String str1, String str2, String str3, String gameUrl) {
        // gameUrl is stored as LoginManager's account id before startGame runs, so the id is in
        // place when the flag is set and the replay is scheduled.
        LoginManager.getInstance().setAccountId(gameUrl);
        startGame();
    }

    /**
     * @param eventName  事件名
     * @param properties 事件数据
     */
    public static void sendRequestFlagged(String eventName, final String properties, boolean isClick) {
        Logger.debug(tag, StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + isClick);
        // A null or empty properties string is logged as an error and dropped; isClick only
        // reaches trackJsonString.
        if (TextUtils.isEmpty(properties)) {
            Logger.error(tag, StringDecoder.decode("", ""));
            return;
        }

        // Exceptions from trackJsonString are printed and swallowed, so the caller cannot tell
        // whether the event was recorded.
        try {
            Analytics.trackJsonString(eventName, properties, isClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendJson(String falg, Map<String, Object> alarm) {
        sendData(falg, alarm, false);
    }

    /**
     * timeInSecond passes through unchanged to sendTimedEvent, and the parameter map is read when
     * the queued task runs, not at this call.
     */
    public static void notifyEventCode(final String name, final Map<String, String> parameter, final int timeInSecond) {
        Logger.debug(tag, StringDecoder.decode("", ""));
        if (null != parameter) {
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.sendTimedEvent(AppState.getApplication(), name, parameter, timeInSecond);
                }
            });
        }
    }

    public static void sendData(String event, Map<String, Object> paramters, boolean set) {
        Logger.debug(tag, StringDecoder.decode("", "") + event + StringDecoder.decode("", "") + set);
        // Called directly on the caller's thread rather than posted to a handler; the map and flag
        // go through as given.
        Analytics.trackEventWithFlags(event, paramters, set);
    }

    public static void sendJsonObject(String event, JSONObject datas, boolean set) {
        Analytics.sendJsonNow(event, datas, set);
    }

    public static boolean isInstalled(String via) {
        return DeviceUtils.isPackageInstalled(AppState.getApplication(), via);
    }

    /**
     * Only reads AnalyticsTracker's boolean config for key, passing defVal through; nothing is
     * written here.
     */
    public static boolean setEnabled(String key, boolean defVal) {
        return AnalyticsTracker.getInstance().getBooleanConfig(key, defVal);
    }

}
