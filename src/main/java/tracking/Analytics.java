/*
 * Keeps one eagerly created instance that packs action, ad id and placement into a parameter map
 * and forwards it with the event name to app.analytics.Analytics.trackEvent.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad event log: an event with its action, ad id and placement, sent to the app's analytics.
 */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String event, String action, String adId, String placement) {
        // A new map on each call, and null arguments go in as null values, since HashMap accepts
        // them.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("ad_id", adId);
        params.put("placement", placement);
        app.analytics.Analytics.trackEvent(event, params);
    }
}
