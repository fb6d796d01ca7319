/*
 * Reports tagged revenue events to AdjustTracker and Analytics, and sends extra one-off events
 * gated by persisted flags, a counter and a time window. report maps the incoming tag to one of
 * two decoded tags and hands off to reportWithLimits. reportFromJson instead reads amount,
 * currency and an order id from JSON and passes them straight on. hoursSinceFirstRun stores the
 * first-seen time on its first call and afterwards returns the whole hours elapsed since then.
 * That value limits the counted event to roughly the first week.
 */
package app.stats;

import android.app.Application;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.analytics.Logger;
import app.ads.RetentionTracker;
import app.device.DeviceUtils;
import app.prefs.AdjustTracker;
import app.startup.AppState;

import util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    private static final String lastHourKey = StringDecoder.decode("", "");
    private static final String firstRunKey = StringDecoder.decode("", "");
    private static final String limitReachedKey = StringDecoder.decode("", "");
    private static final String countKey = StringDecoder.decode("", "");
    private final String logTag = StringDecoder.decode("", "");

    /**
     * Converts both times to whole epoch hours before subtracting, so 10:59 to 11:01 counts as one
     * hour; it returns 0 on the call that saves the start time.
     */
    private int hoursSinceFirstRun() {
        Application appContext = AppState.getApplication();
        long lastHourTime = DeviceUtils.getLongPreference(appContext, lastHourKey, 0);
        long nowMillis = System.currentTimeMillis();
        int nowHour = (int) (nowMillis / (1000L * 60L * 60L));
        int lastHour = (int) (lastHourTime / (1000L * 60L * 60L));
        //no start time stored yet
        if (lastHourTime == 0) {
            Logger.log(logTag, StringDecoder.decode("", ""));
            //save the current time as the start time
            DeviceUtils.putLongPreference(AppState.getApplication(), lastHourKey, nowMillis);
        }
        if (lastHourTime == 0) {
            return 0;
        } else {
            return (nowHour - lastHour);
        }
    }

    private void reportWithLimits(String tag, double amount, String currency) {
        try {
            AdjustTracker.trackEvent(tag, amount, StringDecoder.decode("", ""), currency);
            Analytics.trackPermissions(tag, false, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Amounts of 9 or more send one extra event the first time only; the flag is written after
        // the attempt, even if the attempt threw.
        if (amount >= 9) {
            boolean registered = DeviceUtils.getBooleanPreference(AppState.getApplication(), firstRunKey, false);
            if (!registered) {
                try {
                    AdjustTracker.trackEvent(StringDecoder.decode("", ""), amount,
                            StringDecoder.decode("", ""), currency);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DeviceUtils.putBooleanPreference(AppState.getApplication(), firstRunKey, true);
            }
        }

        // Outside 0 to 168 hours, for example after the clock moved back, the counter path is
        // skipped; the method runs twice here, and the first run may also store the start time.
        if (hoursSinceFirstRun() < 0 || hoursSinceFirstRun() > 24 * 7) {
            return;
        }
        // Persisted count: the first call stores 1 and the second stores 2; the third sends the
        // event and sets the flag, and later calls return early.
        int count = DeviceUtils.getIntPreference(AppState.getApplication(), countKey, 0);
        //the first two calls are only counted; after that the event is sent once
        if (count >= 2) {
            boolean reachedLimit = DeviceUtils.getBooleanPreference(AppState.getApplication(), limitReachedKey, false);
            if (reachedLimit) {
                return;
            }
            try {
                AdjustTracker.trackEvent(StringDecoder.decode("", ""), amount,
                        StringDecoder.decode("", ""), currency);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeviceUtils.putBooleanPreference(AppState.getApplication(), limitReachedKey, true);
        } else {
            DeviceUtils.putIntPreference(AppState.getApplication(), countKey, count + 1);
        }
    }

    public void report(String tag, double amount, String currency) {
        String defaultTag = StringDecoder.decode("", "");
        // Any tag other than the one matched below is replaced by defaultTag, so the caller's tag
        // text is never passed through.
        String actualTag = defaultTag;
        if (TextUtils.equals(tag, StringDecoder.decode("", "")))
            actualTag = StringDecoder.decode("", "");
        reportWithLimits(actualTag, amount, currency);
    }

    public void flush() {
        RetentionTracker rt = RetentionTracker.getInstance();
        rt.sendDayTwoNotice();
    }

    public void reportFromJson(String tag, String json) {
        // If the JSON fails to parse, amount stays -1 and currency stays null, and tracking still
        // runs with those values; the JSON is parsed a second time for the order id.
        double amount = -1;
        String currency = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            amount = jsonObject.optDouble(StringDecoder.decode("", ""));
            currency = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderId = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            orderId = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdjustTracker.trackRevenueByToken(tag, amount, currency, orderId);
    }
}
