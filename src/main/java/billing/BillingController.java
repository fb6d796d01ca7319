/*
 * Singleton that coordinates billing for the app. init builds a BillingClientWrapper with this
 * object as its callbacks, and loadSkus records the in-app and subscription ids and queries their
 * details. isReady tells callers when the client is connected and both queries have answered.
 * Purchases reported back are sorted by whether their first sku is a registered subscription or
 * in-app id, then handed to BillingDispatcher's listener; onResume restores owned purchases
 * through the same path. init must run before the other calls, since billingClient stays null
 * until then.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import app.analytics.Analytics;
import app.analytics.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

class BillingController implements BillingClientCallbacks {
    private static final String TAG = StringDecoder.decode("", "");
    private BillingClientWrapper billingClient;
    /**
     * A pending flag is true while no query of its type is outstanding: queryProducts clears it
     * when a query is sent, and a successful response sets it again.
     */
    private boolean inAppPending = true;
    private boolean subsPending = true;
    /**
     * A loaded flag turns true only on a successful response and is never cleared.
     */
    private boolean inAppLoaded = false;
    private boolean subsLoaded = false;

    /**
     * Set by init; handlePurchase reads the package name from it.
     */
    private Context context;

    /**
     * Ids registered by loadSkus, which handlePurchase uses to tell subscription purchases from
     * in-app ones; duplicate ids collapse in the sets.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subSkus = new ArraySet<>();


    /**
     * The instance is created once, on the first call, when the JVM initializes InstanceHolder.
     */
    public static BillingController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BillingController() {
    }

    public void onDestroy(Activity activity) {

    }


    @Override
    public void onSetupFinished() {

    }

    /**
     * Does nothing unless the wrapper exists and its client is ready. A loadSkus call made before
     * the connection finishes therefore sends no query and leaves the flags unchanged.
     */
    private synchronized void queryProducts(String type, final String[] skusArray) {
        if (billingClient != null && billingClient.isConnected()) {
            ArrayList<String> skuList = new ArrayList<>(Arrays.asList(skusArray));

            // A type equal to this decoded constant counts as in-app; any other value counts as
            // subscriptions.
            if (TextUtils.equals(StringDecoder.decode("", ""), type)) {
                inAppPending = false;
            } else {
                subsPending = false;
            }
            Logger.debug(TAG, StringDecoder.decode("", "") + skuList.toString());


            // The product-details path is used when Play supports it; otherwise the SkuDetails
            // path is used, with its own type constant.
            if (billingClient.supportsProductDetails()) {
                billingClient.queryProductDetails(type, skuList, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {

                        // A failed response is only logged. Its pending flag stays cleared, so
                        // readiness for that type waits for a later successful query.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type
                                    + StringDecoder.decode("", "") + billingResult.getResponseCode()
                                    + StringDecoder.decode("", "") + billingResult.getDebugMessage());
                        } else {
                            Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                            if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                                inAppPending = true;
                                inAppLoaded = true;
                            } else {
                                subsPending = true;
                                subsLoaded = true;
                            }
                        }

                        // onReady fires when neither type has a query outstanding. For example, if
                        // in-app answered OK while subscriptions were never queried, subsPending
                        // is still at its initial true. With both queried, only the second
                        // successful answer fires it.
                        if (inAppPending && subsPending) {
                            BillingDispatcher.listener.onReady();
                        }
                    }

                });
            } else {
                // Maps the caller's type onto one of two decoded SkuDetails type constants.
                String productType = TextUtils.equals(StringDecoder.decode("", ""), type) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
                billingClient.querySkuDetails(productType, skuList, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Unlike the product-details branch, a null billingResult counts as
                        // success here.
                        if (billingResult != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type
                                    + StringDecoder.decode("", "") + billingResult.getResponseCode()
                                    + StringDecoder.decode("", "") + billingResult.getDebugMessage());
                        } else {
                            Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                            if (skuDetailsList != null) {
                                Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", "") + skuDetailsList.size());
                            }
                            if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                                inAppPending = true;
                                inAppLoaded = true;
                            } else {
                                subsPending = true;
                                subsLoaded = true;
                            }
                        }

                        if (inAppPending && subsPending) {
                            BillingDispatcher.listener.onReady();
                        }
                    }
                });
            }
        }
    }

    /**
     * Ready needs a connected client and either no query outstanding for both types or a
     * successful load of both. Before any loadSkus, both pending flags are true, so a connected
     * client alone is enough. After loadSkus sent only an in-app query that failed, inAppPending
     * and inAppLoaded are both false, so this stays false.
     */
    public boolean isReady() {
        boolean billing = billingClient != null && billingClient.isConnected();
        boolean loadedSkus = (inAppPending && subsPending) || (inAppLoaded && subsLoaded);
        boolean ready = billingClient != null && billing && loadedSkus;
        Logger.debug(TAG, StringDecoder.decode("", "") + ready + StringDecoder.decode("", "") + billing + StringDecoder.decode("", "") + inAppPending + StringDecoder.decode("", "") + subsPending + StringDecoder.decode("", "") + inAppLoaded + StringDecoder.decode("", "") + subsLoaded);
        return ready;
    }

    @Override
    public void notifySkuStatus(final String sku) {
        BillingDispatcher.listener.onSkuStatusChanged(sku);
    }

    @Override
    public void notifyPurchaseUpdated(final Purchase purchase, final String sku) {
        BillingDispatcher.listener.onPurchaseUpdated(purchase, sku);
    }

    @Override
    public void logFailure(String sku, int responseCode) {
        Logger.warn(TAG, StringDecoder.decode("", "") + sku + StringDecoder.decode("", "") + responseCode);
    }

    public void onResume(Activity activity) {
        restorePurchases();
    }

    /**
     * Must run before any other method that reaches billingClient. The wrapper starts connecting
     * at once, and onSetupFinished is its only report of success.
     */
    public void init(Context context) {
        this.context = context;
        billingClient = new BillingClientWrapper(context, this);
    }

    /**
     * Ids are added to the sets even when queryProducts sends nothing because the client is not
     * connected yet; calling again after connection sends the query.
     */
    public void loadSkus(String[] inAppSkus, String[] subSkus) {
        Logger.info(TAG, StringDecoder.decode("", ""));
        if (inAppSkus != null && inAppSkus.length > 0) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            queryProducts(StringDecoder.decode("", ""), inAppSkus);
        }
        if (subSkus != null && subSkus.length > 0) {
            this.subSkus.addAll(Arrays.asList(subSkus));
            queryProducts(StringDecoder.decode("", ""), subSkus);
        }
    }


    public boolean launchPurchaseFlow(Activity activity, String productId, String productType, long upgradeSkuRemainingTime, String oldSkuCode, String oldSkuToken, String payload) {
        boolean success = billingClient.launchPurchaseFlow(activity, productId, productType, upgradeSkuRemainingTime, oldSkuCode, oldSkuToken, payload);
        Logger.debug(TAG, StringDecoder.decode("", "") + success);
        return success;
    }

    /**
     * Only the first sku of a purchase decides how it is handled.
     */
    @Override
    public void handlePurchase(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        Logger.debug(TAG, StringDecoder.decode("", "") + skus);
        if (skus.isEmpty()) {
            Logger.debug(TAG, StringDecoder.decode("", ""));
            return;
        }
        String sku = skus.get(0);

        ConfigHolder.debug(TAG, StringDecoder.decode("", "") + purchase.toString());


        if (TextUtils.isEmpty(sku)) {
            Logger.error(TAG, StringDecoder.decode("", ""));
            return;
        }
        // A verified purchase whose sku is a registered subscription goes out as JSON with the
        // package name added, then returns early, so it is never also reported as in-app.
        if (billingClient.isPurchaseVerified(purchase)) {
            if (subSkus.contains(sku)) {
                Logger.debug(TAG, StringDecoder.decode("", ""));
                Analytics.trackCountInternal(StringDecoder.decode("", ""), 1, true);
                String originalJson = "";
                try {
                    JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                    jsonObject.put(StringDecoder.decode("", ""), context.getPackageName());
                    originalJson = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BillingDispatcher.listener.onSubscriptionPurchased(originalJson);
                return;
            }
        }

        // In-app ids get the raw JSON and the signature. A sku in neither set, or an unverified
        // purchase, is dropped without any report.
        if (inAppSkus.contains(sku) && billingClient.isPurchaseVerified(purchase)) {
            Logger.debug(TAG, StringDecoder.decode("", ""));
            Analytics.trackCountInternal(StringDecoder.decode("", ""), 1, true);
            BillingDispatcher.listener.onPurchase(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    /**
     * Unlike isSkuOwned, these forwarding getters assume init has run; each goes through the
     * wrapper, which picks the manager on every call.
     */
    public String getPurchaseInfo(String sku) {
        return billingClient.getPurchaseInfo(sku);
    }

    /**
     * Silently skipped while the client is not connected. Otherwise both types' history is
     * queried; with SkuBillingManager each record comes back through handlePurchase and, for
     * one-time products, consumption.
     */
    public void restorePurchases() {
        if (billingClient != null && billingClient.isConnected()) {
            billingClient.queryPurchases(StringDecoder.decode("", ""));
            billingClient.queryPurchases(StringDecoder.decode("", ""));
        }
    }

    public String getSkuInfo(String sku) {
        return billingClient.getSkuInfo(sku);
    }

    public JSONArray getPurchaseHistory(String type) {
        return billingClient.getPurchaseHistory(type);
    }

    /**
     * Returns false before init; after it, returns the active manager's isSubscription answer for
     * the sku.
     */
    public boolean isSkuOwned(String sku) {
        return billingClient != null && billingClient.isSkuOwned(sku);
    }

    public String getSkuPrice(String sku) {
        return billingClient.getSkuPrice(sku);
    }

    public long getCachedValue(String sku) {
        return billingClient.getCachedValue(sku);
    }

    public long getExpiryTime(String sku) {
        return billingClient.getExpiryTime(sku);
    }

    public long getRemainingTime(String sku, boolean freeTrial) {
        return billingClient.getRemainingTime(sku, freeTrial);
    }

    private static final class InstanceHolder {
        static final BillingController INSTANCE = new BillingController();
    }


}
