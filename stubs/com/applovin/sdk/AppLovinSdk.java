// Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdk (the ad service is not rebuilt): one SDK per process that
// keeps its settings, initialises with its configuration and answers its listener on the main thread.
package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;

public class AppLovinSdk {
    public static final String VERSION = "13.0.0";

    // Stand-in state a test may set: the error every ad load answers with (null: ads load) and what a served ad pays.
    public static MaxError loadError = null;
    public static double adRevenue = 0.001;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private Context context;
    private AppLovinSdkInitializationConfiguration configuration;
    private boolean initialized;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        if (context != null) instance.context = context;
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        this.configuration = configuration;
        // Nothing is fetched here as it is by the real SDK: the listener gets an empty
        // configuration on the next main-thread turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The debugger is a dialog over the activity this SDK was last asked for, naming the SDK key and state. */
    public void showMediationDebugger() {
        // The real SDK opens its own debugger screen; this stub shows only a dialog, and nothing
        // when the context is not an Activity.
        if (!(context instanceof Activity)) return;
        new AlertDialog.Builder(context)
                .setTitle("Mediation Debugger " + VERSION)
                .setMessage("SDK key: " + (configuration == null ? "-" : configuration.getSdkKey())
                        + "\nInitialized: " + initialized)
                .show();
    }
}
