/*
 * Calls that BillingClientWrapper makes into BillingController: setup success, result payloads,
 * purchase updates, consume outcomes and purchases to sort.
 */
package billing;

import com.android.billingclient.api.Purchase;

/** What the billing client wrapper reports back to BillingController. */
interface BillingClientCallbacks {

    void onSetupFinished();

    void notifySkuStatus(String sku);

    void notifyPurchaseUpdated(Purchase purchase, String type);

    void logFailure(String sku, int responseCode);

    void handlePurchase(Purchase purchase);
}
