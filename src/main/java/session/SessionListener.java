/*
 * Callbacks for session events: restarts, pauses, resumes, periodic ticks with elapsed time, time
 * spent in a left activity, and a session's end with its duration.
 */
package session;

import android.app.Activity;

public interface SessionListener {
    void onRestart();

    void onPause();

    void onActivityResumed(Activity activity);

    void onTick(String sessionId, long sessionStartTime, long lastTickTime, long timeDelta);

    void onActivityLeft(String sessionId, long sessionStartTime, String activityName, long activityEnterTime, long timeAway);

    void onActivityPaused(Activity activity);

    void onSessionEnd(String sessionId, long sessionStartTime, long duration);
}
