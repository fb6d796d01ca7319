/*
 * Acts as a singleton facade that routes app lifecycle, session, configuration and purchase calls
 * to separate analytics, event-reporting, config and billing components. Timed report methods read
 * AppState's elapsed time and go through trackEvent, which builds a JSON payload for Analytics.
 * Other report methods send an EventReporter event carrying the SocketClient session id and the
 * TrackingLimits value. Purchase operations run only when AppFlags marks a special build, and the
 * activity start and stop hooks post numbered EventBus messages before notifying CrashReporter.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.analytics.Analytics;
import app.billing.PurchaseManager;
import app.billing.ServerTimeSync;
import app.constants.SessionManager;
import app.constants.SocketClient;
import app.core.EventReporter;
import app.device.DeviceInfo;
import events.EventBus;
import app.installreferrer.InstallReferrerTracker;
import app.session.AccountManager;
import app.session.ConfigManager;
import app.session.DeviceInfoManager;
import app.startup.AppFlags;
import app.startup.AppState;
import app.telemetry.CrashReporter;
import app.core.TrackingLimits;

import org.json.JSONObject;

import session.SessionListener;

import util.StringDecoder;

public class AnalyticsTracker {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so the
     * fields below are shared by every caller.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /**
     * Incremented once per reportDuration call.
     */
    private int eventCount = 0;
    /**
     * Captured when the singleton is constructed, which happens at class-load time.
     */
    private long startTime = System.currentTimeMillis();

    private AnalyticsTracker() {

    }

    /**
     * Supplies AppState's first-run state as the flag that trackEvent adds to each payload.
     */
    private boolean isDebugMode() {
        return AppState.isFirstRun();
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }



    /**
     * Builds a JSON object with the event name, an optional duration and an optional flag, then
     * sends it to Analytics under a decoded event name. Any exception, including a JSONException
     * from put, is caught and printed, so callers never see a failure. Example: a duration of 5000
     * is attached, while -1 or 150000 is dropped.
     */
    private void trackEvent(String event, long duration, boolean isDebug) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode("",""), event);
            // Only durations between 0 and 120000 ms are attached.
            if (duration > 0 && duration < 120000) {
                eventData.put(StringDecoder.decode("",""), duration);
            }
            // The flag entry is added only when true, so a false value leaves the key absent
            // rather than storing false.
            if (isDebug) {
                eventData.put(StringDecoder.decode("",""), true);
            }
            Analytics.trackJsonEvent(StringDecoder.decode("",""), eventData);
            // In debug mode the raw event string is also logged by analytics2.AnalyticsTracker, a
            // different class with the same simple name.
            if (AppFlags.isDebugMode()) {
                analytics2.AnalyticsTracker.getInstance().logStringEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPurchased() {
        // Outside a special build this returns false without consulting PurchaseManager.
        if (AppFlags.isSpecialBuild()) return PurchaseManager.getInstance().isEnabled();
        return false;
    }

    /**
     * Produces two reports per call: a timed JSON event and an EventReporter event.
     */
    public void reportSession() {
        long duration = AppState.getElapsedTime();
        trackEvent(StringDecoder.decode("",""), duration, isDebugMode());
        EventReporter.getInstance().track(StringDecoder.decode("",""),
                SocketClient.getInstance().getSessionId(),
                TrackingLimits.getInstance().getLimitValue(), "");
    }

    public void reportPause() {
        long duration = AppState.getElapsedTime();
        trackEvent(StringDecoder.decode("",""), duration, isDebugMode());
    }

    /**
     * Only resets DeviceInfoManager's state.
     */
    public void flushPending() {
        DeviceInfoManager.getInstance().reset();
    }

    public void reportResume() {
        long duration = AppState.getElapsedTime();
        trackEvent(StringDecoder.decode("",""), duration, isDebugMode());
    }
    /**
     * Passing -1 makes trackEvent leave out the duration entry.
     */
    public void reportStop() {
        trackEvent(StringDecoder.decode("",""), -1, isDebugMode());
    }

    /**
     * Returns AccountManager's extra JSON string, not the SocketClient session id that the report
     * methods send.
     */
    public String getSessionId() {
        return AccountManager.getInstance().getExtraJson();
    }

    public String getAppKey() {
        return DeviceInfoManager.getInstance().getId();
    }

    /**
     * Matches reportError and reportInstall except that the caller's message goes in the last
     * argument instead of an empty string.
     */
    public void reportMessage(String m) {
        EventReporter.getInstance().track(StringDecoder.decode("",""),
                SocketClient.getInstance().getSessionId(),
                TrackingLimits.getInstance().getLimitValue(), m);
    }

    /**
     * Posts EventBus code 6 before CrashReporter and any purchase-state restore, so subscribers
     * hear first; onActivityStopped follows the same order with code 7.
     */
    public void onActivityStarted(Activity a) {
        EventBus.getInstance().post(6, null);
        CrashReporter.trackActivityStart(a);
        if (AppFlags.isSpecialBuild()) PurchaseManager.getInstance().restoreState(a);
    }

    public boolean hasConfigFlag(String key) {
        return ConfigManager.getInstance().getBoolean(key);
    }

    public void reportLaunch() { trackEvent(StringDecoder.decode("",""), -1, isDebugMode()); }

    public void reportError() {
        EventReporter.getInstance().track(StringDecoder.decode("",""),
                SocketClient.getInstance().getSessionId(),
                TrackingLimits.getInstance().getLimitValue(), "");
    }

    public float getFloatConfig(String key, float defaultValue) {
        return ConfigManager.getInstance().getFloat(key, defaultValue);
    }

    public String getStringConfig(String key, String defaultValue) {
        return ConfigManager.getInstance().getString(key, defaultValue);
    }

    public void flushQueue() { SessionManager.getInstance().reportFlags(); }

    public void onActivityCreated(Activity a, Bundle b) {
    }

    /**
     * The sessionId and delta arguments reach only EventReporter.trackRange; the JSON event uses
     * AppState's elapsed time instead.
     */
    public void reportDuration(long sessionId, long delta) {
        eventCount++;
        long duration = AppState.getElapsedTime();
        trackEvent(StringDecoder.decode("",""), duration, isDebugMode());
        EventReporter.getInstance().trackRange(StringDecoder.decode("",""),
                SocketClient.getInstance().getSessionId(),
                TrackingLimits.getInstance().getLimitValue(), "", sessionId, delta);
    }

    public void onActivityStopped(Activity a) {
        EventBus.getInstance().post(7, null);
        CrashReporter.trackActivityStop(a);
        if (AppFlags.isSpecialBuild()) PurchaseManager.getInstance().saveState(a);
    }

    /**
     * Starts a purchase flow only in a special build; in other builds the call has no effect.
     */
    public void reportActivityEvent(Activity a, String productId, String offerId, String payload, String extra) {
        if (AppFlags.isSpecialBuild()) PurchaseManager.getInstance().launchPurchase(a, productId, offerId, payload, extra);
    }

    public void initPlugins(Application app) {
        InstallReferrerTracker.getInstance().startTracking(app);
    }

    /**
     * Hands three decoded string arguments and the caller's listener to
     * Analytics.initWithListener.
     */
    public void initialize(Application app, SessionListener listener) {
        Analytics.initWithListener(app, StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""), listener);
    }

    /**
     * Starts a SessionManager session only if it reports idle, then flushes Analytics with the
     * given context.
     */
    public void shutdown(Context c) {
        if (SessionManager.getInstance().isIdle()) SessionManager.getInstance().startSession();
        Analytics.flushOnExit(c);
    }

    /**
     * Outside a special build the id is ignored.
     */
    public void setChannel(String id) {
        if (AppFlags.isSpecialBuild()) PurchaseManager.getInstance().consumeIfNew(id);
    }

    /**
     * Delegates to DialogHelper, which returns without showing anything when any of its guards
     * fail.
     */
    public void showDialog(String message, boolean exitOnCancel,
                               String packageName,
                               String url) {
        DialogHelper.getInstance().showDialog(message, exitOnCancel, packageName, url);
    }

    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return ConfigManager.getInstance().getBoolean(key, defaultValue);
    }

    public void reportExit() {
        boolean debugMode = isDebugMode();
        trackEvent(StringDecoder.decode("",""), -1, debugMode);
    }

    public void reportInstall() {
        EventReporter.getInstance().track(StringDecoder.decode("",""),
                SocketClient.getInstance().getSessionId(),
                TrackingLimits.getInstance().getLimitValue(), "");
    }

    public String getConfigSource() {
        return AccountManager.getInstance().getToken();
    }

    public void reportBackground() {
        trackEvent(StringDecoder.decode("",""), -1, isDebugMode());
    }

    public void reportForeground() {
        long duration = AppState.getElapsedTime();
        trackEvent(StringDecoder.decode("",""), duration, isDebugMode());
    }

    /**
     * Reports time since ServerTimeSync last synchronized; this class keeps no timer for it.
     */
    public long getSessionDuration() {
        return ServerTimeSync.getInstance().elapsedSinceSync();
    }

    /**
     * Posts EventBus code 4 with the current network-connectivity result as its payload.
     */
    public void reportIdentity() {
        EventBus.getInstance().post(4,
                DeviceInfo.isNetworkConnected(AppState.getApplication()));
    }

    /**
     * Always returns false.
     */
    public boolean isTestMode() {
        return false;
    }
}
