/*
 * Runs the app's start-up steps in a fixed order under one lock, on a single eagerly made instance
 * that remembers the Application it last ran for.
 */
package bootstrap;

import android.app.Application;

import activity.ActivityLifecycleTracker;

import app.startup.AppFlags;
import app.startup.AppState;
import app.startup.SdkInitializer;

import config.remote.RemoteConfig;

/**
 * The app's start, run once from the Application: local state and config first, then the SDKs and modules
 * (SdkInitializer; the ad hub there also starts the ad SDK and registers the network receiver), the install
 * referrer, Firebase, and the activity lifecycle tracking. Runs once per Application (SdkInitializer's part once
 * per process).
 */
public class SdkBootstrap {

    private static final SdkBootstrap instance = new SdkBootstrap();

    /**
     * Compared by identity: a repeat call with the same Application returns at once, while a
     * different Application object runs every step again.
     */
    private Application started;

    private SdkBootstrap() {
    }

    public static SdkBootstrap getInstance() {
        return instance;
    }

    public synchronized void init(Application application) {
        if (started == application) {
            return;
        }
        started = application;

        // Set first because AppConfig's getters read the Application back from AppState.
        AppState.init(application);
        RemoteConfig.getInstance().refreshConfig();
        SdkInitializer.init(application, AppFlags.isTestBuild());
        app.ads2.AnalyticsTracker.getInstance().initPlugins(application);
        analytics2.AnalyticsTracker.getInstance().initialize();
        // Registered last, after the SDK and analytics steps have run.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
