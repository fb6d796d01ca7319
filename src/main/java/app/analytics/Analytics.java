package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.prefs.AdjustTracker;
import payloads.DeviceInfoPayload;
import payloads.EmptyPayload;
import payloads.JsonPayload;
import payloads.JsonPayloadWithExtras;
import payloads.ProductPayload;
import payloads.SessionPayload;
import payloads.StringCountPayload;
import payloads.StringMapPayload;
import payloads.StringPairPayload;
import payloads.TwoStringPayload;
import session.SessionListener;
import session.SessionTracker;
import storage.LocalStore;
import util.StringDecoder;

/**
 * Static entry point that forwards analytics events to the configured trackers.
 */
public class Analytics {

    private static String logTag = StringDecoder.decode("", "");
    private static EventTracker primaryTracker;
    private static EventTracker secondaryTracker;
    private static SessionListener sessionListener;
    private static SessionTracker sessionMonitor;

    /**
     * No-op.
     */
    public static void setEventTrackerOnResume() {
    }

    /**
     * No-op.
     *
     * @param enable ignored
     */
    public static void setDryRun(boolean enable) {
    }

    /**
     * Track event.
     *
     * @param eventValue the event value
     * @param params     the params
     */
    public static void trackEvent(String eventValue, Map<String, Object> params) {
        trackEventWithFlags(eventValue, params, false);
    }

    /**
     * Track event with flags.
     *
     * @param eventValue  the event value
     * @param params      the params
     * @param interactive the interactive
     */
    public static void trackEventWithFlags(String eventValue, Map<String, Object> params, boolean interactive) {
        trackEventInternal(eventValue, params, interactive, true);
    }

    /**
     * Dispatches a named event with its parameter map to the primary tracker.
     *
     * @param eventValue the event value
     * @param params     the params
     * @param beSave     the be save
     * @param newSession unused
     */
    public static void trackEventInternal(String eventValue, Map<String, Object> params, boolean beSave, boolean newSession) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(eventValue)) {
            return;
        }

        JsonPayload payload = new StringMapPayload(eventValue, params);
        dispatchEvent(StringDecoder.decode("", ""), payload, beSave);
    }

    /**
     * Sends an action with optional JSON params.
     *
     * @param action the action
     * @param params the params
     */
    public static void trackJsonEvent(String action, JSONObject params) {
        trackJsonEventInternal(action, params, false);
    }

    /**
     * Sends an action with optional JSON params.
     *
     * @param action      the action
     * @param params      the params
     * @param interactive the interactive
     */
    public static void trackJsonEventInternal(String action, JSONObject params, boolean interactive) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode("", ""), action);
            if (params != null) {
                data.put(StringDecoder.decode("", ""), params);
            }
            sendJsonNow(StringDecoder.decode("", ""), data, interactive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a payload to the primary tracker.
     *
     * @param method the method
     * @param data   the data
     */
    private static void dispatchToPrimary(String method, JsonPayload data) {
        dispatchEvent(method, data, true);
    }

    /**
     * Dispatches a payload to the primary tracker.
     *
     * @param method the method
     * @param data   the data
     * @param beSave the be save
     */
    private static void dispatchEvent(String method, JsonPayload data, boolean beSave) {
        if (primaryTracker != null) {
            primaryTracker.dispatch(method, data, beSave);
        } else {
            Logger.warn(logTag, StringDecoder.decode("", ""));
        }
    }

    /**
     * Track order.
     *
     * @param orderId    the order id
     * @param success    the success
     * @param orderType  the order type
     * @param itemId     the item id
     * @param price      the price
     * @param couponCode the coupon code
     * @param itemName   the item name
     * @param extraData  the extra data
     */
    public static void trackOrder(String orderId, boolean success, String orderType, String itemId, String price, String couponCode, String itemName, JSONObject extraData) {

        try {
            JSONObject params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode("", ""), orderId);
            data.put(StringDecoder.decode("", ""), success);
            data.put(StringDecoder.decode("", ""), orderType);
            data.put(StringDecoder.decode("", ""), itemId);
            data.put(StringDecoder.decode("", ""), price);
            if (!TextUtils.isEmpty(couponCode)) {
                data.put(StringDecoder.decode("", ""), couponCode);
            }
            if(!TextUtils.isEmpty(itemName)) {
                data.put(StringDecoder.decode("", ""), itemName);
            }
            data.put(StringDecoder.decode("", ""), extraData);

            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            params.put(StringDecoder.decode("", ""), data);

            sendJson(StringDecoder.decode("", ""), params);
        } catch (Exception e) {
        }
    }

    /**
     * Track permissions.
     *
     * @param permissionName the permission name
     * @param storage      the storage
     * @param camera       the camera
     * @param location     the location
     */
    public static void trackPermissions(String permissionName, boolean storage, boolean camera, boolean location) {
        try {
            JSONObject params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode("", ""), permissionName);

            StringBuilder sb = new StringBuilder();
            if (storage) {
                sb.append(StringDecoder.decode("", ""));
                sb.append(StringDecoder.decode("", ""));
            }
            if (camera) {
                sb.append(StringDecoder.decode("", ""));
                sb.append(StringDecoder.decode("", ""));
            }
            if (location) {
                sb.append(StringDecoder.decode("", ""));
                sb.append(StringDecoder.decode("", ""));
            }
            if (sb.length() > 0) { // drop the last character
                sb.deleteCharAt(sb.length() - 1);
            }
            data.put(StringDecoder.decode("", ""), sb.toString());

            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            params.put(StringDecoder.decode("", ""), data);

            sendJson(StringDecoder.decode("", ""), params);
        } catch (Exception e) {
        }
    }

    /**
     * Sets whether the trackers are active.
     *
     * @param enable the enable
     */
    public static void setActive(boolean enable) {
        Logger.debug(logTag, StringDecoder.decode("", "") + enable);

        if (primaryTracker != null) {
            primaryTracker.setActive(enable);
        }
        if (secondaryTracker != null) {
            secondaryTracker.setActive(enable);
        }
    }

    /**
     * Pauses both trackers.
     */
    private static void pauseTrackers() {
        Logger.debug(logTag, StringDecoder.decode("", ""));
        if (primaryTracker != null) {
            primaryTracker.onPause();
        }
        if (secondaryTracker != null) {
            secondaryTracker.onPause();
        }
    }

    /**
     * Pauses both trackers.
     */
    static void pauseAll() {
        pauseTrackers();
    }

    /**
     * Sends a named event with a string parameter.
     *
     * @param action the action
     * @param params the params
     */
    public static void trackNamedEvent(String action, String params) {
        try {
            JSONObject data = new JSONObject();
            JSONObject jsonParams = new JSONObject();
            jsonParams.put(StringDecoder.decode("", ""), action);
            jsonParams.put(StringDecoder.decode("", ""), params);
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), jsonParams);
            sendJson(StringDecoder.decode("", ""), data);
        } catch (Exception e) {
        }
    }

    /**
     * Gets the stored id.
     *
     * @return the id
     */
    public static String getStoredId() {
        return AppUtils.getString(AppContext.getContext(), StringDecoder.decode("", ""), "");
    }

    /**
     * Track page without the interactive flag.
     *
     * @param label    the label
     * @param metadata the metadata
     */
    public static void trackLabeled(String label, String metadata) {
        trackPage(label, metadata, false);
    }

    /**
     * Flush.
     */
    public static void flushTrackers() {
        if (primaryTracker != null) {
            primaryTracker.flush();
        }
        if (secondaryTracker != null) {
            secondaryTracker.flush();
        }
    }

    /**
     * Gets the session id.
     *
     * @return the session id
     */
    public static String getSessionId() {
        return AppSession.getDeviceId();
    }

    /**
     * The stored attribution value.
     */
    public static String getPrimaryTag() {
        return AdjustTracker.getStoredValue();
    }

    /**
     * The stored attribution value, or its default.
     */
    public static String getSecondaryTag() {
        return AdjustTracker.getStoredValueOrDefault();
    }

    /**
     * Stores the endpoint settings and reloads the primary tracker.
     *
     * @param baseUrl  the base url
     * @param endpoint the endpoint
     */
    public static void setEndpoint(final String baseUrl, final String endpoint) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(endpoint)) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", ""));

        AppContext.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(logTag, StringDecoder.decode("", "") + baseUrl + StringDecoder.decode("", "") + endpoint);

                String url = endpoint;
                if (url.charAt(url.length() - 1) == '/') {
                    url = url.substring(0, url.length() - 1);
                }
                AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), url);

                Logger.debug(logTag, StringDecoder.decode("", "") + endpoint);
                AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), baseUrl);
                primaryTracker.reload();

                try {
                    LocalStore.put(AppContext.getContext(), StringDecoder.decode("", ""), endpoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Enable boolean.
     *
     * @return the boolean
     */
    public static boolean isEnabled() {
        return RemoteConfig.isEnabled();
    }

    /**
     * Sends the session start event.
     */
    public static void startSession() {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("", ""));
        dispatchEvent(StringDecoder.decode("", ""), new EmptyPayload(), true);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        FeatureFlags.debugEnabled = debugEnabled;
    }

    /**
     * Track page.
     *
     * @param pageName    the page name
     * @param pageTitle   the page title
     * @param interactive the interactive
     */
    public static void trackPage(String pageName, String pageTitle, boolean interactive) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("", "") + pageName);

        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        dispatchEvent(StringDecoder.decode("", ""), new TwoStringPayload(pageName, pageTitle), interactive);
        if (pageName.endsWith(StringDecoder.decode("", ""))) {
            recordScreen(pageName);
        }
    }

    /**
     * Forwards the name to the Adjust tracker.
     *
     * @param scene the name
     */
    public static void recordScreen(String scene) {
        try {
            AdjustTracker.trackEventNoRevenue(scene);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Track key.
     *
     * @param key   the key
     * @param value the value
     */
    public static void trackKeyValue(String key, String value) {
        trackAction(key, value, false);
    }

    /**
     * Track.
     *
     * @param action the action
     * @param params the params
     */
    public static void trackNamed(String action, String params) {
        trackJsonString(action, params, false);
    }

    /**
     * Parses the params as JSON and sends them.
     *
     * @param action      the action
     * @param params      the params
     * @param interactive the interactive
     */
    public static void trackJsonString(String action, String params, boolean interactive) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("", ""));
        try {
            sendJsonNow(action, new JSONObject(params), interactive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Track.
     *
     * @param action the action
     * @param params the params
     */
    public static void sendJson(String action, JSONObject params) {
        sendJsonNow(action, params, false);
    }

    /**
     * Custom track.
     *
     * @param action      the action
     * @param params      the params
     * @param interactive the interactive
     */
    public static void sendJsonNow(String action, JSONObject params, boolean interactive) {
        Logger.debug(logTag, StringDecoder.decode("", ""));
        if (primaryTracker != null && primaryTracker.isActive()) {
            JsonPayload payload = new JsonPayloadWithExtras(action, params);
            dispatchEvent(StringDecoder.decode("", ""), payload, interactive);
        } else {
            if (secondaryTracker != null && TextUtils.equals(StringDecoder.decode("", ""), action)) {
                JsonPayload payload = new JsonPayloadWithExtras(action, params);
                secondaryTracker.dispatch(StringDecoder.decode("", ""), payload, interactive);
            }
        }
    }

    /**
     * Track revenue.
     *
     * @param category the category
     * @param name     the name
     */
    public static void trackRevenue(String category, String name) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", "") + category);
        if (TextUtils.isEmpty(category)) {
            return;
        }
        dispatchEvent(StringDecoder.decode("", ""), new ProductPayload(category, name), true);
    }

    /**
     * Resume.
     */
    private static void resumeTrackers() {
        Logger.debug(logTag, StringDecoder.decode("", ""));
        if (primaryTracker != null) {
            primaryTracker.onResume();
        }
        if (secondaryTracker != null) {
            secondaryTracker.onResume();
        }
    }

    /**
     * Stores the timing settings and reloads the primary tracker.
     *
     * @param duration the duration
     * @param category the category
     * @param name     the name
     */
    public static void trackTiming(final long duration, final String category, final String name) {

        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        if (duration <= 0 || TextUtils.isEmpty(category) || TextUtils.isEmpty(name)) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", ""));
        AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), "" + duration);
        AppUtils.saveLong(AppContext.getContext(), StringDecoder.decode("", ""), duration);
        AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), category);
        AppContext.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(logTag, StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + category + StringDecoder.decode("", "") + name);

                String action = name;
                if (action.charAt(action.length() - 1) == '/') {
                    action = action.substring(0, action.length() - 1);
                }
                action = action.replace(StringDecoder.decode("", ""), "");
                AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), action);
                action = action.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Logger.debug(logTag, StringDecoder.decode("", "") + action);
                AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), action);
                primaryTracker.reload();
            }
        });
    }

    /**
     * Init.
     *
     * @param application the application
     */
    public static void init(Application application) {
        String AppKey = RemoteConfig.getKey();
        initSdk(application, TextUtils.isEmpty(AppKey) ? StringDecoder.decode("", "") : AppKey);
    }

    private static void initSdk(Application application, String name) {
        AppContext.init(application);
        if (primaryTracker == null) {
            RemoteConfig.setKey(name);
            Logger.debug(logTag, StringDecoder.decode("", "") + name);
            AppUtils.saveLong(AppContext.getContext(), StringDecoder.decode("", ""), System.currentTimeMillis());

            try {
                sessionMonitor = new SessionTracker();
                sessionMonitor.init(application, new SessionListener() {
                    @Override
                    public void onRestart() {
                        if (primaryTracker != null) {
                            primaryTracker.restart();
                        }
                        if (secondaryTracker != null) {
                            secondaryTracker.restart();
                        }
                        if (Analytics.sessionListener != null) {
                            Analytics.sessionListener.onRestart();
                        }
                    }


                    @Override
                    public void onSessionEnd(String action, long time, long duration) {
                        try {
                            LocalStore.record(AppContext.getContext(), StringDecoder.decode("", ""), new HashMap<>(), (int) duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (sessionListener != null) {
                            sessionListener.onSessionEnd(action, time, duration);
                        }
                    }

                    @Override
                    public void onTick(String action, long time, long duration, long interval) {
                        try {
                            LocalStore.record(AppContext.getContext(), StringDecoder.decode("", ""), new HashMap<>(), (int) interval);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            LocalStore.clear(AppContext.getContext(), StringDecoder.decode("", ""));
                        } catch (Exception e) {
                        }

                        if (sessionListener != null) {
                            sessionListener.onTick(action, time, duration, interval);
                        }
                    }

                    @Override
                    public void onPause() {
                        pauseAll();

                        if (sessionListener != null) {
                            sessionListener.onPause();
                        }
                    }

                    @Override
                    public void onActivityLeft(String action, long time, String name, long duration, long count) {
                        if (sessionListener != null) {
                            sessionListener.onActivityLeft(action, time, name, duration, count);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (sessionListener != null) {
                            sessionListener.onActivityResumed(activity);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (sessionListener != null) {
                            sessionListener.onActivityPaused(activity);
                        }
                    }
                });
            } catch (Exception e) {
            }

            try {
                if (Analytics.isEnabled()) {
                    primaryTracker = new GameConfig();
                    Logger.debug(logTag, StringDecoder.decode("", "") + name);
                } else {
                    primaryTracker = new FallbackTracker();
                    Logger.debug(logTag, StringDecoder.decode("", "") + name);
                }
            } catch (Exception exception) {

            }

        }
    }

    /**
     * Init app with third channel.
     *
     * @param application   the application
     * @param strChannelId  the channel id
     * @param strChannelKey the channel key
     */
    public static void initChannel(Application application, String strChannelId, String strChannelKey) {
        if (secondaryTracker == null) {
            secondaryTracker = new SecondaryTracker(strChannelId, strChannelKey);
        }

        Bundle config = new Bundle();
        config.putString(StringDecoder.decode("", ""), strChannelId);
        config.putString(StringDecoder.decode("", ""), strChannelKey);
        secondaryTracker.init(config);
    }

    /**
     * Init app with a session listener.
     *
     * @param application  the application
     * @param key          the key
     * @param fmas         the first config value
     * @param outsourcing  the second config value
     * @param listener the session listener
     */
    public static void initWithListener(Application application, String key, String fmas, String outsourcing, SessionListener listener) {
        sessionListener = listener;

        initSdk(application, key);

        if (primaryTracker != null) {
            Bundle config = new Bundle();
            config.putString(StringDecoder.decode("", ""), fmas);
            config.putString(StringDecoder.decode("", ""), outsourcing);
            primaryTracker.init(config);
        }
    }

    /**
     * Starts the session monitor and sends the startup events.
     */
    public static void flushOnExit(final Context context) {
        if (sessionMonitor != null) {
            sessionMonitor.start(context);
            try {
                HashMap info = new HashMap<String, Object>() {
                    {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                };
                Analytics.trackEventInternal(StringDecoder.decode("", ""), info, false, false);
                JSONObject appInfo = new JSONObject();
                appInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                appInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), appInfo, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Analytics.trackEventInternal(StringDecoder.decode("", ""), null, true, false);

            try {
                LocalStore.clear(AppContext.getContext(), StringDecoder.decode("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public static void setDeviceId(String deviceId) {
        AppUtils.saveString(AppContext.getContext(), StringDecoder.decode("", ""), deviceId);
    }

    /**
     * Track count.
     *
     * @param category the category
     * @param count    the count
     */
    public static void trackCount(String category, int count) {
        trackCountInternal(category, count, false);
    }

    public static void trackCountInternal(String category, int count, boolean interactive) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", "") + category);

        if (TextUtils.isEmpty(category)) {
            return;
        }

        dispatchEvent(StringDecoder.decode("", ""), new StringCountPayload(category, count), interactive);
        recordScreen(category);
    }

    /**
     * Track metric without the optional fields.
     *
     * @param packageName  the package name
     * @param manufacturer the manufacturer
     * @param apiVersion   the api version
     * @param bundle       the bundle
     * @param androidId    the android id
     * @param width        the value
     */
    public static void trackMetric(String packageName, String manufacturer, String apiVersion, String bundle, String androidId, double width) {
        Analytics.trackMetricDetailed(packageName, manufacturer, apiVersion, bundle, androidId, width, null, null, null, null);
    }

    /**
     * Track metric with all optional fields.
     */
    public static void trackMetricExtended(String packageName, String manufacturer, String apiVersion, String bundle, String androidId, double width, String os, String country, String brand, String isConnected, String model, String environment) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", "") + packageName + StringDecoder.decode("", "") + manufacturer + StringDecoder.decode("", "") + androidId + StringDecoder.decode("", "") + width + StringDecoder.decode("", "") + os + StringDecoder.decode("", "") + model);

        Analytics.trackEventDetails(manufacturer, androidId, width, os, country, brand, isConnected, model, environment);

        JsonPayload data = new DeviceInfoPayload(packageName, manufacturer, apiVersion, bundle, androidId, width, os, country, brand, isConnected, model, environment);
        dispatchToPrimary(StringDecoder.decode("", ""), data);
    }

    /**
     * Track metric with a float value.
     *
     * @param packageName  the package name
     * @param manufacturer the manufacturer
     * @param apiVersion   the api version
     * @param bundle       the bundle
     * @param androidId    the android id
     * @param beforeVal    the value
     */
    public static void trackMetricFloat(String packageName, String manufacturer, String apiVersion, String bundle, String androidId, float beforeVal) {
        trackMetricDetailed(packageName, manufacturer, apiVersion, bundle, androidId, beforeVal, null, null, null,  null);
    }

    /**
     * Track metric.
     */
    public static void trackMetricDetailed(String packageName, String manufacturer, String apiVersion, String bundle, String androidId, double beforeVal, String currentVal, String total, String deviceId, String country) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", "") + packageName + StringDecoder.decode("", "") + manufacturer + StringDecoder.decode("", "") + androidId + StringDecoder.decode("", "") + beforeVal);

        Analytics.trackEventDetails(manufacturer, androidId, beforeVal, currentVal, total, deviceId, country, null, null);

        JsonPayload data = new DeviceInfoPayload(packageName, manufacturer, apiVersion, bundle, androidId, beforeVal, currentVal, total, deviceId, country);
        dispatchToPrimary(StringDecoder.decode("", ""), data);
    }

    /**
     * Track label.
     *
     * @param action      the action
     * @param params      the params
     * @param interactive the interactive
     */
    public static void trackAction(String action, String params, boolean interactive) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }

        Logger.debug(logTag, StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(action)) {
            return;
        }

        dispatchEvent(StringDecoder.decode("", ""), new SessionPayload(action, params), interactive);
    }

    public static void identify(String props, String value) {
        if (primaryTracker == null) {
            Logger.warn(logTag, StringDecoder.decode("", ""));
            return;
        }
        Logger.debug(logTag, StringDecoder.decode("", "") + props);

        if (TextUtils.isEmpty(props)) {
            return;
        }

        JsonPayload data = new StringPairPayload(props, value);
        dispatchEvent(StringDecoder.decode("", ""), data, true);
    }

    /**
     * Sends the event details as JSON; a NaN value is sent as 0.
     */
    private static void trackEventDetails(String category, String action, double value, String network, String campaign, String adgroup, String creative, String keyword, String installedAt) {
        if (Double.isNaN(value)) {
            value = 0;
        }
        try {
            JSONObject data = new JSONObject();
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode("", ""), action);
            params.put(StringDecoder.decode("", ""), category);
            params.put(StringDecoder.decode("", ""), network);
            params.put(StringDecoder.decode("", ""), campaign);
            params.put(StringDecoder.decode("", ""), adgroup);
            params.put(StringDecoder.decode("", ""), creative);
            params.put(StringDecoder.decode("", ""), value);
            params.put(StringDecoder.decode("", ""), keyword);
            params.put(StringDecoder.decode("", ""), installedAt);

            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), params);
            sendJson(StringDecoder.decode("", ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an action with a single key/value property.
     *
     * @param action the action
     * @param key    the property key
     * @param value  the property value
     */
    public static void trackProperty(String action, String key, String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(key, value);
            trackJsonEvent(action, params);
        } catch (Exception e) {
        }
    }
}
