/*
 * Reports session timing to analytics and connects ad and bridge callbacks to the rest of the app
 * through one eagerly created instance. Timing relies on one stored start time: reportElapsed
 * reads it without changing it, while reportSession, run from stop after the tracker is stopped,
 * reads it and then overwrites it with the current time. init stores the activity in the service
 * hub, registers an ad-event listener, and adds two ad listeners that pass callback strings on to
 * HandlerRouter. sendState posts a state change to the main thread.
 */
package session2;

import android.app.Activity;

import ads.max.AdStateListener;

import analytics2.AnalyticsTracker;

import app.analytics.Analytics;

import app.ads.EngagementTracker;

import app.bridge.HandlerRouter;

import app.device.DeviceUtils;

import app.startup.AppFlags;

import app.startup.AppState;

import hub.ServiceHub;

import org.json.JSONObject;

import revenue.RevenueTracker;

import sdk.bridge.AppLovinInitializer;

import tracking.TrackingManager;

import util.StringDecoder;

import callbacks.AdListener;

public class SessionReporter {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SessionReporter instance = new SessionReporter();
    private SessionReporter() {
    }

    public static final SessionReporter getInstance() {
        return instance;
    }

    /**
     * Measures from the stored start time without updating it, so repeated calls keep growing from
     * the same base; any failure is swallowed and nothing is sent.
     */
    public void reportElapsed() {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            long lastStart = DeviceUtils.getLongPreference(AppState.getApplication(), StringDecoder.decode("", ""), 0L);
            long now = System.currentTimeMillis();
            // With a stored 1,000 and a clock at 61,000 this reports 60,000 milliseconds; a
            // missing preference reads as 0 and gives 0.
            data.put(StringDecoder.decode("", ""), lastStart != 0 ? now - lastStart : 0);
            Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), data, true);
        } catch (Exception ignored) {
        }
    }

    private void reportSession(){
        try{
            JSONObject data = new JSONObject();
            // The launch type is one of two fixed strings, chosen by AppState.isRepeatLaunch.
            data.put(StringDecoder.decode("", ""), AppState.isRepeatLaunch() ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            long lastStart = DeviceUtils.getLongPreference(AppState.getApplication(), StringDecoder.decode("", ""), 0L);
            long now = System.currentTimeMillis();
            // No stored start time yet: report zero instead of the whole epoch offset
            data.put(StringDecoder.decode("", ""), lastStart != 0 ? now - lastStart : 0);
            Analytics.trackJsonEventInternal(StringDecoder.decode("", ""), data, true);
            // The current time is stored only after the event is sent, so the next report measures
            // from here; if tracking throws, the catch skips this write and the old start time
            // stays.
            DeviceUtils.putLongPreference(AppState.getApplication(), StringDecoder.decode("", ""), now);
        }catch(Exception e){
        }
    }

    public void stop(){
        TrackingManager.stop();
        // Runs after the tracker is stopped, so the session event is built once tracking has
        // ended.
        reportSession();
    }


    public void init(Activity activity) {
        ServiceHub.getInstance().setActivity(activity);
        // Registered outside the try below, so a failure here reaches the caller, unlike a failure
        // while adding the ad listeners.
        AppLovinInitializer.setListener(new AdStateListener() {
            @Override
            public void onAdEvent(String json) {
                HandlerRouter.getInstance().handleUrl(json);
                // The ad event JSON reaches the purchase tracker only in debug mode; routing and
                // revenue logging happen for every event.
                if(AppFlags.isDebugMode()){
                    AnalyticsTracker.getInstance().onPurchaseJson(json);
                }
                RevenueTracker.getInstance().logAdRevenue(json);
            }
        });

        try {
            // Load and dismiss are ignored; each other callback goes to its own HandlerRouter
            // method, and completion also records an engagement session first.
            ServiceHub.getInstance().addListener(new AdListener() {
                @Override
                public void onLoad(String adType) {
                }

                @Override
                public void onOpen(String reason) {
                    HandlerRouter.getInstance().handleOption(reason);
                }

                @Override
                public void onComplete(String adType) {
                    EngagementTracker.getInstance().recordSession();
                    HandlerRouter.getInstance().handleEvent(adType);
                }

                @Override
                public void onError(String adType) {
                    HandlerRouter.getInstance().handleState(adType);
                }

                @Override
                public void onReward(String adType) {
                    HandlerRouter.getInstance().handleData(adType);
                }

                @Override
                public void onDismiss(String adType) {
                }
            });
            // The reward listener sends open, complete and error to their own router methods and
            // ignores load, dismiss and reward.
            ServiceHub.getInstance().addRewardListener(new AdListener() {
                @Override
                public void onLoad(String adType) {
                }

                @Override
                public void onOpen(String reward) {
                    HandlerRouter.getInstance().handleToken(reward);
                }

                @Override
                public void onComplete(String reward) {
                    HandlerRouter.getInstance().handleSignal(reward);
                }

                @Override
                public void onError(String reward) {
                    HandlerRouter.getInstance().handleAlt(reward);
                }

                @Override
                public void onDismiss(String reward) {
                }

                @Override
                public void onReward(String adType) {
                }
            });
        } catch (Exception e) {
            // A failure adding either listener is printed and init returns normally; if the first
            // add throws, the reward listener is never added.
            e.printStackTrace();
        }
    }

    public void sendState(boolean isActive) {
        // Posted to the main handler so handleCheck runs on the main thread whichever thread calls
        // sendState; the flag value is captured when sendState is called.
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String state = isActive ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
                HandlerRouter.getInstance().handleCheck(state);
            }
        });
    }
}
