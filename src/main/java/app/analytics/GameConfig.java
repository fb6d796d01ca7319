package app.analytics;

import android.os.Bundle;

import network.ApiClient;
import network.ApiResponse;
import callback.ApiCallback;
import payloads.JsonPayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends each event to the app's server over the session ({@link ApiClient}), the method as the route.
 * Events dispatched with the save flag are kept until the server answers and are sent again
 * on flush, pause, reload and restart; the others are dropped when the session can't take them.
 */
class GameConfig implements EventTracker {

    private static final String TAG = "GameConfig";

    private final List<Event> pending = new ArrayList<>();
    private final JSONObject config = new JSONObject();
    private boolean active = true;

    private static class Event {
        final String method;
        final JSONObject body;
        boolean sent;

        Event(String method, JSONObject body) {
            this.method = method;
            this.body = body;
        }
    }

    @Override
    public synchronized void init(Bundle values) {
        for (String key : values.keySet()) {
            try {
                config.put(key, values.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        flush();
    }

    @Override
    public synchronized void dispatch(String method, JsonPayload payload, boolean save) {
        if (!active) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("key", RemoteConfig.getKey());
            body.put("config", config);
            body.put("time", System.currentTimeMillis());
            body.put("data", payload.toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FeatureFlags.debugEnabled) {
            Logger2.debug(TAG, method + " " + body);
        }
        Event event = new Event(method, body);
        if (save) {
            pending.add(event);
        }
        send(event, save);
    }

    private void send(final Event event, final boolean save) {
        event.sent = ApiClient.getInstance().send(event.method, event.body, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                synchronized (GameConfig.this) {
                    pending.remove(event);
                }
            }
        });
        if (!event.sent && !save) {
            Logger2.warn(TAG, "dropped " + event.method);
        }
    }

    @Override
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public synchronized boolean isActive() {
        return active;
    }

    @Override
    public void onPause() {
        flush();
    }

    @Override
    public void onResume() {
        flush();
    }

    /** Sends the saved events the session has not taken yet. */
    @Override
    public synchronized void flush() {
        for (Event event : new ArrayList<>(pending)) {
            if (!event.sent) {
                send(event, true);
            }
        }
    }

    /** Sends every saved event not answered yet again. */
    @Override
    public synchronized void reload() {
        for (Event event : pending) {
            event.sent = false;
        }
        flush();
    }

    @Override
    public void restart() {
        reload();
    }
}
