/*
 * Singleton that forwards every ActionHandler call to a swappable delegate, which is a
 * ConsoleLogger until setDelegate installs another. When a boolean-returning call comes back
 * false, its argument is parked in a PendingState field so that flushPending can replay it.
 * flushPending replays only once LoginManager reports attached; otherwise it sends one request
 * string to the delegate.
 */
package app.bridge;

import android.text.TextUtils;

import app.ads2.AnalyticsTracker;
import app.analytics.Logger;

import util.StringDecoder;

public class HandlerRouter implements ActionHandler {
    private final String tag = StringDecoder.decode("", "");

    private static HandlerRouter INSTANCE = new HandlerRouter();

    /**
     * volatile so that a delegate installed by setDelegate on one thread is seen by calls made on
     * another.
     */
    private volatile ActionHandler delegate;
    private final PendingState pending = new PendingState();

    public static HandlerRouter getInstance() {
        return INSTANCE;
    }

    private HandlerRouter() {
        delegate = new ConsoleLogger();
    }

    @Override
    public boolean handleCheck(String str) {
        boolean result = delegate.handleCheck(str);
        // There is no PendingState slot for checks, so a false result is returned and not kept for
        // replay.
        if (!result) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleUrl(String str) {
        boolean result = delegate.handleUrl(str);
        if (!result) {
            // Only the latest unhandled value is kept; failing "a" and then "b" leaves only "b" to
            // replay.
            pending.pendingUrl = str;
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public boolean handleCallId(String str) {
        boolean result = delegate.handleCallId(str);
        if (!result) {
            pending.pendingCallId = str;
            return false;
        }
        return true;
    }

    @Override
    public boolean handleKey(String str) {
        boolean result = delegate.handleKey(str);
        if (!result) {
            pending.pendingKey = str;
            return false;
        }
        return true;
    }

    @Override
    public boolean handleMessage(String str) {
        boolean result = delegate.handleMessage(str);
        if (!result) {
            // handleMessage parks into pendingData while handleSource parks into pendingMessage,
            // and flushPending relies on this exact pairing.
            pending.pendingData = str;
            return false;
        }
        return true;
    }

    @Override
    public boolean handleLabel(String str) {
        boolean result = delegate.handleLabel(str);
        if (!result) {
            pending.pendingLabel = str;
            return false;
        }
        return true;
    }

    @Override
    public void handleData(String str) {
        delegate.handleData(str);
    }

    @Override
    public void clearState() {
        delegate.clearState();
    }

    @Override
    public void setMode(int i) {
        delegate.setMode(i);
    }

    @Override
    public void handleOption(String str) {
        delegate.handleOption(str);
    }

    @Override
    public boolean handleTitle(String str) {
        boolean result = delegate.handleTitle(str);
        if (!result) {
            pending.pendingTitle = str;
            return false;
        }
        return true;
    }

    @Override
    public boolean handleSource(String str) {
        boolean result = delegate.handleSource(str);
        if (!result) {
            pending.pendingMessage = str;
            return false;
        }
        return true;
    }

    @Override
    public void handleExtra(String extra) {
        delegate.handleExtra(extra);
    }

    @Override
    public void handleAlt(String str) {
        delegate.handleAlt(str);
    }

    @Override
    public void handleTag(String str) {
        delegate.handleTag(str);
    }

    @Override
    public void handleFlag(String str) {
        delegate.handleFlag(str);
    }

    @Override
    public void handleToken(String str) {
        delegate.handleToken(str);
    }

    @Override
    public void handleRequest(String str) {
        delegate.handleRequest(str);
    }

    @Override
    public boolean handleName(String str) {
        // Stored before the delegate runs, whatever it returns. flushPending does not replay this
        // field; it calls handleName with AnalyticsTracker's app key instead.
        pending.pendingName = str;
        return delegate.handleName(str);
    }

    @Override
    public void handleSignal(String str) {
        delegate.handleSignal(str);
    }

    @Override
    public void handleEvent(String str) {
        delegate.handleEvent(str);
    }

    @Override
    public void handleState(String str) {
        delegate.handleState(str);
    }

    /**
     * Swapping the delegate does not replay pending calls; only flushPending does.
     */
    public void setDelegate(ActionHandler handler) {
        this.delegate = handler;
    }

    // 重新执行之前未被处理的调用
    public void flushPending() {
        // Replayed calls go back through this router, so any that still fail are parked again. The
        // fields are not cleared after a replay, so each later attached flush repeats them.
        if (LoginManager.getInstance().attached) {
            Logger.debug(tag, StringDecoder.decode("", ""));
            AnalyticsTracker.getInstance().flushQueue();
            // clearState reaches the delegate before anything is replayed. The app key name goes
            // first, ahead of the fixed order callId, url, key, message, title, label, source.
            getInstance().clearState();

            if (!TextUtils.isEmpty(AnalyticsTracker.getInstance().getAppKey())) {
                handleName(AnalyticsTracker.getInstance().getAppKey());
            }
            if (null != pending.pendingCallId) {
                handleCallId(pending.pendingCallId);
            }
            if (null != pending.pendingUrl) {
                handleUrl(pending.pendingUrl);
            }
            if (null != pending.pendingKey) {
                handleKey(pending.pendingKey);
            }
            if (null != pending.pendingData) {
                handleMessage(pending.pendingData);
            }
            if (null != pending.pendingTitle) {
                handleTitle(pending.pendingTitle);
            }
            if (null != pending.pendingLabel) {
                handleLabel(pending.pendingLabel);
            }
            if (null != pending.pendingMessage) {
                handleSource(pending.pendingMessage);
            }
        } else {
            // When not attached, nothing is replayed and the pending values stay for a later
            // flush.
            getInstance().handleRequest(StringDecoder.decode("", ""));
        }
    }

    /**
     * One slot per replayable call; null means nothing is waiting, which is what flushPending
     * tests for each field.
     */
    public static class PendingState {
        String pendingName;
        String pendingCallId = null;
        String pendingUrl = null;
        String pendingTitle = null;
        String pendingMessage = null;
        String pendingLabel = null;
        String pendingData = null;
        String pendingExtra = null;
        String pendingOption = null;
        String pendingKey;

    }
}
