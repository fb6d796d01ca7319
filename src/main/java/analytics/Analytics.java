package analytics;

import java.util.HashMap;
import java.util.Map;

// Telemetry of socket attempts (event, server url, time since the attempt began, reason), sent as an app event.
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics instance() {
        return INSTANCE;
    }

    public void record(String event, String url, long elapsedMs, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("ms", elapsedMs);
        params.put("reason", reason);
        app.analytics.Analytics.trackEvent(event, params);
    }
}
