/*
 * Runs the app's one-time SDK startup: analytics, attribution, crash reporting, service and
 * revenue hooks, the socket and session modules, startup events, and billing for special builds.
 * initSdk does the work; init only supplies RemoteConfig's primary value as the token. A static
 * flag makes every call after the first return immediately. The steps run in a fixed order, with
 * dry-run mode set before any event is tracked.
 */
package app.startup;

import android.app.Application;
import android.util.Log;

import app.analytics.Analytics;
import app.analytics.Logger;

import app.ads2.AnalyticsTracker;

import app.billing.IntSettingHandler;
import app.billing.PurchaseManager;
import app.billing.ServerTimeSync;
import app.billing.StartupHandler;

import app.constants.ReconnectScheduler;
import app.constants.SessionManager;
import app.constants.SocketClient;

import app.device.DeviceUtils;

import app.prefs.AdjustTracker;

import app.telemetry.CrashReporter;

import billing.BillingFacade;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import config.remote.RemoteConfig;

import core.CoreService;

import debug.DebugMonitor;

import hub.ServiceHub;

import revenue.RevenueTracker;

import session.SessionListener;

import tracking.TrackingManager;

import util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkInitializer {
    private static final String logTag = StringDecoder.decode("", "");

    /**
     * Set before any step runs, so if a later step throws, further calls still return early and
     * nothing retries.
     */
    private static boolean initialized = false;

    private static void reportStartup() {
        {
            // The same startup report is sent twice, once as a Map through trackEvent and once as
            // JSON through trackJsonEvent; JSON failures are ignored so they cannot stop startup.
            Map<String, Object> payload = new HashMap<String, Object>();
            payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Analytics.trackEvent(StringDecoder.decode("", ""), payload);
        }

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Analytics.trackJsonEvent(StringDecoder.decode("", ""), payload);
        } catch (Exception ignored) {
        }
    }

    private static void initModules() {
        CoreService.getInstance().start();
        ServerTimeSync.getInstance().start();
        SocketClient.getInstance().heartbeat();
        SessionManager.getInstance().initialize();
        ReconnectScheduler.getInstance().register();
        StartupHandler.getInstance().subscribe();
        IntSettingHandler.getInstance().subscribe();

        // Purchase listeners are registered here, before initOptionalModules calls
        // BillingFacade.init later in initSdk.
        if (AppFlags.isSpecialBuild()) {
            PurchaseManager.getInstance().registerListeners();
        }
    }

    private static void initOptionalModules(Application application) {
        if (AppFlags.isSpecialBuild()) {
            BillingFacade.init(application);
            PurchaseManager.getInstance().registerCallback();
        }
    }

    private static void initEventTracking(Application application, SessionListener sessionListener) {
        AnalyticsTracker.getInstance().initialize(application, sessionListener);
    }

    private static void initAttribution(Application application, String token) {
        // The listener is set before AdjustTracker.initialize, so an attribution change reported
        // during initialization already reaches flushPending.
        AdjustTracker.setAttributionListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                AnalyticsTracker.getInstance().flushPending();
            }
        });

        // The stream value is read from metadata under a decoded key and passed along with the
        // token.
        String stream = DeviceUtils.getMetaDataString(application, StringDecoder.decode("", ""));

        AdjustTracker.initialize(application, token, stream);
    }

    public static void init(Application application, boolean testMode) {
        // The token is RemoteConfig's primary value, read at the moment of the call.
        initSdk(application, testMode, RemoteConfig.getInstance().getPrimary());
    }

    public static void initSdk(Application application, boolean testMode, String token) {
        if (initialized) {
            return;
        }

        initialized = true;

        // This is the first step, so every event tracked later honors test mode.
        Analytics.setDryRun(testMode);

        Log.i(logTag, StringDecoder.decode("", "") + RemoteConfig.getInstance().getQuinary());

        // The AdEventListener created here receives the session callbacks for ticks and session
        // ends.
        initEventTracking(application, new AdEventListener());

        initAttribution(application, token);

        CrashReporter.init(application, AppFlags.isDebugMode());

        ServiceHub.getInstance().init(application);

        RevenueTracker.getInstance().enableAppEvents();

        if (AppFlags.isDebugMode()) {
            DebugMonitor.getInstance().start();
        }

        // reportExit runs after tracking, attribution, crash reporting and the service hubs are
        // set up, and before the modules start.
        AnalyticsTracker.getInstance().reportExit();

        initModules();

        Logger.log(logTag, StringDecoder.decode("", "") + DeviceUtils.getMetaDataString(application, StringDecoder.decode("", "")));

        // Startup events are sent only after the core modules have started.
        reportStartup();

        initOptionalModules(application);

        // TrackingManager is initialized last, after billing setup.
        TrackingManager.init();
    }
}
