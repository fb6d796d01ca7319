/*
 * Callbacks that the billing code delivers to the app: readiness, purchases, SKU status changes
 * and subscription purchases.
 */
package billing;

import com.android.billingclient.api.Purchase;

public interface BillingListener {

    void onReady();

    void onPurchase(String originalJson, String signature);


    void onSkuStatusChanged(String sku);
    void onPurchaseUpdated(Purchase purchase, String sku);

    void onSubscriptionPurchased(String json);
}
