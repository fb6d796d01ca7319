package analytics;

import app.analytics.Logger2;

// Telemetry of socket attempts: event, server url, time since the attempt began, reason.
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics instance() {
        return INSTANCE;
    }

    public void record(String event, String url, long elapsedMs, String reason) {
        Logger2.debug(event, url + " " + elapsedMs + " " + reason);
    }
}
