/*
 * Turns reported revenue amounts into Firebase Analytics events and Adjust revenue reports,
 * keeping running totals in device preferences so they survive between calls. trackRevenue logs a
 * value event, updates a 168-hour purchase counter and adds to a pending sum that is sent as a
 * spend event once it reaches 0.01. onPurchaseJson logs the parsed JSON and, when
 * AppFlags.isDebugMode() is true, passes positive revenue to handleRevenue. handleRevenue clears
 * the daily sums every 24 hours, then updates the threshold, cumulative and weighted sums.
 * initialize must run first, because until it sets the FirebaseAnalytics instance every Firebase
 * call is skipped, and threshold events also need setConfig to have stored a configuration.
 */
package analytics2;

import app.analytics.Analytics;
import app.analytics.Logger;
import app.device.DeviceUtils;
import app.prefs.AdjustTracker;
import app.startup.AppFlags;
import app.startup.AppState;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Firebase Analytics と Adjust へ収益イベントおよびカスタムイベントを送信するトラッキングマネージャ
 */
public class AnalyticsTracker {

    /**
     * Prepended by prefixKey to each weighted event name, giving the preference key that holds
     * that event's accumulated weighted revenue.
     */
    private static final String keyPrefix = StringDecoder.decode("", "");
    /**
     * Created lazily by getInstance on its first call; every later call returns this same object
     * and its shared state.
     */
    private static AnalyticsTracker instance;
    /**
     * Preference key for the base time that isDayElapsed advances; handleRevenue uses it to decide
     * when to zero the daily, cumulative and weighted sums.
     */
    private static final String lastTimestampKey = StringDecoder.decode("", "");
    /**
     * Preference key for the revenue summed since the last daily reset, which trackThresholds
     * compares against the five thresholds.
     */
    private static final String dailyTotalKey = StringDecoder.decode("", "");
    /**
     * Preference key for the cumulative sum in accumulateMonthlyTotal; it is cleared on each flush
     * at 0.01 and on each daily reset in handleRevenue.
     */
    private static final String monthlyTotalKey = StringDecoder.decode("", "");
    /**
     * Preference key for the sum built up by accumulateRevenue until it reaches 0.01 and is sent
     * as a spend event.
     */
    private static final String pendingRevenueKey = StringDecoder.decode("", "");
    /**
     * Preference flag set once the single-amount event for a value of 9.0 or more has been sent,
     * so that event fires at most once per install.
     */
    private static final String firstPurchaseFlagKey = StringDecoder.decode("", "");
    /**
     * Preference flag set once the repeat-purchase event in trackValueEvent has been sent, so it
     * also fires at most once.
     */
    private static final String secondPurchaseFlagKey = StringDecoder.decode("", "");

    /** 基準時刻から 168 時間以内の収益イベント回数を保存するキー */
    private static final String sessionCountKey = StringDecoder.decode("", "");
    /** 168 時間の集計期間の基準時刻を保存するキー */
    private static final String windowStartKey = "revenue_window_start";
    /** 未送信収益の日次リセットの基準時刻を保存するキー */
    private static final String pendingTimestampKey = "pending_revenue_day";

    /**
     * Tag passed to Logger for every debug message this class writes.
     */
    private final String logTag = StringDecoder.decode("", "");
    /** イベントタイプ別の重み係数マップ */
    private final Map<String, Double> eventWeights;
    /** Firebase Analytics インスタンス */
    private FirebaseAnalytics firebaseAnalytics;
    /** 設定ソース */
    private String configSource;
    /** デバッグモード */
    private boolean debugEnabled;
    /** 閾値配列（5 段階） */
    private double[] thresholds;

    /**
     * シングルトンインスタンスを取得する
     *
     * @return AnalyticsTrackerのインスタンス
     */
    public static AnalyticsTracker getInstance() {
        // The instance is created on first use and kept in the static field.
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
        // These defaults hold until initialize and setConfig run: a null Firebase instance makes
        // the Firebase steps return early, and an empty configSource blocks threshold tracking.
        firebaseAnalytics = null;
        configSource = "";
        eventWeights = new HashMap<>();
        debugEnabled = false;
        // All five thresholds start at 0.0. Daily totals start at 0 and only grow by positive
        // amounts, so previousDaily < 0 is never true and no threshold event fires until
        // loadThresholds fills the array.
        thresholds = new double[5];
    }

    /**
     * イベント名にSDKバリアント接頭辞を付加する
     *
     * @param eventSuffix イベント名サフィックス
     * @return 完全なイベント名
     */
    private String buildEventName(String eventSuffix) {
        // The full name is the SDK variant, then a decoded separator, then the suffix;
        // trackThresholds, trackRevenueEvent and trackWeightedEvents all name their events this
        // way.
        return AppFlags.getSdkVariant() + StringDecoder.decode("", "") + eventSuffix;
    }

    /**
     * 収益を蓄積し、閾値に達したら支出イベントを送信する
     */
    private void accumulateRevenue(double revenue) {
        // The pending sum has its own 24-hour clock, separate from the one in handleRevenue, so a
        // day's leftover amount below 0.01 is dropped and not carried into the next day.
        if (isDayElapsed(pendingTimestampKey)) {
            Logger.log(logTag, StringDecoder.decode("", ""));
            DeviceUtils.putFloatPreference(AppState.getApplication(), pendingRevenueKey, 0.0f);
        }
        // Example: a stored 0.004 plus revenue 0.007 gives 0.011, which passes the 0.01 check
        // below, is sent and resets the store to 0; a stored 0.004 plus 0.003 gives 0.007, which
        // is saved for the next call.
        float pendingRevenue = (float) (DeviceUtils.getFloatPreference(AppState.getApplication(), pendingRevenueKey, 0.0f) + revenue);
        if (debugEnabled) {
            Logger.log(logTag, StringDecoder.decode("", "") + pendingRevenue);
        }
        if (pendingRevenue >= 0.01f) {
            trackSpendEvent(pendingRevenue);
            DeviceUtils.putFloatPreference(AppState.getApplication(), pendingRevenueKey, 0.0f);
            return;
        }
        DeviceUtils.putFloatPreference(AppState.getApplication(), pendingRevenueKey, pendingRevenue);
    }

    /**
     * 設定に基づいて閾値ベースのイベントをトラッキングする
     */
    private void trackDailyTotal(double revenue) {
        // configSource is only filled by setConfig, so without a configuration the daily total is
        // not even updated.
        String pricingType = configSource;
        if (TextUtils.isEmpty(pricingType)) {
            return;
        }
        double currentDaily = DeviceUtils.getFloatPreference(AppState.getApplication(), dailyTotalKey, 0.0f);
        float newDaily = (float) (revenue + currentDaily);
        DeviceUtils.putFloatPreference(AppState.getApplication(), dailyTotalKey, newDaily);
        // The total before and after this revenue is passed on so each threshold fires only on the
        // call whose amount crosses it.
        trackThresholds(currentDaily, newDaily);
    }

    private void trackThresholds(double previousDaily, double currentDaily) {
        if (firebaseAnalytics == null) {
            return;
        }
        double[] trackThresholds = thresholds;
        for (int thresholdIndex = 0; thresholdIndex < trackThresholds.length; thresholdIndex++) {
            double threshold = trackThresholds[thresholdIndex];
            // Crossing test: with previous 4.0, current 6.0 and threshold 5.0, the event fires; a
            // later call going from 6.0 to 7.0 does not fire it again, until the daily reset sets
            // the total back to 0.
            if (previousDaily < threshold && currentDaily >= threshold) {
                Bundle eventParams = new Bundle();
                eventParams.putDouble(StringDecoder.decode("", ""), trackThresholds[thresholdIndex]);
                eventParams.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                String eventSuffix;
                // Index 0 to 3 each map to their own suffix, and index 4, the highest threshold,
                // takes the default branch.
                switch (thresholdIndex) {
                    case 0:
                        eventSuffix = StringDecoder.decode("", "");
                        break;
                    case 1:
                        eventSuffix = StringDecoder.decode("", "");
                        break;
                    case 2:
                        eventSuffix = StringDecoder.decode("", "");
                        break;
                    case 3:
                        eventSuffix = StringDecoder.decode("", "");
                        break;
                    default:
                        eventSuffix = StringDecoder.decode("", "");
                        break;
                }
                firebaseAnalytics.logEvent(buildEventName(eventSuffix), eventParams);
                // The same suffix without the SDK-variant prefix is also passed to
                // Analytics.trackPermissions.
                Analytics.trackPermissions(eventSuffix, true, false, false);
                if (debugEnabled) {
                    Logger.log(logTag, StringDecoder.decode("", "") + eventSuffix);
                }
            }
        }
    }

    /**
     * JSONオブジェクトを解析してFirebaseイベントとして送信する
     */
    private void trackJsonEvent(String jsonData) {
        try {
            // Returning here is inside the try, so a null Firebase instance skips both parsing and
            // logging.
            if (firebaseAnalytics == null) {
                return;
            }
            JSONObject json = new JSONObject(jsonData);
            Bundle params = new Bundle();
            // optString and optDouble do not throw when a field is missing, so absent fields still
            // go into the Bundle with the defaults of org.json; only malformed JSON reaches the
            // catch.
            params.putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
            params.putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
            params.putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
            params.putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
            params.putDouble(StringDecoder.decode("", ""), json.optDouble(StringDecoder.decode("", "")));
            params.putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
            firebaseAnalytics.logEvent(StringDecoder.decode("", ""), params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 収益イベントを Firebase と Adjust に送信する
     */
    private void trackRevenueEvent(String analyticsEvent, String adjustEvent, double revenue, boolean hasPermission) {
        // Only the Firebase half depends on initialize; the Adjust revenue report below is sent
        // even while firebaseAnalytics is null.
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putDouble(StringDecoder.decode("", ""), revenue);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            firebaseAnalytics.logEvent(buildEventName(analyticsEvent), params);
            // hasPermission only decides whether the Firebase event name also goes to
            // Analytics.trackPermissions; trackSpendEvent passes true and trackTotalEvent passes
            // false.
            if (hasPermission) {
                Analytics.trackPermissions(analyticsEvent, true, false, false);
            }
            if (debugEnabled) {
                Logger.log(logTag, StringDecoder.decode("", "") + analyticsEvent);
            }
        }
        AdjustTracker.trackRevenue(adjustEvent, revenue, StringDecoder.decode("", ""));
        Analytics.trackPermissions(adjustEvent, false, true, false);
    }

    /**
     * 重み付けされたイベントをトラッキングする
     */
    private void trackWeightedEvents(double revenue) {
        if (firebaseAnalytics == null) {
            return;
        }
        // Each weighted event keeps its own stored sum under prefixKey(name), and an exception for
        // one entry is caught inside the loop so the rest still run.
        for (Map.Entry<String, Double> entry : eventWeights.entrySet()) {
            try {
                String eventName = entry.getKey();
                double weight = entry.getValue().doubleValue();
                String key = prefixKey(eventName);
                // Example: weight 0.5 and revenue 0.015 add 0.0075, which stays below 0.01 and is
                // stored; a second such call brings it to 0.015, which logs the event and zeroes
                // the key.
                float accumulated = (float) (DeviceUtils.getFloatPreference(AppState.getApplication(), key, 0.0f) + weight * revenue);
                if (debugEnabled) {
                    Logger.log(logTag, StringDecoder.decode("", "") + accumulated);
                }
                if (accumulated >= 0.01f) {
                    Bundle params = new Bundle();
                    params.putDouble(StringDecoder.decode("", ""), accumulated);
                    params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    firebaseAnalytics.logEvent(buildEventName(StringDecoder.decode("", "") + eventName), params);
                    Analytics.trackPermissions(StringDecoder.decode("", "") + eventName, true, false, false);
                    if (debugEnabled) {
                        Logger.log(logTag, StringDecoder.decode("", "") + eventName);
                    }
                    DeviceUtils.putFloatPreference(AppState.getApplication(), key, 0.0f);
                } else {
                    DeviceUtils.putFloatPreference(AppState.getApplication(), key, accumulated);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 基準時刻から 24 時間以上経過していれば基準時刻を進めて true を返す
     */
    private static boolean isDayElapsed(String baseKey) {
        // A missing key reads as 0, which the code treats as never set.
        long savedTimestamp = DeviceUtils.getLongPreference(AppState.getApplication(), baseKey, 0L);
        long currentTime = System.currentTimeMillis();

        // Times are compared in whole hours since the epoch, so despite the variable names
        // daysSpent counts hours and 24 of them make one day.
        int currentDay = (int) (currentTime / 3600000L);
        int daysSpent = currentDay - (int) (savedTimestamp / 3600000L);
        if (daysSpent < 24) {
            return false;
        }

        // The base moves forward by whole days so the reset keeps the same time of day. Example:
        // base at hour 100 and now at hour 150 gives 50 hours, fullDays 2, and a base 48 hours
        // later, at hour 148.
        int fullDays = daysSpent / 24;
        long dayMillis = 24 * 60 * 60 * 1000L;
        long updatedTimestamp = savedTimestamp + (fullDays * dayMillis);

        // With no stored base, adding whole days to 0 would give a time far in the past, so the
        // current time is used; the first call still returns true.
        if (savedTimestamp == 0L) {
            updatedTimestamp = currentTime;
        }

        DeviceUtils.putLongPreference(AppState.getApplication(), baseKey, updatedTimestamp);
        return true;
    }

    /**
     * 総収益イベントをトラッキングする
     */
    private void trackTotalEvent(double totalRevenue) {
        // The cumulative total is reported under its own event names with hasPermission false,
        // then a separate decoded name goes to Analytics.trackPermissions.
        trackRevenueEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), totalRevenue, false);
        Analytics.trackPermissions(StringDecoder.decode("", ""), true, false, false);
    }

    /**
     * JSON 設定から閾値を読み込む
     */
    private void loadThresholds(String logData) {
        if (!isTrackingEnabled()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(logData);
            // All five values are read before any is stored, so a missing or non-numeric field
            // throws into the catch and leaves the previous thresholds unchanged instead of
            // half-updated.
            double fifthThreshold = json.getDouble(StringDecoder.decode("", ""));
            double fourthThreshold = json.getDouble(StringDecoder.decode("", ""));
            double thirdThreshold = json.getDouble(StringDecoder.decode("", ""));
            double secondThreshold = json.getDouble(StringDecoder.decode("", ""));
            double firstThreshold = json.getDouble(StringDecoder.decode("", ""));
            double[] calcThresholds = thresholds;
            // The JSON fields are read from fifth to first but stored in ascending index order,
            // matching the suffix order in trackThresholds.
            calcThresholds[0] = firstThreshold;
            calcThresholds[1] = secondThreshold;
            calcThresholds[2] = thirdThreshold;
            calcThresholds[3] = fourthThreshold;
            calcThresholds[4] = fifthThreshold;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 包括的な収益ベースのイベントトラッキングを処理する
     */
    private void handleRevenue(double revenue) {
        // onPurchaseJson already checks this flag; the check here covers any other caller.
        if (!isTrackingEnabled()) {
            return;
        }
        if (debugEnabled) {
            Logger.log(logTag, StringDecoder.decode("", "") + revenue);
        }
        // The daily reset runs before the new revenue is added, so the first revenue after a reset
        // starts each sum from 0.
        if (isDayElapsed(lastTimestampKey)) {
            Logger.log(logTag, StringDecoder.decode("", ""));
            DeviceUtils.putFloatPreference(AppState.getApplication(), dailyTotalKey, 0.0f);
            DeviceUtils.putFloatPreference(AppState.getApplication(), monthlyTotalKey, 0.0f);
            // Only names currently in eventWeights are cleared, so initialize must have filled the
            // map for the weighted sums to be reset.
            for (String event : eventWeights.keySet()) {
                DeviceUtils.putFloatPreference(AppState.getApplication(), prefixKey(event), 0.0f);
            }
        }
        trackDailyTotal(revenue);
        accumulateMonthlyTotal(revenue);
        trackWeightedEvents(revenue);
    }

    /**
     * 支出イベントをトラッキングする
     */
    private void trackSpendEvent(double amount) {
        trackRevenueEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), amount, true);
    }

    /**
     * トラッキングが有効かどうかを返す
     */
    private boolean isTrackingEnabled() {
        // Every revenue step in handleRevenue and every configuration step depends on this flag
        // from AppFlags.
        return AppFlags.isDebugMode();
    }

    /**
     * 基準時刻からの経過時間（時間単位）を返す。未保存なら現在時刻を保存して 0 を返す
     */
    private int getHoursSinceStart() {
        // The window start is stored once and only replaced by the reset in trackValueEvent.
        long savedStart = DeviceUtils.getLongPreference(AppState.getApplication(), windowStartKey, 0L);
        long now = System.currentTimeMillis();
        int currentHour = (int) (now / 3600000L);
        int startHour = (int) (savedStart / 3600000L);
        // The first call stores now and returns 0, so the first purchase opens a new window
        // without being counted as outside it.
        if (savedStart == 0L) {
            Logger.log(logTag, StringDecoder.decode("", ""));
            DeviceUtils.putLongPreference(AppState.getApplication(), windowStartKey, now);
            return 0;
        }
        // A clock set back before the stored start gives a negative result, which trackValueEvent
        // treats as outside the window.
        return currentHour - startHour;
    }

    private String prefixKey(String key) {
        return keyPrefix + key;
    }

    /**
     * 累積収益を蓄積し、閾値に達したら総収益イベントを送信する
     */
    private void accumulateMonthlyTotal(double revenue) {
        float currentMonthly = (float) (DeviceUtils.getFloatPreference(AppState.getApplication(), monthlyTotalKey, 0.0f) + revenue);
        if (debugEnabled) {
            Logger.log(logTag, StringDecoder.decode("", "") + currentMonthly);
        }
        // The cumulative sum is sent and zeroed as soon as it reaches 0.01, so between reports it
        // holds less than 0.01.
        if (currentMonthly >= 0.01f) {
            trackTotalEvent(currentMonthly);
            DeviceUtils.putFloatPreference(AppState.getApplication(), monthlyTotalKey, 0.0f);
            return;
        }
        DeviceUtils.putFloatPreference(AppState.getApplication(), monthlyTotalKey, currentMonthly);
    }

    /**
     * AnalyticsTrackerを初期化する
     */
    public void initialize() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppState.getApplication());
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, so debug logging is on only in debuggable
        // builds.
        debugEnabled = (AppState.getApplication().getApplicationInfo().flags & 2) != 0;
        // The weights 0.9 down to 0.5 scale each revenue before it is added to that event's own
        // sum in trackWeightedEvents.
        eventWeights.put(StringDecoder.decode("", ""), Double.valueOf(0.9d));
        eventWeights.put(StringDecoder.decode("", ""), Double.valueOf(0.8d));
        eventWeights.put(StringDecoder.decode("", ""), Double.valueOf(0.7d));
        eventWeights.put(StringDecoder.decode("", ""), Double.valueOf(0.6d));
        eventWeights.put(StringDecoder.decode("", ""), Double.valueOf(0.5d));
    }

    /**
     * 通貨別に収益をトラッキングする
     */
    public void trackRevenue(String currency, double revenue) {
        String eventName = StringDecoder.decode("", "");
        String defaultCurrency = StringDecoder.decode("", "");
        String analyticsEvent;
        // TextUtils.equals accepts null, so a null currency simply takes the else branch.
        if (TextUtils.equals(currency, defaultCurrency)) {
            analyticsEvent = StringDecoder.decode("", "");
        } else {
            analyticsEvent = eventName;
        }
        trackValueEvent(analyticsEvent, revenue);
        // Value-event logging happens first, then the amount joins the pending spend sum; neither
        // step depends on isTrackingEnabled.
        accumulateRevenue(revenue);
    }

    /**
     * パラメータ付きのカスタムイベントをログする
     */
    public void logEventWithParams(String eventName, String paramsJson) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle params = new Bundle();
        try {
            JSONObject json = new JSONObject(paramsJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // org.json stores numbers as Integer, Long or Double, so those are copied; strings
                // too. Booleans, nested objects, arrays and JSON nulls match no branch and are
                // left out.
                if (!TextUtils.isEmpty(key) && json.has(key)) {
                    Object value = json.get(key);
                    if (value instanceof String) {
                        params.putString(key, (String) value);
                    } else if (value instanceof Double) {
                        params.putDouble(key, ((Double) value).doubleValue());
                    } else if (value instanceof Float) {
                        params.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Integer) {
                        params.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        params.putLong(key, ((Long) value).longValue());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the catch, so the event is still logged when the JSON fails to parse,
        // with whatever parameters were copied before the failure.
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * 収益 JSON データを処理する
     */
    public void onPurchaseJson(String jsonData) {
        // The raw JSON event is logged before the flag check, so it goes out even when revenue
        // tracking is off.
        trackJsonEvent(jsonData);
        if (!isTrackingEnabled()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonData);
            double revenue = json.getDouble(StringDecoder.decode("", ""));
            // Zero or negative revenue is ignored; a missing or non-numeric field throws from
            // getDouble and is caught.
            if (revenue > 0.0d) {
                handleRevenue(revenue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 文字列イベントをトラッキングする
     */
    public void logStringEvent(String eventData) {
        // Empty or null data is dropped without logging anything.
        if (firebaseAnalytics == null || TextUtils.isEmpty(eventData)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode("", ""), eventData);
        firebaseAnalytics.logEvent(StringDecoder.decode("", ""), params);
    }

    /**
     * 設定 JSON を保存し、閾値を読み込む
     */
    public void setConfig(String logData) {
        if (!isTrackingEnabled()) {
            return;
        }
        if (debugEnabled) {
            Logger.log(logTag, StringDecoder.decode("", "") + logData);
        }
        // Empty data and one decoded value are ignored, so an earlier configuration and its
        // thresholds stay in place.
        if (!TextUtils.isEmpty(logData) && !TextUtils.equals(logData, StringDecoder.decode("", ""))) {
            configSource = logData;
            loadThresholds(logData);
        }
    }

    /**
     * 金額に基づいて追加のトラッキング付きで値ベースのイベントを追跡する
     */
    private void trackValueEvent(String eventName, double amount) {
        try {
            if (firebaseAnalytics != null) {
                Bundle params = new Bundle();
                params.putDouble(StringDecoder.decode("", ""), amount);
                params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                firebaseAnalytics.logEvent(eventName, params);
            }
            Analytics.trackPermissions(eventName, true, false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An amount of 9.0 or more triggers a one-time event; the flag is set after the try, so it
        // is set even if sending failed.
        if (amount >= 9.0d) {
            if (!DeviceUtils.getBooleanPreference(AppState.getApplication(), firstPurchaseFlagKey, Boolean.FALSE)) {
                try {
                    if (firebaseAnalytics != null) {
                        Bundle params = new Bundle();
                        params.putDouble(StringDecoder.decode("", ""), amount);
                        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        firebaseAnalytics.logEvent(StringDecoder.decode("", ""), params);
                    }
                    Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DeviceUtils.putBooleanPreference(AppState.getApplication(), firstPurchaseFlagKey, true);
            }
        }
        // A window older than 168 hours, or one whose start lies in the future, is restarted at
        // the current time with this purchase counted as 1.
        if (getHoursSinceStart() < 0 || getHoursSinceStart() > 168) {
            DeviceUtils.putLongPreference(AppState.getApplication(), windowStartKey, System.currentTimeMillis());
            DeviceUtils.putIntPreference(AppState.getApplication(), sessionCountKey, 1);
            return;
        }
        // Tracing a new install: the first call opens the window and moves the count from 0 to 1,
        // and the second moves it to 2. The third call within 168 hours sees 2 and sends the
        // repeat event once.
        int sessionCount = DeviceUtils.getIntPreference(AppState.getApplication(), sessionCountKey, 0);
        if (sessionCount >= 2) {
            if (!DeviceUtils.getBooleanPreference(AppState.getApplication(), secondPurchaseFlagKey, Boolean.FALSE)) {
                try {
                    if (firebaseAnalytics != null) {
                        Bundle params = new Bundle();
                        params.putDouble(StringDecoder.decode("", ""), amount);
                        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        firebaseAnalytics.logEvent(StringDecoder.decode("", ""), params);
                    }
                    Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                DeviceUtils.putBooleanPreference(AppState.getApplication(), secondPurchaseFlagKey, true);
                // Once the count reaches 2 it is no longer increased, so later calls in the same
                // window only check the flag and return.
                return;
            }
            return;
        }
        DeviceUtils.putIntPreference(AppState.getApplication(), sessionCountKey, sessionCount + 1);
    }

}
