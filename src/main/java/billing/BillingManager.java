/*
 * Wraps a Play Billing client so the app can look up product prices, launch purchases and receive
 * their results. queryProductDetails fills productDetailsCache, subscriptionIds and inAppIds. All
 * price, currency and offer getters read that cache under a lock on the map, and use
 * BillingFacade.isSkuOwned to choose between the one-time offer and the subscription offer list.
 * launchPurchaseFlow records the pending* fields and hands off to startBillingFlow. Results arrive
 * in onPurchasesUpdated, which sends each purchase to handlePurchase; restorePurchases and
 * queryPurchaseHistory feed stored purchases through that same path with a synthetic OK result.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.Logger;
import model.ProductRequest;
import util.StringDecoder;

/**
 * BillingManager — Google Play Billing implementation of {@link BillingApi}.
 * <p>
 * Caches product details, launches purchase flows, acknowledges and consumes purchases
 * and forwards purchase results to the {@link PurchaseListener}.
 */
public class BillingManager implements BillingApi {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    // ───── Instance fields ─────────────────────────────────────────────────────────────────────

    private final String logTag = StringDecoder.decode("", "");

    /**
     * Caches product details keyed by product ID. Thread-safe via synchronized access.
     */
    private final Map<String, ProductDetails> productDetailsCache = new HashMap<>();

    private final int maxRetries = 3;        // Maximum number of retry attempts
    private final long retryDelayMillis = 5000; // 5 seconds
    /**
     * The pending fields describe the purchase most recently started by launchPurchaseFlow. They
     * feed the success and failure events and are cleared by resetPendingPurchase. Note that
     * pendingAccountId holds the basePlanId and pendingProfileId holds the offerId.
     */
    private String pendingProductId = null;
    private String pendingAccountId = null;
    private String pendingProfileId = null;
    /**
     * -1 means no launch is pending. A success event logged for a restored purchase reports this
     * -1 as its price.
     */
    private long pendingPriceMicros = -1;
    /**
     * resetPendingPurchase does not clear this field, so every onPurchasesUpdated event carries
     * the source of the last launch, including restores.
     */
    private String pendingSource = null;
    private BillingClient billingClient;
    /**
     * Written by the connectThen listener: false on disconnect and true after a setup that returns
     * OK.
     */
    private boolean connected;
    /**
     * Set back to 0 after each successful connection setup.
     */
    private int reconnectAttempts = 0;
    /**
     * Purchases handled since the last restore.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    /**
     * Receives update, success, consume and event callbacks. handlePurchase and the consume
     * listener check it for null, but onPurchasesUpdated calls it directly.
     */
    protected PurchaseListener purchaseListener;
    /**
     * Set to true after every launchBillingFlow call and reset at the end of every
     * onPurchasesUpdated. It decides whether a non-OK update is logged as a failed purchase.
     */
    private boolean purchaseFlowStarted = false;
    /**
     * Both sets are filled by queryProductDetails according to the product type passed in.
     * isSubscription and isSubscriptionPurchase consult inAppIds when a product is not cached yet.
     */
    private Set<String> subscriptionIds = new ArraySet<>();
    private Set<String> inAppIds = new ArraySet<>();

    /**
     * Created lazily on the first consume. Tokens are never removed, so a token is consumed at
     * most once per instance, even when its first consume fails.
     */
    private Set<String> consumedTokens;


    /**
     * Does not connect the client. The other methods either defer their work through runWhenReady
     * or return early when the client is not ready.
     */
    public BillingManager(BillingClient billingClient, PurchaseListener listener) {
        this.billingClient = billingClient;
        this.purchaseListener = listener;
    }

    // ───── Purchase handling ───────────────────────────────────────────────────────────────────

    private void handlePurchase(final Purchase purchase) {

        ProductRequest req = new ProductRequest();

        req.accountId = BillingDispatcher.accountId;

        // The account id comes from BillingDispatcher's static field. The product id stays unset
        // when the purchase lists no products.
        if (!purchase.getProducts().isEmpty()) {
            req.productId = purchase.getProducts().get(0);
        }

        BillingLog.log(logTag,
                String.format(
                        StringDecoder.decode("", ""),
                        purchase.isAcknowledged(),
                        purchase.getPurchaseState(),
                        purchase.getOriginalJson()));


        // Pending and unspecified purchases are logged above but never acknowledged or reported.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Subscriptions are acknowledged first and reported only inside the OK callback. A non-OK
        // acknowledge records nothing, and the listener never hears of that purchase.
        if (isSubscriptionPurchase(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // In this branch onPurchaseSucceeded fires before
                                // onPurchaseUpdated. The in-app branch below calls them in the
                                // reverse order.
                                acknowledgedPurchases.add(purchase);
                                if (purchaseListener != null) {
                                    purchaseListener.onPurchaseSucceeded(purchase, StringDecoder.decode("", ""));
                                    purchaseListener.onPurchaseUpdated(purchase);
                                }
                                BillingLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + purchase.getOriginalJson());

                                if (!TextUtils.isEmpty(getFirstSku(purchase))) {

                                    // Clears the pending launch data only when the purchase has a
                                    // first SKU. This runs on the acknowledge callback, after
                                    // handlePurchase itself has returned.
                                    resetPendingPurchase();
                                }
                            }
                        }
                    });
        } else {
            // Non-subscription purchases are reported at once with no acknowledge call.
            // Consumption is left to callers of consumePurchase.
            acknowledgedPurchases.add(purchase);
            if (purchaseListener != null) {
                purchaseListener.onPurchaseUpdated(purchase);
                purchaseListener.onPurchaseSucceeded(purchase, StringDecoder.decode("", ""));
            }
            BillingLog.logDebug(logTag, StringDecoder.decode("", "") + purchase.getOriginalJson());

            // The success event needs both a first SKU and an order id. Its price is
            // pendingPriceMicros, and its expiry time is scaled from micros, so 9990000 becomes
            // 9.99.
            if (!TextUtils.isEmpty(getFirstSku(purchase)) && !TextUtils.isEmpty(purchase.getOrderId())) {
                BillingFacade.logPurchaseEvent(EventNames.PURCHASE_SUCCESS,
                        null, getFirstSku(purchase), StringDecoder.decode("", ""),
                        pendingPriceMicros,
                        purchase.getOrderId(),
                        BillingFacade.getExpiryTime(getFirstSku(purchase)) / 1000000.0,
                        BillingFacade.getPurchaseInfo(getFirstSku(purchase)),
                        0.0, null, null);

                resetPendingPurchase();
            }
        }
        // This runs for every PURCHASED purchase. For subscriptions it runs before the acknowledge
        // callback fires.
        BillingLog.log(logTag,
                StringDecoder.decode("", "") + purchase + StringDecoder.decode("", "") + purchase.getSignature() +
                        purchase
                                .isAutoRenewing()); // 返回布尔值

    }

    /**
     * Returns the first SKU (product id) of a purchase, or null if none present.
     */
    private String getFirstSku(Purchase p) {
        // Only index 0 is checked, so skus ["", "b"] returns null rather than "b".
        if (p == null) return null;
        ArrayList<String> list = p.getSkus();
        if (list.isEmpty()) return null;
        String sku = list.get(0);
        if (TextUtils.isEmpty(sku)) return null;
        return sku;
    }

    /**
     * Asynchronous purchase history query.
     *
     */
    @Override
    public void queryPurchaseHistory(final String productType) {
        // Unlike queryProductDetails' deferred call, this path never starts a connection; it just
        // logs and returns.
        if (!billingClient.isReady()) {
            Logger.info(logTag, StringDecoder.decode("", ""));

            return;
        }
        // The runnable is executed synchronously on the caller's thread at the end of the method.
        final Runnable queryRun = new Runnable() {
            @Override
            public void run() {

                // For the product type matched here, the query is skipped when
                // isSubscriptionSupported reports the feature as unsupported.
                if (StringDecoder.decode("", "").equals(productType) && !isSubscriptionSupported()) {

                    return;
                }
                billingClient.queryPurchaseHistoryAsync(
                        QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(productType)
                                .build(),
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(
                                    BillingResult billingResult,
                                    List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                                try {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (purchaseHistoryRecordList == null || purchaseHistoryRecordList.isEmpty()) {

                                            BillingLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        } else {
                                            // Each history record is rebuilt as a Purchase from
                                            // its JSON and signature. restorePurchases then clears
                                            // acknowledgedPurchases and replays the list through
                                            // onPurchasesUpdated.
                                            List<Purchase> purchases = new ArrayList<Purchase>();
                                            for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                                                purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                                            }
                                            BillingLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + billingResult + StringDecoder.decode("", "") + purchaseHistoryRecordList);
                                            restorePurchases(purchases);
                                        }
                                    } else {
                                        // A non-OK history response is only logged with its code
                                        // and debug message; nothing is restored.
                                        Logger.error(StringDecoder.decode("", ""), java.lang.String.format(StringDecoder.decode("", ""), billingResult.getResponseCode(), billingResult.getDebugMessage()));
                                    }
                                } catch (Exception e) {
                                    // Exceptions from rebuilding purchases or from the listeners
                                    // invoked during the replay are printed and swallowed.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };


        queryRun.run();
    }

    @Override
    public String getCurrencyCode(String skuId) {
        // Returns "" when the product is not cached, its details are null, or no offer or phase
        // carries a currency.
        synchronized (productDetailsCache) {
            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details != null) {

                    // When isSkuOwned is false, the one-time offer's currency is used. Otherwise
                    // it is the currency of the first offer's first phase.
                    if (!BillingFacade.isSkuOwned(skuId)) {
                        if (details.getOneTimePurchaseOfferDetails() == null) {
                            return "";
                        }
                        return details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    }
                    final List<ProductDetails.SubscriptionOfferDetails> offersx =
                            details.getSubscriptionOfferDetails();
                    if (offersx != null && offersx.size() > 0) {
                        List<ProductDetails.PricingPhase> phases = offersx.get(0).getPricingPhases().getPricingPhaseList();
                        if (!phases.isEmpty()) {
                            return phases.get(0).getPriceCurrencyCode();
                        }
                    }
                }
            }
            return "";
        }
    }

    /**
     * Returns the formatted price string for the given product.
     * <p>
     * For one-time IAP products: uses the product's one-time price.
     * For subscriptions: returns the price of the last pricing phase of the first offer;
     * if that offer has no pricing phases, the first pricing phase of a base plan
     * (offer with no offerId) is used.
     */
    @Override
    public String getFormattedPrice(String skuId) {

        synchronized (productDetailsCache) {

            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details != null) {

                    if (!BillingFacade.isSkuOwned(skuId)) {
                        if (details.getOneTimePurchaseOfferDetails() == null) {
                            return "";
                        }
                        return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    }
                    final List<ProductDetails.SubscriptionOfferDetails> offersx =
                            details.getSubscriptionOfferDetails();
                    if (offersx != null && offersx.size() > 0) {

                        List<ProductDetails.PricingPhase> phases = offersx.get(0).getPricingPhases().getPricingPhaseList();
                        if (!phases.isEmpty()) {

                            // The last phase is taken. For example, phases [free trial, 1.99
                            // intro, 9.99 full] return the 9.99 string.
                            return phases.get(phases.size() - 1).getFormattedPrice();
                        }

                        // Reached only when the first offer has no pricing phases. Offers are
                        // scanned in order for the first one with an empty offerId.
                        for (ProductDetails.SubscriptionOfferDetails off : offersx) {
                            if (TextUtils.isEmpty(off.getOfferId())) {
                                phases = off.getPricingPhases().getPricingPhaseList();
                                if (!phases.isEmpty()) {
                                    return phases.get(0).getFormattedPrice();// 第一期的价格
                                }
                            }

                        }

                    }
                }
            }
            return "";
        }
    }

    @Override
    public boolean isSubscription(String skuId) {

        synchronized (productDetailsCache) {

            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                // Cached products decide by their product type alone; the id sets and the prefix
                // are used only for uncached ids.
                return TextUtils.equals(details.getProductType(), StringDecoder.decode("", ""));
            } else {
                // An uncached id counts as a subscription if it is in inAppIds or starts with the
                // decoded prefix.
                return inAppIds.contains(skuId) || skuId.startsWith(StringDecoder.decode("", ""));
            }
        }

    }


    /**
     * Returns the formatted price string for the given product.
     * <p>
     * For one-time IAP products: uses the product's one-time price.
     * For subscriptions: returns the price of the first pricing phase of the first offer.
     */
    @Override
    public String getPrice(String skuId) {

        synchronized (productDetailsCache) {

            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details != null) {

                    // Unlike getFormattedPrice, the subscription case takes the first phase. For
                    // phases [trial, intro, full], the trial's price string is returned.
                    if (!BillingFacade.isSkuOwned(skuId)) {
                        if (details.getOneTimePurchaseOfferDetails() == null) {
                            return "";
                        }
                        return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    }
                    final List<ProductDetails.SubscriptionOfferDetails> offersx =
                            details.getSubscriptionOfferDetails();
                    if (offersx != null && offersx.size() > 0) {
                        final List<ProductDetails.PricingPhase> phases = offersx.get(0).getPricingPhases().getPricingPhaseList();
                        if (!phases.isEmpty()) {
                            return phases.get(0).getFormattedPrice();
                        }

                    }
                }
            }
            return "";
        }


    }

    @Override
    public long getFirstPhasePriceMicros(String skuId) {

        // A return of 0 covers four cases: not cached, null details, no one-time offer, or no
        // phases.
        synchronized (productDetailsCache) {
            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details != null) {

                    if (!BillingFacade.isSkuOwned(skuId)) {
                        if (details.getOneTimePurchaseOfferDetails() == null) {
                            return 0;

                        }
                        return details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    }
                    final List<ProductDetails.SubscriptionOfferDetails> offersx =
                            details.getSubscriptionOfferDetails();
                    if (offersx != null && offersx.size() > 0) {

                        List<ProductDetails.PricingPhase> phases = offersx.get(0).getPricingPhases().getPricingPhaseList();
                        if (!phases.isEmpty()) {
                            // Micros are millionths of the currency unit; 9990000 stands for 9.99.
                            return phases.get(0).getPriceAmountMicros();// 第一期的价格

                        }


                    }
                }
            }
            return 0;
        }


    }

    /**
     * Clears the pending purchase data.
     */
    public void resetPendingPurchase() {
        // purchaseFlowStarted and pendingSource are left untouched here.
        pendingProductId = null;
        pendingPriceMicros = -1;
        pendingAccountId = null;
        pendingProfileId = null;
    }

    @Override
    public JSONArray getOfferDetailsJson(String skuId) {
        // Returns null unless the product is cached, its details are non-null and isSkuOwned is
        // true.
        synchronized (productDetailsCache) {
            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details == null || !BillingFacade.isSkuOwned(skuId)) {
                    return null;
                }
                final List<ProductDetails.SubscriptionOfferDetails> offersx =
                        details.getSubscriptionOfferDetails();

                JSONArray array = new JSONArray();

                // A null or empty offer list also ends in null rather than an empty array.
                if (offersx != null && offersx.size() > 0) {

                    try {


                        // Builds one JSON object per offer. Each holds the base plan id, offer id
                        // and offer token, then the last phase's micros and formatted price, and
                        // the first phase's micros, formatted price and currency.
                        for (ProductDetails.SubscriptionOfferDetails off : offersx) {
                            String offerId = off.getOfferId();
                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put(StringDecoder.decode("", ""), off.getBasePlanId());
                            jsonObject.put(StringDecoder.decode("", ""), offerId);
                            jsonObject.put(StringDecoder.decode("", ""), off.getOfferToken());

                            final List<ProductDetails.PricingPhase> phases = off.getPricingPhases().getPricingPhaseList();


                            // 取最后一个price
                            ProductDetails.PricingPhase pl = phases.get(phases.size() - 1);

                            if (phases.size() > 0) {

                                ProductDetails.PricingPhase pi = phases.get(0);
                                jsonObject.put(StringDecoder.decode("", ""), pl.getPriceAmountMicros());
                                jsonObject.put(StringDecoder.decode("", ""), pl.getFormattedPrice());
                                jsonObject.put(StringDecoder.decode("", ""), pi.getPriceAmountMicros());
                                jsonObject.put(StringDecoder.decode("", ""), pi.getFormattedPrice());
                                jsonObject.put(StringDecoder.decode("", ""), pi.getPriceCurrencyCode());
                            }
                            array.put(jsonObject);

                        }
                        // Offers keep the order the details list gives them.
                        return array;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }


    }

    /**
     * 用于确定该purchase是否为订阅 的状态
     */
    @Override
    public boolean isSubscriptionPurchase(Purchase purchase) {

        synchronized (productDetailsCache) {
            // 获取 productId
            ArrayList<String> skus = purchase.getSkus();
            // A purchase with no SKUs counts as non-subscription, so handlePurchase reports it
            // without acknowledging it.
            if (skus.isEmpty()) {
                return false;
            }
            String skuId = skus.get(0);

            // Uses the same decision as isSubscription, applied to the purchase's first SKU.
            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);

                return TextUtils.equals(details.getProductType(), StringDecoder.decode("", ""));
            } else {
                return inAppIds.contains(skuId) || skuId.startsWith(StringDecoder.decode("", ""));
            }
        }


    }

    // ───── Product queries ─────────────────────────────────────────────────────────────────────

    @Override
    public long getPriceMicros(String skuId) {

        // Takes the last phase of the first offer. For phases [0, 9990000], the result is 9990000.
        return getPhasePriceMicros(skuId, false);

    }

    // ───── Purchase launch ─────────────────────────────────────────────────────────────────────

    /**
     * Launches the purchase flow for the given product.
     *
     * @param activity        Activity hosting the billing flow.
     * @param productId       Product ID to purchase.
     * @param obfuscatedAccId Obfuscated account ID.
     * @param priceMicros     Price in micro-units (e.g. 9990000 for $9.99).
     * @param source          Source identifier string.
     * @param basePlanId      Base plan ID for subscription; null for in-app.
     * @param offerId         Offer ID for subscription; null for in-app.
     * @return true if the billing flow was launched successfully.
     */
    @Override
    public boolean launchPurchaseFlow(Activity activity, String productId, String obfuscatedAccId,
                                      long priceMicros, String source,
                                      String basePlanId, String offerId) {


        // The click event is logged before any check, so it is recorded even when the launch fails
        // right after.
        BillingFacade.logPurchaseEvent(EventNames.PURCHASE_CLICK,
                null, productId, StringDecoder.decode(BillingFacade.isSkuOwned(productId) ? "" : "", ""),
                priceMicros,
                null, BillingFacade.getCachedValue(productId) / 1000000.0, BillingFacade.getPurchaseInfo(productId),
                BillingFacade.getExpiryTime(productId) / 1000000.0,
                basePlanId, offerId);

        final ProductDetails pd;
        // The cache lock stays held through startBillingFlow, including the launchBillingFlow
        // call.
        synchronized (productDetailsCache) {
            // Uncached products fail at once. logLaunchResult logs the failure and clears the
            // pending fields.
            if (!productDetailsCache.containsKey(productId)) {
                logLaunchResult(productId, priceMicros, false, BillingFacade.buildSimplePayload(StringDecoder.decode("", "")), basePlanId, offerId);
                return false;
            }

            pendingProductId = productId;
            // The plan and offer ids are kept so that a later PURCHASED_FAILED-style failure event
            // in onPurchasesUpdated can report them.
            pendingAccountId = basePlanId;
            pendingProfileId = offerId;

            pendingPriceMicros = priceMicros;
            this.pendingSource = source;

            pd = productDetailsCache.get(productId);
            return startBillingFlow(activity, productId, pd, obfuscatedAccId,
                    priceMicros, basePlanId, offerId);
        }

    }

    /**
     * Has no body, so the listener is never called; product lookups go through
     * queryProductDetails.
     */
    @Override
    public void querySkuDetails(String productType, List<String> skuIds, SkuDetailsResponseListener listener) {

    }


    // ───── BillingApi interface methods ────────────────────────────────────────────────────────

    @Override
    public void queryProductDetails(String productType, List<String> productIds,
                                    ProductDetailsResponseListener listener) {
        // When the client is not ready, the caller's listener is never invoked.
        if (!billingClient.isReady()) {

            Logger.info(logTag, StringDecoder.decode("", ""));

            return;
        }

        // Store in appropriate set based on productType using TextUtils.equals
        if (TextUtils.equals(StringDecoder.decode("", ""), productType)) {
            // Ids are recorded before the query, so they stay in these sets even if the query
            // fails.
            subscriptionIds.addAll(productIds);
        } else {
            inAppIds.addAll(productIds);
        }

        // Every product in one request shares the single productType passed in.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // Each returned detail is cached by product id, and a repeated id overwrites the older
        // entry. This happens before the caller's listener runs, so the getters already see the
        // new entries. On a non-OK result the listener is still called with the original result.
        final ProductDetailsResponseListener wrappedListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult,
                                                 List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    synchronized (productDetailsCache) {
                        for (ProductDetails details : productDetailsList) {
                            BillingLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + details);

                            productDetailsCache.put(details.getProductId(), details);
                        }
                    }
                }
                listener.onProductDetailsResponse(billingResult, productDetailsList);
            }
        };

        runWhenReady(new Runnable() {
            @Override
            public void run() {
                billingClient.queryProductDetailsAsync(params, wrappedListener);
            }
        });
    }

    @Override
    public void restorePurchases(final List<Purchase> purchasesParam) {
        // Only a null client stops the restore. Readiness is not needed because no billing call is
        // made here.
        if (billingClient == null) {

            BillingLog.log(logTag, StringDecoder.decode("", ""));
            return;
        }

        BillingLog.log(logTag, StringDecoder.decode("", ""));
        // Cleared before the replay, so afterwards the set holds only the purchases handled from
        // this list.
        acknowledgedPurchases.clear();


        // 需要再次刷新一下订单
        final BillingResult.Builder r = BillingResult.newBuilder();


        // The synthetic OK code makes onPurchasesUpdated send every purchase to handlePurchase.
        r.setResponseCode(BillingClient.BillingResponseCode.OK);

        final BillingResult billingResult = r.build();


        onPurchasesUpdated(billingResult, purchasesParam);
    }

    @Override
    public long getPhasePriceMicros(String skuId, boolean getMax) {


        // Uses the same product checks as getFirstPhasePriceMicros, with the one-time price when
        // isSkuOwned is false.
        synchronized (productDetailsCache) {
            if (productDetailsCache.containsKey(skuId)) {
                ProductDetails details = productDetailsCache.get(skuId);
                if (details != null) {

                    if (!BillingFacade.isSkuOwned(skuId)) {
                        if (details.getOneTimePurchaseOfferDetails() == null) {
                            return 0;

                        }
                        return details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    }
                    final List<ProductDetails.SubscriptionOfferDetails> offersx =
                            details.getSubscriptionOfferDetails();
                    if (offersx != null && offersx.size() > 0) {

                        List<ProductDetails.PricingPhase> phases = offersx.get(0).getPricingPhases().getPricingPhaseList();
                        if (!phases.isEmpty()) {

                            // With getMax, the highest phase wins: [0, 1990000, 9990000] gives
                            // 9990000. Because maxv starts at 0, an all-free offer returns 0.
                            if (getMax) {
                                long maxv = 0;
                                for (ProductDetails.PricingPhase pp : phases) {

                                    if (pp.getPriceAmountMicros() > maxv) {
                                        maxv = pp.getPriceAmountMicros();
                                    }

                                }
                                return maxv;
                            }

                            // Without getMax, the last phase is returned, usually the recurring
                            // price after any intro phases.
                            return phases.get(phases.size() - 1).getPriceAmountMicros();
                        }

                    }

                    // Reached when the first offer has no phases. The fallback is the first phase
                    // of the first offer whose offerId is empty.
                    for (ProductDetails.SubscriptionOfferDetails off : offersx) {
                        if (TextUtils.isEmpty(off.getOfferId())) {
                            List<ProductDetails.PricingPhase> phases = off.getPricingPhases().getPricingPhaseList();
                            if (!phases.isEmpty()) {
                                return phases.get(0).getPriceAmountMicros();// 第一期的价格

                            }
                        }

                    }
                }
            }
            // 0 means no price was found.
            return 0;
        }


    }

    protected void runWhenReady(final Runnable runnable) {
        // When the client is ready, the runnable runs inline on the caller's thread. Otherwise it
        // waits for a connection.
        if (billingClient.isReady()) {
            runnable.run();
        } else {
            connectThen(runnable);
        }
    }

    public void connectThen(final Runnable then) {
        // With a null client the runnable is dropped silently.
        if (billingClient != null) {
            if (billingClient.isReady()) {

                then.run();
            } else {

                // The runnable runs only after an OK setup. A failed setup or a disconnect drops
                // it, and no retry is made here.
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        BillingManager.this.connected = false;

                    }

                    @Override
                    public void onBillingSetupFinished(final BillingResult billingResult) {
                        final int responseCode = billingResult.getResponseCode();
                        // The setup code is logged at error level for every outcome, success
                        // included.
                        Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + responseCode);
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            BillingManager.this.connected = true;
                            reconnectAttempts = 0;

                            if (then != null) {
                                then.run();
                            }
                        }
                    }
                });
            }

        }
    }

    public void consumePurchase(final String purchaseToken, final String source) {

        // The set is only built here, so the containment check is needed only once it already
        // exists.
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else {
            if (consumedTokens.contains(purchaseToken)) {
                BillingLog.logDebug(logTag, StringDecoder.decode("", ""));
                return; // 已经消费过了
            }
        }

        // The token is recorded before the async consume. A second call during or after the first
        // attempt is skipped either way.
        consumedTokens.add(purchaseToken);

        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(final BillingResult billingResult, String purchaseToken) {
                if (purchaseListener != null) {
                    // Every result code is forwarded, failures included, together with the token
                    // the client returns.
                    purchaseListener.onConsumeResult(purchaseToken, billingResult.getResponseCode());
                }
            }
        };
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                final ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(purchaseToken);
                final ConsumeParams consumeParams = params.build();
                billingClient.consumeAsync(consumeParams, listener);
            }
        });
    }

    public boolean isSubscriptionSupported() {
        // Queries support for the decoded feature name. Any non-OK code is logged and the method
        // returns false.
        final BillingResult r = billingClient.isFeatureSupported(StringDecoder.decode("", ""));
        if (r.getResponseCode() != BillingClient.BillingResponseCode.OK) {

            BillingLog.log(logTag, StringDecoder.decode("", "") + r.getResponseCode());


        }
        return r.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // The event fires first for every update, restores included, and carries pendingSource.
        purchaseListener.onEvent(BillingFacade.buildDetailedPayload(responseCode, billingResult.getDebugMessage(), pendingSource));


        // Only OK with a non-null list handles purchases, in list order. OK with a null list falls
        // through to the failure branch. purchaseFlowStarted is reset after either path.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);
            }

        } else if (purchaseFlowStarted) {
            // Only log payload for failed purchases when purchase flow was started
            final String payload = BillingFacade.buildPayload(responseCode, billingResult.getDebugMessage());
            BillingLog.log(logTag, payload);
            // A failure event needs a pending product. Pending data is cleared after a failed
            // launch or a handled purchase, so later failures are not logged.
            if (!TextUtils.isEmpty(pendingProductId)) {
                // 有pending 的情况下 -- 用户主动点击了购买按钮 才会记录
                BillingFacade.logPurchaseEvent(EventNames.PURCHASE_FAILED, payload, pendingProductId, StringDecoder.decode(BillingFacade.isSkuOwned(pendingProductId) ? "" : "", ""),
                        pendingPriceMicros,
                        null,
                        BillingFacade.getCachedValue(pendingProductId) / 1000000.0,
                        BillingFacade.getPurchaseInfo(pendingProductId),
                        BillingFacade.getExpiryTime(pendingProductId) / 1000000.0,
                        pendingAccountId, pendingProfileId);

            }
        }
        // If purchase flow was not started and purchases is null/empty, no payload is logged
        purchaseFlowStarted = false;

    }


    // ===== Internal helpers =====

    public void logLaunchResult(String fromAction, long priceMicros, boolean success, String payload, String basePlanId, String offerId) {
        try {

            // A success uses LAUNCH_SUCCESS and drops the payload. A failure sends the payload and
            // then clears the pending fields.
            BillingFacade.logPurchaseEvent(success ? EventNames.LAUNCH_SUCCESS : EventNames.LAUNCH_FAILED,
                    success ? null : payload,
                    fromAction, StringDecoder.decode(BillingFacade.isSkuOwned(fromAction) ? "" : "", ""), priceMicros, null,
                    BillingFacade.getCachedValue(fromAction) / 1000000.0,
                    BillingFacade.getPurchaseInfo(fromAction),
                    BillingFacade.getExpiryTime(fromAction) / 1000000.0
                    , basePlanId, offerId);
            if (!success) {
                resetPendingPurchase();
            }

        } catch (Exception e) {
            // Logging errors are swallowed so that launch handling still returns its result.
            e.printStackTrace();
        }
    }

    private boolean startBillingFlow(final Activity activity, String productId,
                                     final ProductDetails productDetails,
                                     String obfuscatedAccountId, long priceMicros,
                                     String basePlanId, String offerId) {

        if (productDetails == null) {
            logLaunchResult(productId, priceMicros, false, BillingFacade.buildSimplePayload(StringDecoder.decode("", "")), basePlanId, offerId);
            return false;
        }
        // This path returns false without logging a launch failure or clearing the pending fields.
        if (!billingClient.isReady()) {
            Logger.info(logTag,
                    StringDecoder.decode("", ""));
            return false;
        }

        Logger.info(logTag,
                StringDecoder.decode("", "") + obfuscatedAccountId + StringDecoder.decode("", "") + priceMicros);


        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                new ArrayList<>();
        // 会走到这里：
        // 1. subs
        // 2. inapp
        if (BillingFacade.isSkuOwned(productId)) {
            // When isSkuOwned is true, an offer token must be chosen. A null or empty offer list
            // leaves the params list empty, and the method returns false below.
            final List<ProductDetails.SubscriptionOfferDetails> offersx =

                    productDetails.getSubscriptionOfferDetails();
            if (offersx != null && offersx.size() > 0) {


                // The first pass wants an exact match: same base plan, and offerIds that are equal
                // or both empty. For example, ("monthly", null) matches the offer with base plan
                // monthly and no offerId.
                for (ProductDetails.SubscriptionOfferDetails x : offersx) {
                    if (TextUtils.equals(x.getBasePlanId(), basePlanId) &&
                            ((TextUtils.isEmpty(x.getOfferId()) && TextUtils.isEmpty(offerId)) || TextUtils.equals(x.getOfferId(), offerId))) {
                        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(x.getOfferToken())
                                .build());
                        break;

                    }
                }

                // The second pass falls back to the base-plan offer, with an empty offerId, of the
                // requested plan.
                if (productDetailsParamsList.isEmpty()) {
                    for (ProductDetails.SubscriptionOfferDetails x : offersx) {
                        if (TextUtils.equals(x.getBasePlanId(), basePlanId) && TextUtils.isEmpty(x.getOfferId())) {
                            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(x.getOfferToken())
                                    .build());
                            break;

                        }
                    }
                }
                // The last resort is the first offer's token, whatever its plan.
                if (productDetailsParamsList.isEmpty()) {

                    // offerDetails中是有可能没有满足 offerId = ''  && basePlanId=****

                    // 拿第一个 基本没有啥问题
                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offersx.get(0).getOfferToken())
                            .build());


                }
            }
        } else {
            // inapp
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    // No offerToken needed for in-app products
                    .build());
        }

        if (productDetailsParamsList.isEmpty()) {

            Logger.info(logTag, StringDecoder.decode("", ""));

            return false;
        }


        // The profile id is the price in micros as text, so 9990000 becomes "9990000". It is never
        // empty here, so the branch below depends only on the account id.
        String profileId = "";

        try {
            profileId = String.valueOf(priceMicros);
        } catch (Exception ignored) {

        }

        BillingFlowParams flowParams;

        // Both ids are attached only when the account id is non-empty. Otherwise the flow carries
        // just the product params.
        if (!TextUtils.isEmpty(obfuscatedAccountId) && !TextUtils.isEmpty(profileId)) {
            flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(obfuscatedAccountId)
                    .setObfuscatedProfileId(profileId)
                    .build();
        } else {
            flowParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
        }

        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        boolean ok = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // The launch outcome is logged, and a failure also clears the pending fields through
        // logLaunchResult.
        logLaunchResult(productId, priceMicros, ok,
                BillingFacade.buildPayload(result.getResponseCode(), result.getDebugMessage()), basePlanId, offerId);
        // Set even when the launch fails, so the next onPurchasesUpdated runs its failure branch.
        // The pending fields were cleared, however, so no failure event is logged.
        purchaseFlowStarted = true;

        return ok;
    }


}
