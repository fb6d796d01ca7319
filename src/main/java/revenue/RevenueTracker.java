/*
 * Accumulates ad revenue into stored running totals and sends analytics events, and also reports
 * purchases and arbitrary JSON events. logAdRevenue parses the revenue JSON and passes positive
 * amounts to accumulateRevenue. That method sends a per-impression event, then adds the amount to
 * three stored tier totals depending on the hours since the first recorded time from
 * getElapsedHours. Once a tier's window has passed, it reports that tier's total exactly once
 * through sendRevenueEvent. All state lives in device storage under the decoded keys, so totals
 * and done-flags persist between runs; the singleton itself holds no counters.
 */
package revenue;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.analytics.Logger;
import app.device.DeviceUtils;
import app.startup.AppFlags;
import app.startup.AppState;

import billing.BillingFacade;

import util.StringDecoder;

import com.android.billingclient.api.Purchase;

import config.AppConfig;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.EventType;
import sdk.PrefsStore;

/**
 * 广告收益追踪器
 * 负责累计广告收益，并上报收益及购买事件
 */
public class RevenueTracker {

    // 存储键字符串常量（解密获取）
    private static final String firstTierDoneFlag = StringDecoder.decode("", "");
    /**
     * Each done-flag is set to true just before its tier total is reported, so a tier's summary
     * event is sent at most once per stored state.
     */
    private static final String secondTierDoneFlag = StringDecoder.decode("", "");
    private static final String thirdTierDoneFlag = StringDecoder.decode("", "");
    private static final String lastCheckTime = StringDecoder.decode("", "");
    private static final String tier1Total = StringDecoder.decode("", "");
    private static final String tier2Total = StringDecoder.decode("", "");
    private static final String tier3Total = StringDecoder.decode("", "");
    /**
     * Public so other code can read the running total kept while the stored day number is at most
     * 8.
     */
    public static final String dailyTotal = StringDecoder.decode("", "");
    // 日志标签
    private final String logTag = StringDecoder.decode("", "");
    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain an
     * instance.
     */
    private static RevenueTracker sharedInstance;

    // 调试开关：控制是否输出详细的收益追踪日志
    //打开log
    private boolean debugEnabled = false;

    private RevenueTracker() {
    }

    /**
     * 将输入字符串映射为对应的标签
     *
     * @param input 原始字符串
     * @return 映射后的标签，无匹配时返回null
     */
    private String normalizeLabel(String input) {
        // The three checks run in order and the first exact, case-sensitive match wins; any other
        // input, including null, falls through to return null.
        if (StringDecoder.decode("", "").equals(input)) {
            return StringDecoder.decode("", "");
        }
        if (StringDecoder.decode("", "").equals(input)) {
            return StringDecoder.decode("", "");
        }
        if (StringDecoder.decode("", "").equals(input)) {
            return StringDecoder.decode("", "");
        }

        return null;
    }

    public static RevenueTracker getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RevenueTracker();
        }
        return sharedInstance;
    }

    /**
     * 按首次记录以来经过的小时数把收益累计到各个层级，并在跨过阶段时补报已累计的值
     *
     * @param amount 收益金额
     * @param label  映射后的标签，可为null
     */
    private void accumulateRevenue(float amount, String label) {
        // debugEnabled starts false and nothing here changes it, so this detail log is skipped
        // unless the field is edited.
        if (debugEnabled) {
            Logger.logDetail(logTag, StringDecoder.decode("", "") + amount + StringDecoder.decode("", "") +
                    AppFlags.isTestBuild() + StringDecoder.decode("", "") + label + StringDecoder.decode("", "") + amount);
        }
        // Test builds send only one immediate event, with the label attached if present, and touch
        // no stored totals. All tier bookkeeping below runs only in non-test builds.
        if (AppFlags.isTestBuild()) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            params.putInt(StringDecoder.decode("", ""), 1);
            if (!TextUtils.isEmpty(label))
                params.putString(StringDecoder.decode("", ""), label);
            // 上报的值为金额乘以7.85
            AppConfig.getEventLogger().logEventWithValue(StringDecoder.decode("", ""), amount * 7.85f, params);
            Analytics.trackPermissions(StringDecoder.decode("", ""), false, false, true);
        } else {
            // Every positive amount is reported immediately. The tier logic below adds delayed
            // summary reports on top of this.
            sendRevenueEvent(StringDecoder.decode("", ""), amount);

            // A missing stored day number reads as 0 and therefore passes the <= 8 check, so the
            // daily total also grows before that value is ever written.
            int dayNumber = DeviceUtils.getInt(AppConfig.getContext(), StringDecoder.decode("", ""), 0);
            if (dayNumber <= 8) {
                float currentTotal = DeviceUtils.getFloat(AppState.getApplication(), dailyTotal, 0);
                DeviceUtils.putFloat(AppState.getApplication(), dailyTotal, currentTotal + amount);
            }
            // 累积收益到三个层级（每次都累积，用于最后统一上报）
            int hoursPassed = getElapsedHours();
            // Hour 0 covers the very first call, because getElapsedHours records the start time
            // and returns 0. Under 24 hours the amount goes into all three tiers. For example, 0.5
            // at hour 5 adds 0.5 to each.
            if (hoursPassed < 24) {
                float total1 = DeviceUtils.getFloat(AppState.getApplication(), tier1Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier1Total, total1 + amount);
                float total2 = DeviceUtils.getFloat(AppState.getApplication(), tier2Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier2Total, total2 + amount);
                float total3 = DeviceUtils.getFloat(AppState.getApplication(), tier3Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier3Total, total3 + amount);
            } else if (hoursPassed < 48) {
                float total2 = DeviceUtils.getFloat(AppState.getApplication(), tier2Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier2Total, total2 + amount);
                float total3 = DeviceUtils.getFloat(AppState.getApplication(), tier3Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier3Total, total3 + amount);

                // In the 24–47 hour window tier 1 no longer grows, so its total is final. For
                // example, with tier1Total 1.2 this sends 1.2 (logged as 9.42 after the ×7.85 in
                // sendRevenueEvent) once, then the flag blocks repeats.
                if (!DeviceUtils.getBoolean(AppState.getApplication(), firstTierDoneFlag, false)) {
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier1Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), firstTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }
            } else if (hoursPassed < 72) {
                float total3 = DeviceUtils.getFloat(AppState.getApplication(), tier3Total, 0.0f);
                DeviceUtils.putFloat(AppState.getApplication(), tier3Total, total3 + amount);

                // The tier 1 check is repeated here in case no revenue arrived during hours 24–47,
                // so the catch-up report still happens on the first later call.
                if (!DeviceUtils.getBoolean(AppState.getApplication(), firstTierDoneFlag, false)) {
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier1Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), firstTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }

                // Tier 2 stopped growing at hour 48, so its total is reported once here alongside
                // any pending tier 1 report.
                if (!DeviceUtils.getBoolean(AppState.getApplication(), secondTierDoneFlag, false)) {
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier2Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), secondTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }
            } else {
                //首次记录满 3 天 → 立即补报 3 层历史累计
                if (!DeviceUtils.getBoolean(AppState.getApplication(), firstTierDoneFlag, false)) {
                    // From hour 72 on, the amount is added to no tier. It only went out through
                    // the immediate event above, while any unsent tier totals are flushed here
                    // once each.
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier1Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), firstTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }

                if (!DeviceUtils.getBoolean(AppState.getApplication(), secondTierDoneFlag, false)) {
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier2Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), secondTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }

                if (!DeviceUtils.getBoolean(AppState.getApplication(), thirdTierDoneFlag, false)) {
                    float value = DeviceUtils.getFloat(AppState.getApplication(), tier3Total, 0.0f);
                    DeviceUtils.putBoolean(AppState.getApplication(), thirdTierDoneFlag, true);
                    sendRevenueEvent(StringDecoder.decode("", ""), value);
                }
            }
        }
    }

    /**
     * 上报收益事件
     *
     * @param eventType 事件名
     * @param amount    收益金额
     */
    private void sendRevenueEvent(String eventType, float amount) {
        // Every revenue event, whether immediate or a tier summary, goes through this method, so
        // all reported values share the same fixed parameters and the ×7.85 scaling below.
        Logger.logDetail(logTag, StringDecoder.decode("", "") + eventType + StringDecoder.decode("", "") + amount);
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        params.putInt(StringDecoder.decode("", ""), 1);
        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        // Only two specific event names get an extra int parameter set to 1. Any other name,
        // including the immediate per-impression event, gets none, and the case of the name is
        // ignored.
        if (StringDecoder.decode("", "").equalsIgnoreCase(eventType)) {
            params.putInt(StringDecoder.decode("", ""), 1);
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(eventType)) {
            params.putInt(StringDecoder.decode("", ""), 1);
        }

        // 上报的值为金额乘以7.85
        AppConfig.getEventLogger().logEventWithValue(eventType, amount * 7.85f, params);
        Analytics.trackPermissions(eventType, false, false, true);
    }

    /**
     * 计算自首次记录时间起经过的小时数
     * 首次调用时记录当前时间并返回0
     *
     * @return 经过的小时数
     */
    private int getElapsedHours() {
        // Despite its name, this stored value is the first-call timestamp. It is written once when
        // absent and never updated afterwards, so elapsed time always counts from that first call.
        long installTime = DeviceUtils.getLong(AppState.getApplication(), lastCheckTime, 0L);
        long currentTime = System.currentTimeMillis();
        // 按小时取整（3600000毫秒=1小时）
        int currentHours = (int) (currentTime / 3600000);
        int installHours = (int) (installTime / 3600000);

        // A stored 0 means no start time yet. This call saves the current time and reports 0
        // elapsed hours, which puts the first amount into all three tiers.
        if (installTime == 0) {
            Logger.logDetail(logTag, StringDecoder.decode("", ""));
            DeviceUtils.putLong(AppState.getApplication(), lastCheckTime, currentTime);
            return 0;
        }
        // If the clock moves backwards the result can be negative, which the caller treats like
        // the under-24-hour case.
        return currentHours - installHours;
    }

    /**
     * Turns on the stored flag first and then activates app-event collection.
     */
    public void enableAppEvents() {
        Logger.logInfo(logTag, StringDecoder.decode("", ""));
        PrefsStore.setFlagEnabled(true);
        PrefsStore.activate(EventType.APP_EVENTS);
    }

    /**
     * 解析广告收益json，收益大于0时累计
     *
     * @param eventJson 事件json
     */
    public void logAdRevenue(String eventJson) {
        try {
            // Without an event logger nothing is parsed or accumulated, so revenue arriving before
            // it exists is dropped rather than queued.
            if (AppConfig.getEventLogger() == null) {
                Logger.logInfo(logTag, StringDecoder.decode("", ""));
                return;
            }
            JSONObject obj = new JSONObject(eventJson);

            // A missing or non-numeric revenue field throws here. The catch below only prints it,
            // so that event adds nothing.
            double revenue = obj.getDouble(StringDecoder.decode("", ""));
            String label = normalizeLabel(obj.getString(StringDecoder.decode("", "")));
            Logger.logInfo(logTag, StringDecoder.decode("", "") + revenue);
            // Zero and negative revenue are ignored. NaN also fails this comparison and is
            // skipped.
            if (revenue > 0) {
                accumulateRevenue((float) revenue, label);
            }
        } catch (Exception e) {
            // Any parse failure, including malformed JSON or a missing label field, is swallowed
            // so callers never see an exception.
            e.printStackTrace();
        }
    }

    /**
     * 记录购买事件
     *
     * @param amount      购买金额
     * @param purchasePid 购买对应的商品信息
     * @param sku         含订单号的json数组字符串
     */
    public void logPurchaseEvent(double amount, String purchasePid, String sku) {
        // Unlike sendRevenueEvent, the amount is logged as given, with no ×7.85 scaling.
        Logger.logDetail(logTag, StringDecoder.decode("", "") + amount + StringDecoder.decode("", "") + purchasePid + StringDecoder.decode("", "") + sku);

        Bundle params = new Bundle();
        params.putString(StringDecoder.decode("", ""), purchasePid);
        params.putInt(StringDecoder.decode("", ""), 1);
        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        params.putString(StringDecoder.decode("", ""), sku);
        // The order-id JSON string and the product info travel as event parameters beside the
        // unscaled amount.
        AppConfig.getEventLogger().logEventWithValue(StringDecoder.decode("", ""), amount, params);
    }

    /**
     * 校验购买信息后记录购买事件
     *
     * @param purchase     购买信息对象
     * @param skuType      购买类型
     * @param purchasePids 用于获取金额和商品信息的字符串
     */
    public void logInAppPurchase(Purchase purchase, String skuType, String purchasePids) {
        // Purchase reporting happens only when AppFlags.isTestBuild() is true; in other builds
        // this method does nothing.
        if (AppFlags.isTestBuild()) {
            // purchase为空时不上报
            if (purchase == null) {
                return;
            }
            // purchasePids为空时不上报
            if (TextUtils.isEmpty(purchasePids)) {
                return;
            }
            // 该类型且已确认的购买不再上报
            if (StringDecoder.decode("", "").equals(skuType) && purchase.isAcknowledged()) {
                return;
            }
            // SKU列表为空时不上报
            if (purchase.getSkus().isEmpty()) {
                return;
            }
            // 金额以百万分之一为单位，换算后不大于0则直接返回
            double amount = BillingFacade.getRemainingTime(purchasePids, true) / 1E06;
            // The fetched value is divided by 1E06 first. For example, 4990000 becomes 4.99, and
            // any result of 0 or less stops reporting.
            if (amount <= 0) {
                return;
            }
            // 获取商品信息
            String pid = BillingFacade.getPurchaseInfo(purchasePids);
            // The order id is wrapped as a one-element JSON array whose object also carries the
            // fixed int 1.
            String orderId = purchase.getOrderId();
            String sku = "";
            // If building the JSON fails, sku stays the empty string and the purchase is still
            // reported.
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode("", ""), orderId);
                jsonObject.put(StringDecoder.decode("", ""), 1);
                jsonArray.put(jsonObject);
                sku = jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reports the converted amount with the product info fetched from the same
            // purchasePids string.
            logPurchaseEvent(amount, pid, sku);
        }
    }

    /**
     * 把json中的字符串和数值参数放入Bundle后记录事件
     */
    public void logEvent(String eventName, String eventJson) {
        // With no event logger the event is dropped before any parsing.
        if (AppConfig.getEventLogger() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(eventJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Empty keys are skipped. The has check guards against the key set and the object
                // disagreeing.
                if (TextUtils.isEmpty(key) || !json.has(key)) {
                    continue;
                }
                // JSONObject yields String, Integer, Long or Double for parsed values. Booleans,
                // nested objects, arrays and JSON null match no branch and are left out of the
                // bundle.
                Object value = json.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing failed, or no value had a supported type, the bundle is empty and the event
        // goes out with no parameters. A failure partway through keeps the keys copied before it.
        if (!bundle.isEmpty()) {
            AppConfig.getEventLogger().logEventWithParams(eventName, bundle);
        } else {
            AppConfig.getEventLogger().logPlainEvent(eventName);
        }
    }
}
