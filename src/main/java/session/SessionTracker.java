/*
 * Tracks app usage sessions from activity lifecycle callbacks and broadcasts, and reports them to
 * one listener. init registers the lifecycle callbacks and stores the listener; start registers a
 * broadcast receiver, begins a session and schedules the repeating tick. Apart from create and
 * destroy logging, the callbacks act only once the static started flag is set at the end of start.
 * Session time is wall-clock time advanced by the monotonic clock from the bases set in
 * updateTimeBases. A session ends when started activities drop to zero or on one broadcast action,
 * and a later resume restarts it.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.Analytics;
import app.analytics.Logger;
import app.analytics.PrefsStore;

import util.StringDecoder;

import storage.LocalStore;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SessionTracker {
    /**
     * Static, so once any instance is initialized or started, every other instance in the process
     * refuses init or start.
     */
    private static boolean initialized;
    private static boolean started;
    // Periodic tick while a session is active
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick posted before endSession still arrives; returning here also skips
            // scheduleTick, so the chain stays stopped until startNewSession schedules it again.
            if (!sessionActive) {
                return;
            }
            if (!started) {
                return;
            }
            tick();
        }
    };
    private final Random random = new Random();
    /**
     * Maps an activity class name to the session time of its last resume; reportActivityLeave
     * removes the entry, pairing each pause with the resume before it.
     */
    private final Map<String, Long> resumeTimes = new LinkedHashMap<>();
    private final String logTag = StringDecoder.decode("", "");
    /**
     * When true, startNewSession makes a new id and start time; when false, a restart keeps the
     * current id and continues the same session.
     */
    private boolean freshSession = true;
    private Activity currentActivity = null;
    private boolean debugEnabled = false;
    private boolean pendingEnd = false;
    private boolean pendingStart = false;
    /**
     * Session time of the last reported tick; checkSessionTimeout measures inactivity from it.
     */
    private long lastTickMillis = 0;
    /**
     * Paired bases for getSessionTime; taking elapsed progress from the monotonic clock keeps
     * later wall-clock changes from shifting session times.
     */
    private long elapsedBaseMillis = SystemClock.elapsedRealtime();
    private long wallBaseMillis = System.currentTimeMillis();
    private List<Activity> activityStack = null;
    /**
     * Tick period, which also sets the timeout: checkSessionTimeout adds ten seconds, giving 40 s
     * at the default 30.
     */
    private long tickIntervalSeconds = 30L;
    private SessionListener listener;
    private String sessionId = StringDecoder.decode("", "");
    /**
     * Started minus stopped activities since start; reaching zero on a stop ends the session.
     */
    private int startedActivityCount = 0;
    private long sessionStartTime = 0L;
    private boolean sessionActive = true;
    private long sessionStartMillis = 0L;
    private ScreenReceiver screenReceiver = null;

    /**
     * sessionStartMillis moves on every restart, while sessionStartTime and the id change only for
     * a fresh session. The id is the start millis followed by an unpadded random 0-999 suffix,
     * e.g. start 5000 and draw 42 give "500042".
     */
    private void startNewSession() {
        sessionStartMillis = getSessionTime();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (freshSession) {
            sessionId = "" + sessionStartMillis + random.nextInt(1000);
            sessionStartTime = sessionStartMillis;
        }
        // Resetting the last tick makes the first delta count from this start and keeps
        // checkSessionTimeout from firing right after a restart.
        lastTickMillis = sessionStartMillis;
        sessionActive = true;
        scheduleTick();
    }

    private void updateTimeBases() {
        elapsedBaseMillis = SystemClock.elapsedRealtime();
        wallBaseMillis = System.currentTimeMillis();
    }

    private Activity getTopActivity() {
        if (activityStack == null || activityStack.size() <= 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * If no resume was recorded for the name, remove returns null and unboxing throws into the
     * catch, so nothing is reported but the tick still runs. Example: resumed at 10000, paused at
     * 25000, timeAway is 15000.
     */
    private void reportActivityLeave(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                long timeEntered = resumeTimes.remove(name);
                long timeNow = getSessionTime();
                long timeAway = timeNow - timeEntered;
                if (listener != null) {
                    notifyActivityLeft(sessionId, sessionStartTime, name, timeEntered, timeAway);
                }
            }
        } catch (Exception e) {
        }
        // tick reschedules, so every pause restarts the tick period.
        tick();
    }

    /**
     * Example: interval 30 gives 40000 ms; last tick at 100000 and a resume at 145000 is 45000 ms
     * apart, so a fresh session with a new id starts.
     */
    private void checkSessionTimeout() {
        long timeNow = getSessionTime();
        long timeConditionMillis = (tickIntervalSeconds + 10) * 1000;
        if (timeNow - lastTickMillis > timeConditionMillis) {
            freshSession = true;
            startNewSession();
        }
    }

    private void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName());
            }

            public void onActivityStarted(Activity activity) {
                // The same guard applies to stops, so activities started before start() are
                // counted neither up nor down.
                if (!started) {
                    return;
                }
                logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName());
                startedActivityCount++;
            }


            public void onActivityResumed(Activity activity) {
                if (!started) {
                    return;
                }
                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Context context = AppContext.getContext();
                    // Compares now with the wall time stored by onActivityPaused. If nothing is
                    // stored, the default 0 makes diff the full current time, so the first resume
                    // always counts as a long gap. Example: paused at 10000, resumed at 50000
                    // gives 40000, over the 30000 limit.
                    long previousTimestamp = PrefsStore.getLong(context, StringDecoder.decode("", ""), 0);
                    long diff = System.currentTimeMillis() - previousTimestamp;
                    Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + diff);
                    // Cleared first so that a short gap lets restartSession below keep the current
                    // id.
                    freshSession = false;
                    if (diff > 30000) {
                        Analytics.trackEventInternal(StringDecoder.decode("", ""), null, true, false);
                        PrefsStore.saveLong(context, StringDecoder.decode("", ""), System.currentTimeMillis());
                        try {
                            LocalStore.remove(context, StringDecoder.decode("", ""));
                            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        freshSession = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String className = activity.getComponentName().getClassName();
                logDebug(StringDecoder.decode("", "") + className);
                resumeTimes.put(className, getSessionTime());
                // An ended session restarts here, with a new id only if the gap check above set
                // freshSession.
                if (!sessionActive) {
                    restartSession();
                }
                // Runs after any restart above, whose reset of lastTickMillis keeps it from firing
                // then; it only acts when the session stayed active but no tick was reported for
                // too long.
                checkSessionTimeout();
                // Keeps the count non-negative after stops outnumbered starts.
                if (startedActivityCount < 0) {
                    startedActivityCount = 0;
                }
            }

            public void onActivityPaused(Activity activity) {
                if (!started) {
                    return;
                }
                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }

                    Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Context context = AppContext.getContext();
                    // Stores the pause wall time that the next resume compares against.
                    PrefsStore.saveLong(context, StringDecoder.decode("", ""), System.currentTimeMillis());
                } catch (Exception e) {

                }
                String className = activity.getComponentName().getClassName();
                logDebug(StringDecoder.decode("", "") + className);
                reportActivityLeave(className);
                if (listener != null) {
                    listener.onPause();
                }
            }

            public void onActivityStopped(Activity activity) {
                if (!started) {
                    return;
                }
                logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName());
                startedActivityCount--;
                // Only an exact zero ends the session; a negative count waits for the next resume
                // to clamp it.
                if (startedActivityCount == 0) {
                    endSession(StringDecoder.decode("", ""));
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName());
            }

        });
    }

    /**
     * The sessionActive guard makes repeated ends no-ops until a restart. Duration counts from the
     * latest restart, not from sessionStartTime: restart at 60000 and end at 90000 give 30000.
     * Without a listener the session still ends, just unreported.
     */
    private void endSession(String reason) {
        if (!sessionActive) {
            return;
        }
        if (!started) {
            return;
        }
        long timeNow = getSessionTime();
        if (listener != null) {
            long duration = timeNow - sessionStartMillis;
            logDebug(StringDecoder.decode("", "") + reason + StringDecoder.decode("", "") + duration);
            listener.onSessionEnd(sessionId, sessionStartTime, duration);
        }


        sessionActive = false;
    }

    private boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Debug logging follows the app's debuggable flag.
        return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void logDebug(String message) {
        if (!debugEnabled) {
            return;
        }
        Logger.debug(logTag, message);
    }

    private void notifyActivityLeft(String sessionId, long sessionStartTime, String activityName, long activityEnterTime, long timeAway) {
        // Drops leave reports after endSession, such as a pause arriving after the broadcast ended
        // the session; callers have already checked the listener.
        if (!sessionActive) {
            return;
        }
        listener.onActivityLeft(sessionId, sessionStartTime, activityName, activityEnterTime, timeAway);
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.remove(activity);
        }
        return false;
    }

    // Wall-clock time advanced by the monotonic clock since the last time base update
    private long getSessionTime() {
        // Example: wall base 1000000, elapsed base 5000, elapsed now 8000, gives 1003000.
        return wallBaseMillis + (SystemClock.elapsedRealtime() - elapsedBaseMillis);
    }

    /**
     * The listener hears of the restart before startNewSession, so it still sees the previous id
     * and start values.
     */
    private void restartSession() {
        logDebug(StringDecoder.decode("", "") + sessionStartMillis);
        if (listener != null) {
            listener.onRestart();
        }
        startNewSession();
    }

    private void scheduleTick() {
        try {
            // Removing any pending post first keeps a single tick chain; otherwise each pause or
            // broadcast tick would add another repeating chain. Handler failures are ignored.
            AppContext.getHandler().removeCallbacks(tickRunnable);
        } catch (Exception e) {

        }
        try {
            AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * 1000);
        } catch (Exception e) {
        }
    }

    private void cleanup() {
    }

    /**
     * The delta is reported and lastTickMillis advanced only when a listener exists; without one,
     * lastTickMillis stays put and checkSessionTimeout can fire on the next resume. Example: last
     * tick at 30000, now 60500, delta 30500. The tick is rescheduled even after a listener
     * exception.
     */
    private void tick() {
        Logger.debug(logTag, StringDecoder.decode("", ""));
        long timeDelta = 0;
        try {
            long timeNow = getSessionTime();
            if (listener != null) {
                timeDelta = timeNow - lastTickMillis;
                listener.onTick(sessionId, sessionStartTime, lastTickMillis, timeDelta);
                lastTickMillis = timeNow;
                Logger.debug(logTag, StringDecoder.decode("", "") + timeDelta);
            }
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode("", ""));
            e.printStackTrace();
        }
        scheduleTick();
    }

    private void unregisterLifecycleCallbacks(Application app) {

    }

    /**
     * The lifecycle callbacks exist only after init, so start without init tracks no activities.
     * started is set last, so callbacks ignore activity events until the first session has begun.
     */
    public void start(Context context) {
        if (started) {
            Logger.error(logTag, StringDecoder.decode("", ""));
            return;
        }
        updateTimeBases();
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode("", ""));
            filter.addAction(StringDecoder.decode("", ""));
            filter.addAction(StringDecoder.decode("", ""));
            // From API 33 (TIRAMISU) the export flag is passed explicitly, and this receiver is
            // exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(screenReceiver, filter);
            }
        }
        restartSession();
        AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * 1000);
        started = true;
    }

    /**
     * The static guard makes this run once per process. It replaces activityStack with a new empty
     * list and registers the callbacks on the application object.
     */
    public void init(Context context, SessionListener listener) {
        if (initialized) {
            Logger.error(logTag, StringDecoder.decode("", ""));
            return;
        }
        updateTimeBases();
        Application app = (Application) context.getApplicationContext();
        debugEnabled = isDebuggable(context);
        List<Activity> list = activityStack;
        if (list != null) {
            list.clear();
        }
        activityStack = new LinkedList();
        this.listener = listener;
        registerLifecycleCallbacks(app);
        initialized = true;
    }

    /**
     * Handles the three actions registered in start: one only logs, one ends the session with the
     * action as reason, and one is ignored.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        private String lastAction = null;

        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (StringDecoder.decode("", "").equals(lastAction)) {
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (StringDecoder.decode("", "").equals(lastAction)) {
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // The tick comes before endSession so the last interval is reported while the
                // session is still active.
                if (sessionActive) {
                    tick();
                }
                endSession(lastAction);
            } else if (StringDecoder.decode("", "").equals(lastAction)) {
            }
        }
    }
}
