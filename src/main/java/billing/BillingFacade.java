/*
 * Gives the app a static entry point to billing. Lifecycle calls, SKU loading and the purchase,
 * price and expiry queries are forwarded to the BillingController singleton. The listener and
 * account id are stored in BillingDispatcher's static fields. Purchase launches are posted to the
 * main-thread Handler rather than run on the caller's thread. The payload builders return small
 * JSON strings, and logPurchaseEvent turns one purchase into a nested JSON analytics record.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.analytics.Analytics;
import app.analytics.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

public class BillingFacade {

    /**
     * Log tag, used only by isSkuOwned.
     */
    private static String tag = StringDecoder.decode("", "");

    public static boolean isReady() {
        return BillingController.getInstance().isReady();
    }

    public static void onResume(Activity activity) {
        BillingController.getInstance().onResume(activity);
    }


    public static void init(Context context) {
        // The debug flag is set before the controller is initialised, so it is already in place
        // while the controller sets itself up.
        ConfigHolder.setDebug(AppUtils.isDebuggable(context));
        BillingController.getInstance().init(context);
    }

    public static void onDestroy(Activity activity) {
        BillingController.getInstance().onDestroy(activity);
    }

    public static void launchPurchase(Activity activity, String productId, String productType, long upgradeSkuRemainingTime, String oldSkuCode, String oldSkuToken, String payload) {
        // The launch runs later on the main thread, so this method returns before the purchase
        // flow starts, whatever thread calls it.
        BillingDispatcher.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                BillingController.getInstance().launchPurchaseFlow(activity, productId, productType, upgradeSkuRemainingTime, oldSkuCode, oldSkuToken, payload);
            }
        });
    }

    public static void loadSkus(String[] inappSkuList, String[] subSkuList) {
        BillingController.getInstance().loadSkus(inappSkuList, subSkuList);
    }

    public static void setListener(final BillingListener listener) {
        // Replaces any earlier listener; null is stored without a check.
        BillingDispatcher.listener = listener;
        // Double-brace initialisation creates an anonymous ArrayMap subclass holding two decoded
        // key/value pairs.
        ArrayMap<String, Object> eventData = new ArrayMap<String, Object>() {{
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }};


        Analytics.trackEvent(StringDecoder.decode("", ""), eventData);


        // The same kind of event is sent again in JSON form; any exception here is swallowed, so
        // setListener never throws from this block.
        try {
            JSONObject eventData2 = new JSONObject();
            eventData2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            eventData2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Analytics.trackJsonEvent(StringDecoder.decode("", ""), eventData2);
        } catch (Exception e) {

        }

    }


    public static void setAccountId(String accountId) {
        BillingDispatcher.accountId = accountId;
    }

    public static void restorePurchases() {
        BillingController.getInstance().restorePurchases();
    }

    public static String getPurchaseInfo(String skuCode) {
        return BillingController.getInstance().getPurchaseInfo(skuCode);
    }

    public static String getSkuInfo(String skuCode) {
        return BillingController.getInstance().getSkuInfo(skuCode);
    }

    public static JSONArray getPurchaseHistory(String type) {
        return BillingController.getInstance().getPurchaseHistory(type);
    }

    /**
     * The campaign type is always written, and queryResult only when it is non-empty; for example,
     * buildPayload(2, null) yields an object with just the campaign entry. Returns null if
     * building the JSON throws.
     */
    public static String buildPayload(int campaignType, String queryResult) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put(StringDecoder.decode("", ""), campaignType);
            if (!TextUtils.isEmpty(queryResult)) {
                jObj.put(StringDecoder.decode("", ""), queryResult);
            }
            return jObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern as buildPayload, with two optional fields that are each skipped when null or
     * empty.
     */
    public static String buildDetailedPayload(int campaignType, String skuCode, String skuToken) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put(StringDecoder.decode("", ""), campaignType);

            if (!TextUtils.isEmpty(skuCode)) {
                jObj.put(StringDecoder.decode("", ""), skuCode);
            }

            if (!TextUtils.isEmpty(skuToken)) {
                jObj.put(StringDecoder.decode("", ""), skuToken);
            }
            return jObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A null or empty orderId gives the string "{}".
     */
    public static String buildSimplePayload(String orderId) {
        try {
            JSONObject jObj = new JSONObject();
            if (!TextUtils.isEmpty(orderId)) {
                jObj.put(StringDecoder.decode("", ""), orderId);
            }
            return jObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSkuOwned(String sku) {
        boolean owned = BillingController.getInstance().isSkuOwned(sku);

        // The log line joins the sku, a decoded separator and the boolean result.
        Logger.debug(tag, sku + StringDecoder.decode("", "") + owned);
        return owned;
    }


    public static String getSkuPrice(String skuCode) {
        return BillingController.getInstance().getSkuPrice(skuCode);
    }

    public static long getCachedValue(String sku) {
        return BillingController.getInstance().getCachedValue(sku);
    }

    public static long getExpiryTime(String sku) {
        return BillingController.getInstance().getExpiryTime(sku);
    }

    public static long getRemainingTime(String sku, boolean freeTrial) {
        return BillingController.getInstance().getRemainingTime(sku, freeTrial);
    }

    public static void logPurchaseEvent(String platform, String orderId, String purchaseToken, String productType, long timestamp, String skuCode, double priceUsd, String priceCurrency, double fbpriceUsd,
                                        String productTitle, String productDesc) {

        // A non-empty skuCode without the decoded prefix ends the method with nothing sent; a null
        // or empty skuCode does not trigger this early return.
        if (!TextUtils.isEmpty(skuCode)) {
            if (!skuCode.startsWith(StringDecoder.decode("", "")))
                return;
        }

        try {
            JSONObject data = new JSONObject();
            JSONObject eventValue = new JSONObject();
            eventValue.put(StringDecoder.decode("", ""), platform);
            if (!TextUtils.isEmpty(orderId))
                eventValue.put(StringDecoder.decode("", ""), orderId);

            if (!TextUtils.isEmpty(purchaseToken))
                eventValue.put(StringDecoder.decode("", ""), purchaseToken);

            if (!TextUtils.isEmpty(productType))
                eventValue.put(StringDecoder.decode("", ""), productType);

            // Zero or negative timestamps are left out rather than sent.
            if (timestamp > 0)
                eventValue.put(StringDecoder.decode("", ""), timestamp);

            if (!TextUtils.isEmpty(skuCode))
                eventValue.put(StringDecoder.decode("", ""), skuCode);

            // The device id is added to every record that gets this far.
            eventValue.put(StringDecoder.decode("", ""), DeviceInfo.deviceId);

            // Price fields appear only for a positive priceUsd; the converted value is added only
            // when the platform argument equals DeviceInfo.platform, and a null platform never
            // matches.
            if (priceUsd > 0) {
                eventValue.put(StringDecoder.decode("", ""), priceUsd);
                if (DeviceInfo.platform.equals(platform))
                    eventValue.put(StringDecoder.decode("", ""), AppUtils.convertValue(priceCurrency, priceUsd));
            }
            if (!TextUtils.isEmpty(priceCurrency))
                eventValue.put(StringDecoder.decode("", ""), priceCurrency);

            // The fbpriceUsd, description and title fields are each gated on productType equalling
            // a decoded string; the three checks are separate and need not match the same type.
            if (StringDecoder.decode("", "").equals(productType)) {
                if (fbpriceUsd > 0)
                    eventValue.put(StringDecoder.decode("", ""), fbpriceUsd);
            }

            if (StringDecoder.decode("", "").equals(productType)) {
                if (!TextUtils.isEmpty(productDesc))
                    eventValue.put(StringDecoder.decode("", ""), productDesc);
            }

            if (StringDecoder.decode("", "").equals(productType)) {
                if (!TextUtils.isEmpty(productTitle)) {
                    eventValue.put(StringDecoder.decode("", ""), productTitle);
                }
            }

            // The outer object carries one fixed decoded entry plus the inner record under its own
            // key before it is sent.
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), eventValue);

            Analytics.sendJson(StringDecoder.decode("", ""), data);

        } catch (Exception e) {
            // Failures are printed and not rethrown, so callers never see an exception from
            // logging.
            e.printStackTrace();
        }

    }

}
