/*
 * Holds at most one tracker in a static field and forwards start, stop, update and report calls to
 * it.
 */
package tracking;

import com.sdk.pubmatic.omsdk.adsession.store.samsung.SamsungLifecycleTrack;

import app.payload.ReportPayload;

import app.startup.AppFlags;

public class TrackingManager {

    /**
     * Stays null unless init runs in the production variant; while it is null every forwarding
     * method does nothing, including calls made before init.
     */
    private static TrackingLifecycle tracker;

    public static void stop() {
        if (tracker != null) {
            tracker.onStop();
        }
    }

    public static void start(long maxWaitMillis) {
        if (tracker != null) {
            tracker.onStart(maxWaitMillis);
        }
    }

    /**
     * In production each call creates a new tracker and replaces the previous one.
     */
    public static void init() {
        if (AppFlags.isProductionVariant()) {
            tracker = new SamsungLifecycleTrack();
        }
    }

    public static void update(long maxWaitMillis) {
        if (tracker != null) {
            tracker.onUpdate(maxWaitMillis);
        }
    }

    public static void report(ReportPayload.Account payload) {
        if (tracker != null) {
            tracker.onEvent(payload);
        }
    }
}
