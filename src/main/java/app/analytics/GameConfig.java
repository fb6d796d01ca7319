package app.analytics;

import android.os.Bundle;

import app.constants.SessionManager;
import events.EventBus;
import events.MessageListener;
import network.ApiClient;
import network.ApiResponse;
import callback.ApiCallback;
import payloads.JsonPayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends each event to the app's server over the session ({@link ApiClient}), the method as the route.
 * Events the session can't take are kept and sent once it is ready (bus 5), or on flush, pause, reload and
 * restart; events dispatched with the save flag are also kept until the server answers, and sent again
 * when the session is lost before the answer.
 */
class GameConfig implements EventTracker, MessageListener {

    private static final String TAG = "GameConfig";

    private final List<Event> pending = new ArrayList<>();
    private final JSONObject config = new JSONObject();
    private boolean active = true;

    private static class Event {
        final String method;
        final JSONObject body;
        final boolean save;
        boolean sent;

        Event(String method, JSONObject body, boolean save) {
            this.method = method;
            this.body = body;
            this.save = save;
        }
    }

    GameConfig() {
        EventBus.getInstance().subscribe(this, 5);
    }

    // Bus 5, the session's state: once ready it takes what it could not; out of it, the taken events' answers
    // are dropped, so the saved ones still unanswered are sent again.
    @Override
    public synchronized void onMsg(int id, Object state) {
        if (Integer.valueOf(SessionManager.STATE_READY).equals(state)) {
            flush();
        } else {
            for (Event event : pending) {
                event.sent = false;
            }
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
            Logger.debug(TAG, method + " " + body);
        }
        Event event = new Event(method, body, save);
        pending.add(event);
        send(event);
    }

    private void send(final Event event) {
        event.sent = ApiClient.getInstance().send(event.method, event.body, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                synchronized (GameConfig.this) {
                    pending.remove(event);
                }
            }
        });
        if (event.sent && !event.save) {
            pending.remove(event);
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

    /** Sends the events the session has not taken yet. */
    @Override
    public synchronized void flush() {
        for (Event event : new ArrayList<>(pending)) {
            if (!event.sent) {
                send(event);
            }
        }
    }

    /** Sends what the session has not taken yet; an event in flight waits for its answer. */
    @Override
    public synchronized void reload() {
        flush();
    }

    @Override
    public void restart() {
        reload();
    }
}
