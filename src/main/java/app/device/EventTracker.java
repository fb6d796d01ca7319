/*
 * Event reporting helpers that forward to CrashReporter, plus a simple timer. markStartTime stores
 * a start time per event name in a shared map, and a later endTiming reads, reports and removes
 * it. Calls must come in that order; ending an unmarked name returns 0 and sends nothing.
 */
package app.device;

import android.content.Context;

import app.telemetry.CrashReporter;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Guarded by synchronizing on the map itself; marking the same name twice overwrites the
     * earlier start.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static long endTiming(Context context, String eventName) {
        // 2147483 is Integer.MAX_VALUE milliseconds counted in whole seconds.
        return endTimingWithLimit(context, eventName, 2147483);
    }

    public static long endTimingWithLimit(Context context, String eventName, int maxSeconds) {
        try {
            synchronized (startTimes) {
                Long startTime = startTimes.get(eventName);
                if (startTime != null) {
                    // The entry is removed and the elapsed time returned even when nothing is
                    // sent. For example, 4500 ms gives 4 whole seconds and is sent only if that is
                    // below maxSeconds. Any exception is swallowed and yields 0.
                    int elapsedTime = (int) (System.currentTimeMillis() - startTime);
                    if (elapsedTime > 0 && elapsedTime / 1000 < maxSeconds) {
                        sendTimedEvent(context, eventName, null /* params */, elapsedTime);
                    }
                    startTimes.remove(eventName);
                    return elapsedTime;
                }
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    public static void sendEvent(Context context, String eventName) {
        CrashReporter.trackEvent(context, eventName);
    }

    public static void sendEventWithValue(Context context, String eventName, String value) {
        CrashReporter.trackEventWithValue(context, eventName, value);
    }

    public static void sendEventWithParams(Context context, String eventName, Map<String, String> params) {
        CrashReporter.trackEventWithParams(context, eventName, params);
    }

    public static void sendTimedEvent(Context context, String eventName, Map<String, String> params, int value) {
        CrashReporter.trackEventWithParamsAndPriority(context, eventName, params, value);
    }

    public static void sendTimedEventIfInRange(Context context, String eventName, Map<String, String> params, int value, int upperBound) {
        // Both bounds are exclusive, so 0 or a value equal to upperBound is dropped silently.
        if (value > 0 && value < upperBound) {
            CrashReporter.trackEventWithParamsAndPriority(context, eventName, params, value);
        }
    }

    public static void reportThrowable(Context context, Throwable throwable) {
        CrashReporter.recordException(context, throwable);
    }

    public static void logEvent(Context context, String event) {
        CrashReporter.log(context, event);
    }

    public static void markStartTime(Context context, String eventName) {
        synchronized (startTimes) {
            startTimes.put(eventName, System.currentTimeMillis());
        }
    }
}
