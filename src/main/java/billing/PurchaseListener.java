/*
 * Callback contract from SkuBillingManager to BillingClientWrapper. The three default methods only
 * forward to abstract ones: onPurchaseComplete to onPurchaseSucceeded, onPurchaseReceived to
 * onPurchaseUpdated and onPurchaseResult to onEvent. An implementer therefore overrides the four
 * abstract methods, and calls under either set of names reach them.
 */
package billing;

import com.android.billingclient.api.Purchase;

/** Results of BillingManager (first names) and SkuBillingManager (the defaults, same roles). */
public interface PurchaseListener {

    void onPurchaseSucceeded(Purchase purchase, String type);

    void onPurchaseUpdated(Purchase purchase);

    void onConsumeResult(String purchaseToken, int responseCode);

    void onEvent(String payload);

    default void onPurchaseComplete(Purchase purchase, String type) {
        onPurchaseSucceeded(purchase, type);
    }

    default void onPurchaseReceived(Purchase purchase) {
        onPurchaseUpdated(purchase);
    }

    default void onPurchaseResult(String payload) {
        onEvent(payload);
    }
}
