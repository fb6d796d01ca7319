package app.analytics;

import android.os.Bundle;

import payloads.JsonPayload;

/**
 * A sender of the app's analytics events.
 */
public interface EventTracker {

    void init(Bundle config);

    void dispatch(String method, JsonPayload payload, boolean save);

    void setActive(boolean active);

    boolean isActive();

    void onPause();

    void onResume();

    void flush();

    void reload();

    void restart();
}
