// Stand-in for Google Play Billing (BillingClient). Nothing is sold here: products and owned purchases exist only
// when a test's own call adds them, and every purchase flow ends unpaid (USER_CANCELED, no purchase) unless a
// test's own call pays the next one. Answers reach the listeners on the main looper, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "fff";
    }

    // The store's side, filled only by a test's own calls.
    private static final Map<String, String> products = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Set<String> unsupportedFeatures = new HashSet<>();
    private static int paidFlows;
    private static int orders;

    /** Test hook: a product (Play's product JSON, keyed by its productId) the store sells. */
    public static void addProduct(String json) throws JSONException {
        products.put(new JSONObject(json).getString("productId"), json);
    }

    /** Test hook: a purchase the user owns. */
    public static void addPurchase(String json, String signature) throws JSONException {
        owned.add(new Purchase(json, signature));
    }

    /** Test hook: the next purchase flow is paid by the user. */
    public static void payNextFlow() {
        paidFlows++;
    }

    /** Test hook: whether the device's Play supports a feature (all do unless a test says otherwise). */
    public static void setFeatureSupported(String feature, boolean supported) {
        if (supported) {
            unsupportedFeatures.remove(feature);
        } else {
            unsupportedFeatures.add(feature);
        }
    }

    /** Test hook: an empty store. */
    public static void reset() {
        products.clear();
        owned.clear();
        unsupportedFeatures.clear();
        paidFlows = 0;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build never checks for it, whereas Play Billing's build throws
         * IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private int state() {
        return ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Setup always finishes with OK on the main looper and onBillingServiceDisconnected is
        // never called, whereas Play can answer with an error such as BILLING_UNAVAILABLE or drop
        // the connection later.
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        return result(unsupportedFeatures.contains(feature) ? BillingResponseCode.FEATURE_NOT_SUPPORTED : BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            try {
                if (ready && products.containsKey(product.productId)) {
                    found.add(new ProductDetails(products.get(product.productId)));
                }
            } catch (JSONException ignored) {
            }
        }
        final BillingResult r = result(state());
        handler.post(() -> l.onProductDetailsResponse(r, found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            try {
                if (ready && products.containsKey(sku)) {
                    found.add(new SkuDetails(products.get(sku)));
                }
            } catch (JSONException ignored) {
            }
        }
        final BillingResult r = result(state());
        handler.post(() -> l.onSkuDetailsResponse(r, found));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        queryPurchaseHistoryAsync(params.productType, l);
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener l) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        // Lists every purchase still held in owned, of any product type and with repeats of a
        // product, so a consumed purchase drops out; Play instead gives the most recent purchase
        // per product of the requested type, consumed ones included.
        for (Purchase p : ready ? owned : Collections.<Purchase>emptyList()) {
            records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
        }
        final BillingResult r = result(state());
        handler.post(() -> l.onPurchaseHistoryResponse(r, records));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductId();
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (productId == null || !products.containsKey(productId)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        if (paidFlows == 0) {
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }
        paidFlows--;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.0000-" + (++orders));
            json.put("packageName", context.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            json.put("obfuscatedProfileId", params.obfuscatedProfileId);
            json.put("acknowledged", false);
            String text = json.toString();
            // No Play key here: the stand-in's signature is a digest of the purchase JSON.
            String signature = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes()), Base64.NO_WRAP);
            final Purchase purchase = new Purchase(text, signature);
            owned.add(purchase);
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } catch (Exception e) {
            return result(BillingResponseCode.ERROR);
        }
        return result(BillingResponseCode.OK);
    }

    private int ownedIndex(String token) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) {
                return i;
            }
        }
        return -1;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int i = ownedIndex(params.purchaseToken);
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED : i < 0 ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        if (code == BillingResponseCode.OK) {
            try {
                Purchase p = owned.get(i);
                owned.set(i, new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString(), p.getSignature()));
            } catch (JSONException ignored) {
            }
        }
        final BillingResult r = result(code);
        handler.post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int i = ownedIndex(params.purchaseToken);
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED : i < 0 ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        if (code == BillingResponseCode.OK) {
            owned.remove(i);
        }
        final BillingResult r = result(code);
        handler.post(() -> l.onConsumeResponse(r, params.purchaseToken));
    }
}
