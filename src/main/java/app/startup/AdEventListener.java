/*
 * Receives session callbacks and acts on only two of them. onSessionEnd hands the end time to
 * TrackingManager, and onTick reports running session totals as a JSON analytics event plus a log
 * line. The other callbacks are empty. SdkInitializer passes an instance of this class to
 * AnalyticsTracker.initialize.
 */
package app.startup;

import android.app.Activity;

import app.analytics.Analytics;
import app.analytics.Logger;

import app.constants.SessionManager;

import session.SessionListener;

import tracking.TrackingManager;

import util.StringDecoder;

import org.json.JSONObject;

public class AdEventListener implements SessionListener {

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSessionEnd(String sessionId, long start, long end) {
        TrackingManager.update(end);
    }

    @Override
    public void onTick(String sessionId, long lastPing, long seq, long cumulative) {
        // Ticks are ignored until SessionManager reports that it is done.
        if (!SessionManager.getInstance().isDone()) {
            return;
        }

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode("", ""), sessionId);
            payload.put(StringDecoder.decode("", ""), lastPing);
            payload.put(StringDecoder.decode("", ""), seq);
            // Dividing by 1000.0 gives a double, for example 4500 becomes 4.5; the log line below
            // uses the same value.
            payload.put(StringDecoder.decode("", ""), cumulative / 1000.0);

            Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), payload, true);

            Logger.log(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + cumulative / 1000.0);

        } catch (Exception e) {
            // Any exception while building or sending the payload ends this tick silently; the
            // next tick tries again from scratch.
            return;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityLeft(String sessionId, long end, String reasonLabel, long dwell, long session) {
    }

}
