/*
 * Drives reconnection of the SessionManager session from EventBus messages on channels 4, 5, 6, 7
 * and 18, after register has subscribed it. Every trigger ends in tryConnect, which starts a
 * session only when no delay is set, an activity exists and the network is connected. Session
 * state 36 queues retries with doubling backoff on a main-looper Handler. Network recovery,
 * resumeIfActive and the delayed task reset the backoff counters. While scheduleDelayed's delay is
 * set, both retries and direct attempts are suppressed.
 */
package app.constants;

import android.os.Handler;
import android.os.Looper;

import activity.ActivityStack;

import app.device.DeviceInfo;

import app.startup.AppState;

import events.EventBus;

import events.MessageListener;

public class ReconnectScheduler implements MessageListener {

    private static ReconnectScheduler instance;
    /**
     * Both posted tasks run on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This holds the last known connectivity and, with networkType, is compared on the next
     * network change to detect a reconnect or a switch of network type.
     */
    private boolean active;
    private boolean pending = false;
    private int networkType;
    /**
     * A nonzero value blocks tryConnect and scheduleReconnect. Only delayedReconnectTask and state
     * 37 set it back to zero.
     */
    private int delaySeconds;

    private int attempts = 0;
    private int backoffSeconds = 1;

    Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };
    Runnable delayedReconnectTask = new Runnable() {
        @Override
        public void run() {
            // The delay is cleared first, or tryConnect would return at its isDelayed check.
            delaySeconds = 0;
            reset();
            tryConnect();
        }
    };

    private void scheduleReconnect() {
        if (isDelayed())
            return;
        int state = SessionManager.getInstance().getState();
        // no retry is scheduled in these session states
        if (state == 33 || state == 35 || state == 37) {
            return;
        }
        // This counts retries since the last reset. With the doubling below, the delays run 1, 2,
        // 4, 8, 16 and 32 s, then 60 s from the seventh attempt on, because 64 is capped.
        attempts += 1;

        // exponential backoff, capped at 60 seconds
        if (attempts > 1)
            backoffSeconds *= 2;
        if (backoffSeconds > 60)
            backoffSeconds = 60;

        // Removing before posting keeps at most one retry queued.
        handler.removeCallbacks(reconnectTask);
        handler.postDelayed(reconnectTask, backoffSeconds * 1000L);
    }

    private void handleStateChange(int state) {
        switch (state) {
            case 36:
                scheduleReconnect();
                break;
            case 37:
                reset();
                delaySeconds = 0;
                break;
        }
    }

    private void handleNetworkChange(boolean isConnected) {
        int newType = DeviceInfo.getActiveNetworkType(AppState.getApplication());
        // A connect is attempted when the network has just come up, when its type changed, or when
        // the session is idle.
        if (isConnected && (!active || newType != networkType || SessionManager.getInstance().isIdle())) {
            reset();
            tryConnect();
        }
        active = isConnected;
        networkType = DeviceInfo.getActiveNetworkType(AppState.getApplication());
    }

    private void onLogout() {
    }

    private void onWakeUp() {
        tryConnect();
    }
    private void onRefresh() {
        if(!SessionManager.getInstance().isDone()){
            tryConnect();
        }
    }

    private void tryConnect() {
        if (isDelayed())
            return;
        if (!ActivityStack.getInstance().hasActivities())
            return;
        if (!DeviceInfo.isNetworkConnected(AppState.getApplication()))
            return;
        // The pending backoff retry is dropped because a session start is happening now.
        handler.removeCallbacks(reconnectTask);
        SessionManager.getInstance().startSession();
    }

    public static ReconnectScheduler getInstance() {
        if (instance == null) {
            instance = new ReconnectScheduler();
        }
        return instance;
    }

    public void resumeIfActive() {
        if (active) {
            reset();
            tryConnect();
        }
    }

    /**
     * A time of 0 posts the task at once and blocks nothing, since isDelayed then reports false.
     * Multiplying by 1000L keeps the milliseconds in long range.
     */
    public void scheduleDelayed(int time) {
        delaySeconds = time;
        handler.removeCallbacks(delayedReconnectTask);
        handler.postDelayed(delayedReconnectTask, delaySeconds * 1000L);
    }

    /**
     * It subscribes first, then snapshots connectivity so the first channel 4 message is compared
     * with the real starting state.
     */
    public void register() {
        EventBus.getInstance().subscribe(this, 4);
        EventBus.getInstance().subscribe(this, 5);
        EventBus.getInstance().subscribe(this, 6);
        EventBus.getInstance().subscribe(this, 7);
        EventBus.getInstance().subscribe(this, 18);

        active = DeviceInfo.isNetworkConnected(AppState.getApplication());
        networkType = DeviceInfo.getActiveNetworkType(AppState.getApplication());
        reset();
    }

    public void reset() {
        handler.removeCallbacks(reconnectTask);
        pending = false;
        attempts = 0;
        backoffSeconds = 1;
    }

    boolean isDelayed(){
        return delaySeconds != 0;
    }

    @Override
    public void onMsg(int channel, Object payload) {
        // The payload casts expect an Integer on channel 5 and a Boolean on channel 4. A null
        // payload fails when it is unboxed. Channel 7 leads to an empty handler.
        switch (channel) {
            case 7:
                onLogout();
                break;

            case 18:
                onWakeUp();
                break;
            case 5:
                handleStateChange((int) payload);
                break;
            case 4:
                handleNetworkChange((boolean) payload);
                break;
            case 6:
                onRefresh();
                break;
        }
    }
}
