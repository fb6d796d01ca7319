/*
 * Keeps running counters across lifecycle callbacks and sends them all as JSON, under each
 * callback's action name, through Analytics.trackJsonEvent.
 */
package com.sdk.pubmatic.omsdk.adsession.store.samsung;

import app.analytics.Analytics;
import app.payload.ReportPayload;

import org.json.JSONObject;

import tracking.TrackingLifecycle;

/**
 * Reports the install time, the sessions' lengths and their total to the app's server.
 */
public class SamsungLifecycleTrack implements TrackingLifecycle {

    /**
     * Stays 0 until onStart, so reports sent before it carry 0.
     */
    private long installTime;
    private long totalDuration;
    private int sessions;

    @Override
    public void onStart(long installTimeMillis) {
        installTime = installTimeMillis;
        report("install", 0);
    }

    @Override
    public void onStop() {
        report("stop", 0);
    }

    @Override
    public void onUpdate(long duration) {
        // Counters change before the report, so it already counts this session: after two updates
        // of 30000 ms, sessions is 2 and totalDuration 60000.
        sessions++;
        totalDuration += duration;
        report("session", duration);
    }

    @Override
    public void onEvent(ReportPayload.Account payload) {
        // The payload is not read; the report has the counters only.
        report("account", 0);
    }

    private void report(String action, long duration) {
        // Exceptions from building or sending are caught below and printed, so none reaches the
        // caller of a lifecycle method.
        try {
            JSONObject data = new JSONObject();
            data.put("event", action);
            data.put("installTime", installTime);
            data.put("duration", duration);
            data.put("sessions", sessions);
            data.put("totalDuration", totalDuration);
            Analytics.trackJsonEvent(action, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
