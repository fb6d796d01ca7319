/*
 * Declares the callbacks a tracker receives for start, stop, update and report.
 */
package tracking;

import app.payload.ReportPayload;

public interface TrackingLifecycle {
    void onStart(long attemptId);
    void onStop();

    void onUpdate(long attemptId);

    void onEvent(ReportPayload.Account payload);
}
