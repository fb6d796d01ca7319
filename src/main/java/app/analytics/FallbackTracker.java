package app.analytics;

import android.os.Bundle;

import payloads.JsonPayload;

/**
 * The tracker used when no analytics key is set: nothing goes to the server, events are only logged,
 * and it reports itself inactive so that {@link Analytics#sendJsonNow} hands its events to the second channel.
 */
class FallbackTracker implements EventTracker {

    private static final String TAG = "FallbackTracker";

    private boolean active = false;

    @Override
    public void init(Bundle config) {
    }

    @Override
    public void dispatch(String method, JsonPayload payload, boolean save) {
        Logger2.debug(TAG, method + " " + payload.toJson());
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void restart() {
    }
}
