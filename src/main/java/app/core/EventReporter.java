package app.core;

import app.analytics.Analytics;

import org.json.JSONObject;

/**
 * Reports the session's lifecycle events with the socket session id and the limit value to the app's server.
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void track(String event, String socketSessionId, Object limit, String message) {
        Analytics.trackJsonEvent(event, report(event, socketSessionId, limit, message));
    }

    public void trackRange(String event, String socketSessionId, Object limit, String message, long sessionId, long delta) {
        JSONObject data = report(event, socketSessionId, limit, message);
        try {
            data.put("id", sessionId);
            data.put("delta", delta);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.trackJsonEvent(event, data);
    }

    private JSONObject report(String event, String socketSessionId, Object limit, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("event", event);
            data.put("session", socketSessionId);
            data.put("limit", limit);
            data.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
