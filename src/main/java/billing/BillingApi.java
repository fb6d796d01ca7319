/*
 * Common surface that BillingClientWrapper calls on whichever manager is active: price lookups by
 * sku, purchase history, purchase launch and consumption, plus PurchasesUpdatedListener so that
 * Play's purchase results can be forwarded. The default methods come in pairs that call each
 * other, so an implementation that overrides either name of a pair answers to both. If an
 * implementation overrides neither name of a pair, a call to either one recurses until
 * StackOverflowError.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import org.json.JSONArray;

/**
 * One billing implementation: BillingManager (ProductDetails) or SkuBillingManager (SkuDetails).
 * The two name some members differently; each pair below is one member, each class overrides one of its names.
 */
public interface BillingApi extends PurchasesUpdatedListener {

    /**
     * Asynchronous: in SkuBillingManager the records come back through refreshPurchases and the
     * PurchaseListener, not as a return value.
     */
    void queryPurchaseHistory(String productType);

    boolean isSubscription(String sku);

    String getPrice(String sku);

    long getPriceMicros(String sku);

    boolean isSubscriptionPurchase(Purchase purchase);

    /**
     * Returns whether Play's purchase screen was launched. SkuBillingManager takes these arguments
     * under its own names: billingId, token, createdAt, postAction, addition, origin.
     */
    boolean launchPurchaseFlow(Activity activity, String productId, String obfuscatedAccountId, long orderNo,
                               String source, String basePlanId, String offerId);

    void querySkuDetails(String type, List<String> skus, SkuDetailsResponseListener listener);

    void queryProductDetails(String type, List<String> productIds, ProductDetailsResponseListener listener);

    /**
     * Asynchronous: the outcome arrives later through PurchaseListener.onConsumeResult.
     */
    void consumePurchase(String purchaseToken, String source);

    default String getCurrencyCode(String sku) {
        return getPriceCurrencyCode(sku);
    }

    default String getPriceCurrencyCode(String sku) {
        return getCurrencyCode(sku);
    }

    default String getFormattedPrice(String sku) {
        return getOriginalPrice(sku);
    }

    default String getOriginalPrice(String sku) {
        return getFormattedPrice(sku);
    }

    default long getFirstPhasePriceMicros(String sku) {
        return getOriginalPriceMicros(sku);
    }

    default long getOriginalPriceMicros(String sku) {
        return getFirstPhasePriceMicros(sku);
    }

    default JSONArray getOfferDetailsJson(String sku) {
        return getSkuJsonArray(sku);
    }

    default JSONArray getSkuJsonArray(String sku) {
        return getOfferDetailsJson(sku);
    }

    default void restorePurchases(List<Purchase> purchases) {
        refreshPurchases(purchases);
    }

    default void refreshPurchases(List<Purchase> purchases) {
        restorePurchases(purchases);
    }

    /**
     * The effect of getMax depends on the implementation; SkuBillingManager returns the same value
     * for both settings.
     */
    default long getPhasePriceMicros(String sku, boolean getMax) {
        return getPriceMicrosOf(sku, getMax);
    }

    default long getPriceMicrosOf(String sku, boolean getMax) {
        return getPhasePriceMicros(sku, getMax);
    }
}
