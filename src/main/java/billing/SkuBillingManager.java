/*
 * BillingApi implementation on the SkuDetails API of the Play billing library. querySkuDetails
 * fills a cache of SkuDetails keyed by sku, and every price getter and the subscription check read
 * that cache, so lookups made before a successful query give empty or zero values. A purchase runs
 * launchPurchaseFlow, then startBillingFlow, then Play's answer in onPurchasesUpdated, then
 * handlePurchase for each purchase; the pending fields carry the sku across these steps for event
 * logging. History restores reuse the same path through refreshPurchases, results go to the
 * PurchaseListener, and purchase events go out through BillingFacade.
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
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import app.analytics.Logger;
import model.ProductRequest;
import util.StringDecoder;

public class SkuBillingManager implements BillingApi {

    private static final String TAG = StringDecoder.decode("", "");
    protected PurchaseListener listener;

    /**
     * Set only by this class's own startConnection callback and cleared on disconnect. It starts
     * false even when the shared client is already connected, so the first request made here
     * starts a connection of its own.
     */
    private boolean connected;
    /**
     * Ids registered by querySkuDetails; the subscription checks use them when no cached details
     * exist.
     */
    private Set<String> inAppSkus;
    private Set<String> subsSkus;
    private BillingClient billingClient;

    /**
     * Cache of query results; every access synchronizes on the map itself.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public static final int UNSET_CODE = -1;


    /**
     * Set by launchPurchaseFlow and read by the event logging that follows. resetPending clears
     * the sku and price but leaves pendingPayload, which onPurchasesUpdated keeps sending until
     * the next launch.
     */
    private String pendingSku = null;
    private String pendingPayload = null;
    /**
     * Holds the createdAt value passed to launchPurchaseFlow, which the success and failure events
     * later pass on as their createdAt; -1 when no launch is pending.
     */
    private long pendingPrice = -1;
    /**
     * Tokens already sent for consumption; the set is created on the first consumePurchase.
     */
    private Set<String> consumedTokens;


    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    /**
     * Response code of the latest connection setup; UNSET_CODE until one finishes.
     */
    private int lastResponseCode = SkuBillingManager.UNSET_CODE;
    /**
     * True from a launch attempt until the next onPurchasesUpdated, so only results of a launch
     * made here can log a failure event.
     */
    private boolean purchaseFlowActive = false;


    public SkuBillingManager(BillingClient billingClient, PurchaseListener listener) {
        inAppSkus = new ArraySet<>();
        subsSkus = new ArraySet<>();
        this.billingClient = billingClient;
        this.listener = listener;
    }

    private void resetPending() {
        pendingSku = null;
        pendingPrice = -1;
    }

    /**
     * Returns null for a null purchase, an empty sku list or an empty first sku. Callers use the
     * result to decide whether a purchase can be logged and the pending state reset.
     */
    private String getFirstSku(Purchase purchase) {
        if (purchase == null) {
            return null;
        }
        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty()) {
            return null;
        }
        String firstSku = skus.get(0);
        if (TextUtils.isEmpty(firstSku)) {
            return null;
        }
        return firstSku;
    }

    /**
     * When not connected, the runnable waits for setup. If setup fails or never finishes it is
     * dropped rather than queued, so any callback inside it never fires.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            // 启动回调
            startConnection(runnable);
        }
    }

    /**
     * Logs the launch outcome for a sku. The price is the cached micros divided by 1E06, so
     * 4990000 gives 4.99, and 0 when nothing is cached. A failure also clears the pending sku and
     * price. Exceptions are printed and not rethrown.
     */
    private void logPurchaseEvent(String sku, long createdAt, boolean success, String msg) {
        try {

            String msgType = success ? DeviceInfo.EVENT_LAUNCH_SUCCESS : DeviceInfo.EVENT_LAUNCH_FAILED;// 成功或者失败
            String errorMsg = success ? null : msg;
            // The item id is one of two decoded constants, chosen by whether BillingFacade reports
            // the sku as owned.
            String itemId = BillingFacade.isSkuOwned(sku) ?
                    StringDecoder.decode("", "") :
                    StringDecoder.decode("", "");


            BillingFacade.logPurchaseEvent(msgType, errorMsg, sku, itemId, createdAt, null,
                    BillingFacade.getCachedValue(sku) / 1E06, BillingFacade.getPurchaseInfo(sku), 0.0, null, null);
            if (!success) {
                resetPending();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Returns null when the sku has no cached details.
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
        }
        return null;
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    @Override
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // For the type equal to this decoded constant, the query is skipped when
                // isFeatureSupported reports the feature missing.
                if (type.equals(StringDecoder.decode("", "")) && !isFeatureSupported()) {
                    return;
                }
                billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        try {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                final List<Purchase> purchases = new ArrayList<>();
                                // Each history record becomes a Purchase built from its original
                                // JSON and signature, then takes the same path as a live purchase.
                                for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                                    purchases.add(new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature()));
                                }
                                BillingLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + billingResult + StringDecoder.decode("", "") + purchases);
                                refreshPurchases(purchases);
                            } else
                                Logger.debug(StringDecoder.decode("", ""), String.format(StringDecoder.decode("", ""), billingResult.getResponseCode(), billingResult.getDebugMessage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Reached by the wrapper's getCurrencyCode through BillingApi's default pair; returns empty
     * text when the sku has no cached details.
     */
    @Override
    public String getPriceCurrencyCode(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails;
            if (skuDetailsMap.containsKey(sku) && (null != (skuDetails = skuDetailsMap.get(sku))))
                return skuDetails.getPriceCurrencyCode();
        }
        return "";
    }

    /**
     * Reached through getFormattedPrice: the original price text, or empty text when the sku is
     * not cached.
     */
    @Override
    public String getOriginalPrice(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails;
            if (skuDetailsMap.containsKey(sku) && (null != (skuDetails = skuDetailsMap.get(sku))))
                return skuDetails.getOriginalPrice();
        }
        return "";
    }

    /**
     * Cached details decide by their type. Without them, a sku counts as a subscription if it was
     * queried as one or starts with a decoded prefix. A cached entry takes precedence even when
     * the sku is also in subsSkus.
     */
    @Override
    public boolean isSubscription(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                return TextUtils.equals(skuDetails.getType(), StringDecoder.decode("", ""));
            }
            return subsSkus.contains(sku) || sku.startsWith(StringDecoder.decode("", ""));
        }
    }

    @Override
    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails;
            if (skuDetailsMap.containsKey(sku) && (null != (skuDetails = skuDetailsMap.get(sku))))
                return skuDetails.getPrice();
        }
        return "";
    }

    /**
     * Price in micros, so 990000 stands for 0.99 in the currency's units; 0 when the sku is not
     * cached.
     */
    @Override
    public long getPriceMicros(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails;
            if (skuDetailsMap.containsKey(sku) && (null != (skuDetails = skuDetailsMap.get(sku))))
                return skuDetails.getPriceAmountMicros();
        }
        return 0;
    }

    /**
     * Ends the shared connection and drops the client only when the client is ready. Afterwards
     * refreshPurchases returns early, and the other calls here, which expect a client, must not be
     * made.
     */
    public void disconnect() {
        BillingLog.debug(TAG, StringDecoder.decode("", ""));
        if (null != billingClient && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * Applies the isSubscription rule to the purchase's first sku. A purchase with no skus counts
     * as one-time, and this choice decides between acknowledging and consuming.
     */
    @Override
    public boolean isSubscriptionPurchase(Purchase purchase) {
        String key;
        synchronized (skuDetailsMap) {
            ArrayList<String> arrayList = purchase.getSkus();
            if (arrayList.isEmpty()) {
                return false;
            }
            key = arrayList.get(0);
            if (skuDetailsMap.containsKey(key)) {
                SkuDetails skuDetails = skuDetailsMap.get(key);
                return TextUtils.equals(skuDetails.getType(), StringDecoder.decode("", ""));
            }
            return subsSkus.contains(key) || key.startsWith(StringDecoder.decode("", ""));
        }
    }

    /**
     * Reached through getFirstPhasePriceMicros and, by way of getPriceMicrosOf, through
     * getPhasePriceMicros; returns 0 when the sku is not cached.
     */
    @Override
    public long getOriginalPriceMicros(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails;
            if (skuDetailsMap.containsKey(sku) && (null != (skuDetails = skuDetailsMap.get(sku)))) {
                return skuDetails.getOriginalPriceAmountMicros();
            }
        }
        return 0L;
    }

    @Override
    public boolean launchPurchaseFlow(Activity activity, String billingId, String token, long createdAt, String postAction, String addition, String origin) {

        final String msgType = DeviceInfo.EVENT_PURCHASE_START;
        String itemId = BillingFacade.isSkuOwned(billingId) ?
                StringDecoder.decode("", "") :
                StringDecoder.decode("", "");

        BillingFacade.logPurchaseEvent(msgType, null, billingId, itemId, createdAt, null,
                BillingFacade.getCachedValue(billingId) / 1E06, BillingFacade.getPurchaseInfo(billingId), 0.0, null, null);

        // 1.检查商品缓存
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(billingId)) {
                logPurchaseEvent(billingId, createdAt, false, BillingFacade.buildSimplePayload(StringDecoder.decode("", "")));
                return false;
            }

            // 2.初始化发起购买相关参数
            pendingSku = billingId;
            pendingPrice = createdAt;
            pendingPayload = postAction;

            // 3.执行购买
            return startBillingFlow(activity, skuDetailsMap.get(billingId), token, createdAt);
        }
    }

    /**
     * 刷新交易记录
     * queryPurchaseHistory 获取到的历史记录 -->refreshPurchases(purchases) ->onPurchasesUpdated
     */
    @Override
    public void refreshPurchases(List<Purchase> purchaseHistoryRecordList) {
        // A missing or unready client drops the restore without notice.
        if (null == billingClient || !billingClient.isReady()) {
            BillingLog.debug(TAG, StringDecoder.decode("", ""));
            return;
        }
        BillingLog.debug(TAG, StringDecoder.decode("", ""));
        acknowledgedPurchases.clear();
        // The synthetic OK result sends the records through onPurchasesUpdated, which also emits a
        // result payload and clears purchaseFlowActive, just as for a live purchase.
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(BillingClient.BillingResponseCode.OK);
        onPurchasesUpdated(builder.build(), purchaseHistoryRecordList);
    }

    /**
     * Both values of reductionPrice give the original price in micros.
     */
    @Override
    public long getPriceMicrosOf(String sku, boolean reductionPrice) {
        return getOriginalPriceMicros(sku);
    }


    /**
     * Registers the ids as in-app or subscription before querying, so the subscription fallback
     * knows them even if the query fails. Once connected, OK results are cached by sku, and a
     * later query overwrites an entry. The callback always receives Play's answer, failures
     * included, but it is never called if the connection does not set up.
     */
    @Override
    public void querySkuDetails(final String type, final List<String> skus, final SkuDetailsResponseListener callback) {
        // 请求方法类型
        if (TextUtils.equals(StringDecoder.decode("", ""), type)) {
            inAppSkus.addAll(skus);
        } else {
            subsSkus.addAll(skus);
        }
        // 回调方法
        Runnable r = new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(type);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && null != skuDetailsList) {
                            synchronized (skuDetailsMap) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    BillingLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + skuDetails);
                                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                }
                            }
                        }
                        callback.onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
                });
            }
        };
        runWhenConnected(r);
    }

    /**
     * Runs initializeRunnable only after an OK setup. lastResponseCode records every setup
     * outcome, and a disconnect only clears connected.
     */
    public void startConnection(final Runnable initializeRunnable) {
        // 连接服务ServiceConnection
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int billingResponseCode = billingResult.getResponseCode();
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + billingResponseCode);
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    connected = true;
                    if (null != initializeRunnable) {
                        initializeRunnable.run();
                    }
                }
                lastResponseCode = billingResponseCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                connected = false;
            }
        });
    }


    /**
     * 消耗商品，同一 token 只处理一次
     */
    public void consumePurchase(final String purchaseToken, String msg) {
        // The token is recorded before the consume is sent. A later call with the same token
        // returns here even if that consume failed, or never ran for lack of a connection.
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else if (consumedTokens.contains(purchaseToken)) {
            // 判重处理
            BillingLog.info(TAG,
                    StringDecoder.decode("",
                            ""));
            return;
        }
        consumedTokens.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // 交易结果，通知 onConsumeResult
                SkuBillingManager.this.listener.onConsumeResult(purchaseToken, billingResult.getResponseCode());
            }
        };
        final String token = purchaseToken;
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                //Builds the purchase consume params
                ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(token);
                //Does async call to consume a purchase with Google Play Billing library
                billingClient.consumeAsync(params.build(), listener);
            }
        });
    }

    /**
     * Asks the shared client about a feature named by a decoded constant. Only OK counts as
     * supported, and any other code is logged.
     */
    public boolean isFeatureSupported() {
        BillingResult responseCode = billingClient.isFeatureSupported(StringDecoder.decode("", ""));
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingLog.debug(TAG, StringDecoder.decode("", "") + responseCode.getResponseCode());
        }
        return responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }


    /**
     * refreshPurchases ->onPurchasesUpdated
     * 支付结果，通知 onPurchaseResult
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {

        // 回调通知
        int responseCode = billingResult.getResponseCode();
        // Every call, whether OK, failed or a restore, first sends a payload built from the
        // response code, the debug message and pendingPayload.
        listener.onPurchaseResult(BillingFacade.buildDetailedPayload(responseCode, billingResult.getDebugMessage(), pendingPayload));

        // An OK result with a list hands each purchase to handlePurchase. Anything else, such as a
        // cancel or an error, logs a failure event only while a launch from here is active and a
        // pending sku is still set.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != purchaseList) {
            for (Purchase purchase : purchaseList) {
                handlePurchase(purchase);
            }
        } else if (purchaseFlowActive) {
            String format = BillingFacade.buildPayload(responseCode, billingResult.getDebugMessage());
            BillingLog.debug(TAG, format);
            if (!TextUtils.isEmpty(pendingSku)) {
                String msgType = DeviceInfo.EVENT_PURCHASE_FAILED;
                String itemId = BillingFacade.isSkuOwned(pendingSku) ?
                        StringDecoder.decode("", "") :
                        StringDecoder.decode("", "");
                BillingFacade.logPurchaseEvent(msgType, format, pendingSku, itemId, pendingPrice, null,
                        BillingFacade.getCachedValue(pendingSku) / 1E06, BillingFacade.getPurchaseInfo(pendingSku), 0.0, null, null);
            }
        }
        // Cleared after every answer, so only the first result after a launch can log its failure.
        purchaseFlowActive = false;
    }

    public boolean startBillingFlow(Activity activity, SkuDetails skuDetails, String token, long createdAt) {

        // 1. 构建交易参数
        if (skuDetails == null) {
            logPurchaseEvent(pendingSku, createdAt, false, BillingFacade.buildSimplePayload(StringDecoder.decode("", "")));
            return false;
        }

        // 2. 检查BillingClient
        if (!billingClient.isReady()) {
            Logger.info(TAG, StringDecoder.decode("", ""));
            return false;
        }

        Logger.info(TAG, StringDecoder.decode("", "") + token + StringDecoder.decode("", "") + createdAt);


        // 3. 初始化交易参数
        String accountID = "";
        try {
            accountID = String.valueOf(createdAt);
        } catch (Exception e) {
        }
        BillingFlowParams mBillingFlowParams;
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(accountID)) {
            mBillingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        } else {
            mBillingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(token).setObfuscatedProfileId(accountID).build();
        }
        // 4. 开启交易
        BillingResult br = billingClient.launchBillingFlow(activity, mBillingFlowParams);
        final BillingResult billingResult = br;


        // purchaseFlowActive is set even when the launch failed. That failure has already cleared
        // pendingSku through logPurchaseEvent, so onPurchasesUpdated will not log it a second
        // time.
        boolean flowLaunched = (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
        logPurchaseEvent(pendingSku, createdAt, flowLaunched, BillingFacade.buildPayload(billingResult.getResponseCode(), billingResult.getDebugMessage()));
        purchaseFlowActive = true;
        return flowLaunched;
    }

    private void handlePurchase(final Purchase purchase) {
        ProductRequest validateResult = new ProductRequest();
        validateResult.accountId = BillingDispatcher.accountId;
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            validateResult.sku = purchase.getSkus().get(0);
        }

        BillingLog.debug(TAG, String.format(StringDecoder.decode("", ""),
                purchase.isAcknowledged(),
                purchase.getPurchaseState(),
                purchase.getOriginalJson()));

        // Only PURCHASED purchases go further; pending ones produce no callbacks.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Subscriptions are acknowledged first and reach the listener only if the acknowledgement
        // returns OK; a failed acknowledgement reports nothing.
        if (isSubscriptionPurchase(purchase)) {
            // 订阅类商品确认交易
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        acknowledgedPurchases.add(purchase);
                                        if (null != listener) {
                                            // By way of BillingClientWrapper, onPurchaseComplete
                                            // reaches the controller's notifyPurchaseUpdated and
                                            // onPurchaseReceived reaches its handlePurchase.
                                            listener.onPurchaseComplete(purchase, StringDecoder.decode("", ""));
                                            listener.onPurchaseReceived(purchase);
                                        }
                                        BillingLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + purchase.getOriginalJson());
                                        // Subscriptions log no success event here; only the
                                        // pending sku and price are cleared.
                                        if (!TextUtils.isEmpty(getFirstSku(purchase))) {
                                            resetPending();
                                        }
                                    }
                                }
                            }
            );

        } else {
            // 消耗类商品确认交易
            acknowledgedPurchases.add(purchase);
            // One-time purchases are reported at once; BillingClientWrapper consumes them after
            // this listener call.
            if (null != listener) {
                listener.onPurchaseComplete(purchase, StringDecoder.decode("", ""));
                listener.onPurchaseReceived(purchase);
            }


            BillingLog.info(TAG, StringDecoder.decode("", "") + purchase.getOriginalJson());
            // The success event needs both a first sku and an order id. It carries pendingPrice as
            // its createdAt, which is -1 when no launch is pending, as for a restored purchase.
            if (!TextUtils.isEmpty(getFirstSku(purchase)) && !TextUtils.isEmpty(purchase.getOrderId())) {
                String billingId = StringDecoder.decode("", "");
                BillingFacade.logPurchaseEvent(DeviceInfo.EVENT_PURCHASE_SUCCESS, null, getFirstSku(purchase), billingId, pendingPrice,
                        purchase.getOrderId(),
                        BillingFacade.getCachedValue(getFirstSku(purchase)) / 1E06, BillingFacade.getPurchaseInfo(getFirstSku(purchase)), 0.0, null, null);
                resetPending();
            }


        }

        BillingLog.debug(TAG, StringDecoder.decode("", "") + purchase + StringDecoder.decode("", "") + purchase.getSignature() + purchase.isAutoRenewing());
    }

    /**
     * Always null here, so callers of getOfferDetailsJson on this path must handle null.
     */
    @Override
    public JSONArray getSkuJsonArray(String billingId) {
        return null;
    }

    @Override
    public void queryProductDetails(String itemType, List<String> items, ProductDetailsResponseListener listener) {

    }

}
