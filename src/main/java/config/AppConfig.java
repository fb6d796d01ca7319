/*
 * Keeps one process-wide AppConfig, made by from(), whose only state is an EventLogger over
 * FirebaseAnalytics; the static context getters all return the Application held by AppState.
 */
package config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import app.startup.AppState;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * App context and, once the app's meta-data switches it on ({@link AppState}), the event logger for the
 * revenue and engagement events.
 */
public class AppConfig {

    /**
     * Replaced on every from() call; getEventLogger returns the logger of the last one built.
     */
    private static AppConfig current;

    private final EventLogger eventLogger;

    private AppConfig(Context context) {
        eventLogger = new EventLogger(FirebaseAnalytics.getInstance(context));
    }

    public static AppConfig from(Context context) {
        current = new AppConfig(context);
        return current;
    }

    public static boolean isDebug() {
        // Reads the debuggable flag from the installed app's ApplicationInfo, so it follows how
        // the build was packaged rather than any setting at runtime.
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Application getApplication() {
        return AppState.getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    // null until from() has run.
    public static EventLogger getEventLogger() {
        return current != null ? current.eventLogger : null;
    }

    public static class EventLogger {
        private final FirebaseAnalytics analytics;

        EventLogger(FirebaseAnalytics analytics) {
            this.analytics = analytics;
        }

        public void logEvent(String name, Bundle params) {
            analytics.logEvent(name, params);
        }

        public void logEventWithValue(String name, double value, Bundle params) {
            // Copies params, so the caller's Bundle is left unchanged and any "value" in it is
            // overwritten: params {level=3} with 1.5 logs {level=3, value=1.5}, and null logs
            // {value=1.5}.
            Bundle withValue = params != null ? new Bundle(params) : new Bundle();
            withValue.putDouble("value", value);
            analytics.logEvent(name, withValue);
        }

        public void logEventWithParams(String name, Bundle params) {
            analytics.logEvent(name, params);
        }

        public void logPlainEvent(String name) {
            // A null Bundle logs the event with no parameters.
            analytics.logEvent(name, null);
        }
    }
}
