/*
 * Sits between BillingController and the two billing managers. One BillingClient is built here,
 * with this wrapper as its purchase listener, and both managers share it. Every Play purchase
 * update therefore enters onPurchasesUpdated and is routed to the manager that api() picks at that
 * moment. The managers report back through PurchaseListener, and these reports become
 * BillingClientCallbacks calls on the controller. One-time purchases are consumed here, after the
 * controller has seen them.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Owns the Play billing client: connects it, serves BillingController through BillingManager (ProductDetails)
 * where Play supports product details, else through SkuBillingManager (SkuDetails), and passes their results on.
 */
class BillingClientWrapper implements PurchaseListener, PurchasesUpdatedListener {

    private final BillingClientCallbacks callback;
    private final BillingClient client;
    private final BillingManager productManager;
    private final SkuBillingManager skuManager;

    /**
     * The connection starts as soon as the wrapper is built. onSetupFinished is called only for an
     * OK setup, and a later disconnect is neither reported nor retried here.
     */
    BillingClientWrapper(Context context, BillingClientCallbacks callback) {
        this.callback = callback;
        client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Both managers hold the same client, so a manager that ends the connection, as
        // SkuBillingManager.disconnect does, ends it for the other as well.
        productManager = new BillingManager(client, this);
        skuManager = new SkuBillingManager(client, this);
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingClientWrapper.this.callback.onSetupFinished();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Evaluated again on every call, so each operation uses the manager that matches Play's
     * product-details support at that moment.
     */
    private BillingApi api() {
        return supportsProductDetails() ? productManager : skuManager;
    }

    boolean isConnected() {
        return client.isReady();
    }

    boolean supportsProductDetails() {
        return client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode()
                == BillingClient.BillingResponseCode.OK;
    }

    /**
     * These two bypass api(): BillingController picks the path itself through
     * supportsProductDetails.
     */
    void queryProductDetails(String type, ArrayList<String> ids, ProductDetailsResponseListener listener) {
        productManager.queryProductDetails(type, ids, listener);
    }

    void querySkuDetails(String type, ArrayList<String> skus, SkuDetailsResponseListener listener) {
        skuManager.querySkuDetails(type, skus, listener);
    }

    void queryPurchases(String type) {
        api().queryPurchaseHistory(type);
    }

    boolean launchPurchaseFlow(Activity activity, String productId, String obfuscatedAccountId, long orderNo,
                               String source, String basePlanId, String offerId) {
        return api().launchPurchaseFlow(activity, productId, obfuscatedAccountId, orderNo, source, basePlanId, offerId);
    }

    /** A purchase is taken when Play reports it bought and signed; the server checks the signature. */
    boolean isPurchaseVerified(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && !TextUtils.isEmpty(purchase.getOriginalJson()) && !TextUtils.isEmpty(purchase.getSignature());
    }

    /**
     * The getters from here on forward to BillingApi members whose names differ from their own:
     * isSkuOwned answers with isSubscription, getPurchaseInfo with the currency code, getSkuInfo
     * with the price text, getSkuPrice with the formatted price and getCachedValue with the price
     * in micros.
     */
    boolean isSkuOwned(String sku) {
        return api().isSubscription(sku);
    }

    String getPurchaseInfo(String sku) {
        return api().getCurrencyCode(sku);
    }

    String getSkuInfo(String sku) {
        return api().getPrice(sku);
    }

    String getSkuPrice(String sku) {
        return api().getFormattedPrice(sku);
    }

    long getCachedValue(String sku) {
        return api().getPriceMicros(sku);
    }

    /**
     * getExpiryTime and getRemainingTime return price amounts in micros, and getPurchaseHistory
     * returns the offer-details JSON, which is null from SkuBillingManager.
     */
    long getExpiryTime(String sku) {
        return api().getFirstPhasePriceMicros(sku);
    }

    long getRemainingTime(String sku, boolean getMax) {
        return api().getPhasePriceMicros(sku, getMax);
    }

    JSONArray getPurchaseHistory(String sku) {
        return api().getOfferDetailsJson(sku);
    }

    /**
     * Play calls this for every purchase change, including cancels and errors; the active manager
     * decides what each one means.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        api().onPurchasesUpdated(billingResult, purchases);
    }

    /**
     * Reached through PurchaseListener.onPurchaseComplete once SkuBillingManager accepts a
     * purchase; for a subscription this happens only after an OK acknowledgement.
     */
    @Override
    public void onPurchaseSucceeded(Purchase purchase, String type) {
        callback.notifyPurchaseUpdated(purchase, type);
    }

    /**
     * Subscriptions are never consumed here; SkuBillingManager acknowledges them before this call.
     */
    @Override
    public void onPurchaseUpdated(Purchase purchase) {
        callback.handlePurchase(purchase);
        // A one-time product is used up once handed on, so that it can be bought again.
        if (!api().isSubscriptionPurchase(purchase) && isPurchaseVerified(purchase)) {
            api().consumePurchase(purchase.getPurchaseToken(), null);
        }
    }

    /**
     * Every consume outcome, OK included, goes to logFailure, with the purchase token in its sku
     * parameter.
     */
    @Override
    public void onConsumeResult(String purchaseToken, int responseCode) {
        callback.logFailure(purchaseToken, responseCode);
    }

    /**
     * Receives the result payload that SkuBillingManager builds on every onPurchasesUpdated and
     * passes it to the controller as a sku status.
     */
    @Override
    public void onEvent(String payload) {
        callback.notifySkuStatus(payload);
    }
}
