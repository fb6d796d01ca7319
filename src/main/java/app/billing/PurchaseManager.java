/*
 * Coordinates in-app purchases between a billing facade, a server API and a UI router. It
 * registers as the billing listener and as an event bus subscriber. A type-5 message at position
 * 37 requests the product configuration; applying it fills the SKU lists, loads SKUs, restores
 * purchases and resends unconfirmed purchase reports. Reported purchases stay in pendingPurchases
 * until the server answers with code 0. Server sync responses (type-16 messages) grant items,
 * record order/code/id mappings and forward the items as JSON to HandlerRouter, while type-8
 * messages prune expired tracked items. Consumed item ids go into a persisted ignored set that
 * later syncs skip, and launchPurchase can only resolve an item id once a config has been applied.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import app.analytics.Analytics;
import app.analytics.Logger;

import network.ApiResponse;
import response.ServerResponse;

import billing.AppUtils;
import billing.BillingFacade;
import billing.BillingListener;
import billing.EventNames;

import app.bridge.HandlerRouter;

import callback.ApiCallback;

import com.android.billingclient.api.Purchase;


import app.startup.AppFlags;
import app.startup.AppState;
import core.StartupEntry;

import app.device.DeviceUtils;

import events.EventBus;
import events.MessageListener;

import model.EntryBatch;
import model.ItemBatch;

import network.ApiClient;

import options.OptionsHolder;

import data.json.ItemsResponseParser;
import data.json.ListResponseParser;
import data.json.ResponseParser;

import app.payload.CounterPayload;
import app.payload.EventPayload;
import app.payload.ListPayload;
import app.payload.OrderPayload;
import app.payload.ShippingPayload;

import revenue.RevenueTracker;

import app.session.AccountManager;

import app.stats.EventReporter;

import app.telemetry.CrashReporter;

import app.ads2.AnalyticsTracker;

import util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the target for both billing callbacks and event bus messages, so its maps are read and
 * written from both paths.
 */
public class PurchaseManager implements BillingListener, MessageListener
{
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static PurchaseManager instance;

    /**
     * Set only by applyConfig, after a code-0 response with non-null data. While it is null,
     * findItemId returns -1, which makes launchPurchase stop early, and onReady does nothing.
     */
    private OptionsHolder.OptionGroup config;
    /**
     * Unconfirmed purchase reports, keyed by the order string read from the purchase JSON.
     * reportPurchase adds entries and a code-0 reply removes them. A type-3 sync item removes one
     * by uuid, retryPending drains and resends them, and savePending writes them out and then
     * empties the map.
     */
    private final Map<String, OrderPayload.OrderLine> pendingPurchases = new HashMap<>();
    /**
     * Server-granted records that were not yet expired when trackItem added them. removeExpired
     * prunes them against the synced server clock.
     */
    private final List<EntryBatch.EntryRecord> pendingItems = new LinkedList<>();

    /**
     * Server records from cacheItems, keyed by record orderId and only ever added to.
     * handlePurchaseData and isNewPurchase look a purchase up here to see whether a still-valid
     * server record already covers it.
     */
    private final Map<String, EntryBatch.EntryRecord> itemsByOrderId = new HashMap<>();
    /**
     * Maps a granted item's orderId to its numeric id as a string. reportRemoval searches the
     * values for a consumed id to recover the orderId, then removes that entry.
     */
    private final Map<String, String> orderToCode = new HashMap<>();
    /**
     * Maps a granted item's code to its numeric id as a string. reportRemoval searches it by
     * value, but only orderToCode entries are removed after consumption.
     */
    private final Map<String, String> codeToOrder = new HashMap<>();

    /**
     * Last SKU arrays built by applyConfig, kept so applyProductIds can reload them later. A slot
     * stays null when its config item had no detail.
     */
    private String[] productIds = null;
    private String[] subscriptionIds = null;

    /**
     * Lazily creates the shared instance on first use and returns the same object afterwards.
     */
    public static PurchaseManager getInstance()
    {
        if (instance == null)
        {
            instance = new PurchaseManager();
        }

        return instance;
    }

    /**
     * Makes the facade deliver onReady, onPurchase, onPurchaseUpdated, onSubscriptionPurchased and
     * onSkuStatusChanged to this instance.
     */
    public void registerCallback()
    {
        BillingFacade.setListener(this);
    }

    /**
     * Readiness comes straight from the facade; this class keeps no flag of its own.
     */
    public boolean isEnabled()
    {
        return BillingFacade.isReady();
    }

    /**
     * Subscribes to four message types. onMsg has branches only for 5, 8 and 16, so a type-9
     * message reaches onMsg and matches none of them.
     */
    public void registerListeners()
    {
        EventBus.getInstance().subscribe(this, 9);
        EventBus.getInstance().subscribe(this, 16);
        EventBus.getInstance().subscribe(this, 5);
        EventBus.getInstance().subscribe(this, 8);
    }

    /**
     * Drops tracked records whose expiry lies before the time elapsed since the last server sync.
     * If at least one was dropped, it asks the facade to restore purchases once. Any exception is
     * printed and swallowed.
     */
    private void removeExpired()
    {
        try
        {
            // An empty list returns before the loop, so no restore is triggered.
            if (pendingItems.size() <= 0)
            {
                return;
            }

            boolean hasExpired = false;

            for (Iterator<EntryBatch.EntryRecord> iter = pendingItems.iterator(); iter.hasNext();)
            {
                EntryBatch.EntryRecord purchase = iter.next();

                // The strict less-than keeps a record whose expiry equals the current elapsed
                // value, matching the >= test in trackItem. For example, expiresAt 600 with
                // elapsed 600 is kept, and with elapsed 601 it is removed.
                if (purchase.expiresAt < ServerTimeSync.getInstance().elapsedSinceSync())
                {
                    hasExpired = true;

                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the list inside the loop would raise.
                    iter.remove();
                }
            }

            if (hasExpired)
            {
                // Runs once after the loop, however many records expired.
                BillingFacade.restorePurchases();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by message type. Type 5 carries an Integer trigger position, type 8 carries no
     * needed data, and type 16 carries an ApiResponse whose action selects a handler.
     */
    @Override
    public void onMsg(int msgType, Object data)
    {
        if (msgType == 5)
        {
            // Precondition: type-5 data must be an Integer, because the cast to int unboxes it
            // outside any try block.
            int triggerPos = (int) data;

            onCodeReceived(triggerPos);
        }
        else if (msgType == 8)
        {
            removeExpired();
        }
        else if (msgType == 16)
        {
            // Only two action strings are handled, one going to handleSyncResponse and one to
            // cacheItems; any other action is ignored. A failure in either handler is printed and
            // sent to CrashReporter with the exception message appended.
            ApiResponse response = (ApiResponse) data;

            try
            {
                final String actionReceived = response.action;

                if (actionReceived.equals(StringDecoder.decode("", "")))
                {
                    handleSyncResponse(response.body);
                }
                else if (actionReceived.equals(StringDecoder.decode("", "")))
                {
                    cacheItems(response.body);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                CrashReporter.recordIfChanged(StringDecoder.decode("", "") + e.getMessage());
            }
        }
    }

    /**
     * Reads the stored ignored-id string and splits it into a set. Any exception during the read
     * or the split yields a new empty set instead, so callers always get a usable set.
     */
    private HashSet<String> loadIgnoredSet()
    {
        try
        {
            String valueStr = DeviceUtils.getStoredString(AppState.getApplication(),
                    StringDecoder.decode("", ""));
            HashSet<String> ignoredHashSet = splitToSet(valueStr);

            if (ignoredHashSet == null)
            {
                ignoredHashSet = new HashSet<>();
            }

            return ignoredHashSet;
        }
        catch (Exception someException)
        {
        }

        return new HashSet<>();
    }

    /**
     * Joins the set into one string and writes it to storage. A failure is swallowed, so the
     * caller gets no signal when an id was not persisted.
     */
    private void saveIgnoredSet(HashSet<String> uuidSet)
    {
        try
        {
            String joinedText = joinSet(uuidSet);
            DeviceUtils.writeFileContents(AppState.getApplication(),
                    StringDecoder.decode("", ""), joinedText);
        }
        catch (Exception someException)
        {
        }
    }

    /**
     * Merges stored pending reports into pendingPurchases without clearing what is already there.
     * Entries are collected into a separate map and copied only after the loop, so a parse or
     * conversion failure on any key discards the whole merge.
     */
    private void loadPending()
    {
        try
        {
            String storedValue = DeviceUtils.getStoredString(AppState.getApplication(),
                    StringDecoder.decode("", ""));

            if (!TextUtils.isEmpty(storedValue))
            {
                Map<String, OrderPayload.OrderLine> newPendingMap = new HashMap<>();

                JSONObject jsonContent = new JSONObject(storedValue);

                Iterator<String> iter = jsonContent.keys();

                while (iter.hasNext())
                {
                    String key = iter.next();

                    OrderPayload.OrderLine newPurchase = (OrderPayload.OrderLine) jsonContent
                            .get(key);

                    newPendingMap.put(key, newPurchase);
                }

                // The copy happens only when at least one key was read, leaving the live map
                // untouched otherwise.
                if (!newPendingMap.isEmpty())
                {
                    pendingPurchases.putAll(newPendingMap);
                }
            }
        }
        catch (Exception someException)
        {
        }
    }

    /**
     * Serializes pendingPurchases to JSON, writes it to storage and then clears the in-memory map.
     * The map stays empty until restoreState loads it back or new reports arrive.
     */
    private void savePending()
    {
        try
        {
            if (pendingPurchases != null)
            {
                JSONObject json = new JSONObject(pendingPurchases);
                String jsonStr = json.toString();

                if (!TextUtils.isEmpty(jsonStr))
                {
                    DeviceUtils.writeFileContents(AppState.getApplication(),
                            StringDecoder.decode("", ""), jsonStr);
                    // Clearing happens only after the write call returns, and only when the JSON
                    // text is non-empty.
                    pendingPurchases.clear();
                }
            }
        }
        catch (Exception someException)
        {
        }
    }

    /**
     * Only trigger position 37 does anything, and it starts the config request. Every other
     * position is ignored.
     */
    private void onCodeReceived(int triggerPos)
    {
        switch (triggerPos)
        {
            case 37:
            {
                requestConfig();

                break;
            }
        }
    }

    /**
     * Resolves the server item id for the SKU from the config, asks the server for an offer and,
     * on success, starts the billing flow. Empty bodies, non-zero codes and parse errors end
     * silently apart from a warning, and the caller receives no callback in any of these cases.
     */
    public void launchPurchase(final Activity activity, final String skuName,
            final String promoStr, final String packageLabel, final String offerToken)
    {
        // The facade's isSkuOwned result is what selects the subscription path here. It picks the
        // action label, the secondary config list in findItemId and the type label in both logged
        // events.
        final boolean isSubscription = BillingFacade.isSkuOwned(skuName);
        final String actionLabel = isSubscription ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");

        // Returns -1 when no config has been applied, the chosen list is null or empty, or no item
        // matches the SKU. For example, a SKU present only in the primary list gives -1 when
        // isSubscription is true.
        final long payloadVersion = findItemId(skuName, isSubscription);

        if (payloadVersion < 0)
        {
            Logger.warn(TAG, StringDecoder.decode("", ""));
            return;
        }

        EventPayload payloadBody = new EventPayload();
        // The matched config item's value is sent in the timestamp field of the request body.
        payloadBody.timestamp = payloadVersion;

        // The promo text is attached only when it is non-empty; otherwise the message field keeps
        // its default.
        if (!TextUtils.isEmpty(promoStr))
        {
            payloadBody.message = promoStr;
        }

        // Logged before the request is sent, with -1, 0 and null for the values that are not known
        // yet.
        BillingFacade.logPurchaseEvent(EventNames.LAUNCH, null,
                skuName, isSubscription ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", ""),
                -1, null, -1, null, 0, null, null);

        ApiClient.getInstance().send(actionLabel, payloadBody, new ApiCallback()
        {
            @Override
            public void onResponse(ApiResponse response)
            {
                if (!TextUtils.isEmpty(response.body))
                {
                    String jsonContent = response.body;

                    try
                    {
                        JSONObject jsonObjResponse = new JSONObject(jsonContent);

                        long codeVal = jsonObjResponse.optLong(StringDecoder.decode("", ""));

                        // A non-zero code is treated as a server rejection. Its message is only
                        // logged, and no billing flow starts.
                        if (codeVal != 0)
                        {
                            String messageStr = jsonObjResponse
                                    .optString(StringDecoder.decode("", ""));

                            Logger.warn(StringDecoder.decode("", ""), messageStr);
                        }
                        else
                        {
                            JSONObject jsonSkuValues = jsonObjResponse
                                    .optJSONObject(StringDecoder.decode("", ""));

                            if (jsonSkuValues != null)
                            {
                                // The offer version from the nested object is used both for the
                                // logged result event and as an argument to the facade's launch
                                // call.
                                long offerVersion = jsonSkuValues
                                        .optLong(StringDecoder.decode("", ""));

                                BillingFacade.logPurchaseEvent(EventNames.PURCHASE_RESULT, null, skuName,
                                        isSubscription ? StringDecoder.decode("", "")
                                                : StringDecoder.decode("", ""),
                                        offerVersion, null, -1, null, 0, null, null);

                                // The billing flow gets the analytics app key, the server's offer
                                // version and the caller's promo, package label and offer token.
                                BillingFacade.launchPurchase(activity, skuName,
                                        AnalyticsTracker.getInstance().getAppKey(),
                                        offerVersion, promoStr, packageLabel, offerToken);
                            }
                        }
                    }
                    catch (Exception someException)
                    {
                    }
                }
            }
        });
    }

    /**
     * Converts a purchase history array into StartupEntry objects, copying eight named fields from
     * each element. A null or empty array yields an empty list. Missing fields come back as
     * optString's and optLong's defaults rather than throwing.
     */
    private List<StartupEntry> parseItems(JSONArray jsonArray)
    {
        List<StartupEntry> purchaseList = new ArrayList<>();

        if (jsonArray != null)
        {
            if (jsonArray.length() > 0)
            {
                for (int index = 0; index < jsonArray.length(); index++)
                {
                    StartupEntry newItem = new StartupEntry();

                    JSONObject currentItem = jsonArray.optJSONObject(index);

                    String purchaseState = currentItem.optString(StringDecoder.decode("", ""));
                    String productId = currentItem
                            .optString(StringDecoder.decode("", ""));
                    String skuName = currentItem
                            .optString(StringDecoder.decode("", ""));
                    long orderTime = currentItem
                            .optLong(StringDecoder.decode("", ""));
                    String orderId = currentItem.optString(StringDecoder.decode("", ""));
                    String encodedPayload = currentItem
                            .optString(StringDecoder.decode("", ""));
                    long purchaseCost = currentItem
                            .optLong(StringDecoder.decode("", ""));
                    String payloadContent = currentItem.optString(StringDecoder.decode("", ""));

                    // The fields are copied by position, so the JSON key read first goes into key,
                    // the second into name, and so on through currency.
                    newItem.key = purchaseState;
                    newItem.name = productId;
                    newItem.sku = skuName;
                    newItem.startedAt = orderTime;
                    newItem.orderId = orderId;
                    newItem.payload = encodedPayload;
                    newItem.duration = purchaseCost;
                    newItem.currency = payloadContent;

                    purchaseList.add(newItem);
                }
            }
        }

        return purchaseList;
    }

    /**
     * Passes the SKU string straight to HandlerRouter.handleKey with no checks.
     */
    @Override
    public void onSkuStatusChanged(String skuName)
    {
        HandlerRouter.getInstance().handleKey(skuName);
    }

    /**
     * Wraps handlePurchaseData so that any exception from it is printed rather than thrown back
     * into the billing facade.
     */
    @Override
    public void onSubscriptionPurchased(String jsonPurchaseStr)
    {
        Logger.info(TAG, StringDecoder.decode("", ""));

        try
        {
            handlePurchaseData(jsonPurchaseStr);
        }
        catch (Exception someException)
        {
            someException.printStackTrace();
        }
    }

    /**
     * Reads the SKU and the optional order from the purchase JSON. If a still-valid server record
     * covers the purchase, it tracks that record and returns without reporting. Otherwise it logs
     * a purchase event and sends the price, currency and raw JSON to the server.
     */
    private void handlePurchaseData(String jsonPurchaseStr)
    {
        Logger.info(TAG, StringDecoder.decode("", ""));
        Logger.info(TAG, StringDecoder.decode("", "") + jsonPurchaseStr);

        String skuName = null;
        String orderStr = null;

        try
        {
            JSONObject jsonObject = new JSONObject(jsonPurchaseStr);

            skuName = jsonObject.getString(StringDecoder.decode("", ""));

            if (jsonObject.has(StringDecoder.decode("", "")))
            {
                orderStr = jsonObject.getString(StringDecoder.decode("", ""));
            }

            // A purchase matching a still valid server item is only tracked
            if (itemsByOrderId != null)
            {
                if (!itemsByOrderId.isEmpty())
                {
                    // The lookup key is the string read first from the JSON, because the map's
                    // keys come from record orderIds set in cacheItems.
                    EntryBatch.EntryRecord cachedPurchase = itemsByOrderId
                            .get(skuName);

                    if (cachedPurchase != null)
                    {
                        // A record that has not expired yet counts as already granted, so the
                        // purchase is tracked again instead of reported.
                        if (cachedPurchase.expiresAt >= ServerTimeSync.getInstance()
                                .elapsedSinceSync())
                        {
                            Logger.info(TAG, StringDecoder.decode("", ""));
                            trackItem(cachedPurchase);
                            return;
                        }
                    }
                }
            }
        }
        catch (Exception someException)
        {
            // A parse failure is only printed, and the method goes on with whatever was read. The
            // report below is therefore still sent, possibly without a SKU.
            someException.printStackTrace();
        }

        // The purchase event is logged only when both the SKU and the order are present. Its
        // amounts are divided by 1E06 to turn micro-units into units, so 4990000 becomes 4.99.
        if (!TextUtils.isEmpty(skuName) && !TextUtils.isEmpty(orderStr))
        {
            BillingFacade.logPurchaseEvent(EventNames.PURCHASE, null,
                    skuName, StringDecoder.decode("", ""),
                    -1, orderStr,
                    BillingFacade.getCachedValue(skuName) / 1E06,
                    BillingFacade.getPurchaseInfo(skuName),
                    BillingFacade.getExpiryTime(skuName) / 1E06,
                    null, null);
        }

        // Counted for every purchase that reaches this point, before the request is attempted.
        Analytics.trackCountInternal(StringDecoder.decode("", ""), 1, true);

        ShippingPayload purchase = new ShippingPayload();

        ShippingPayload.Rate productPrice = new ShippingPayload.Rate();

        // Without a SKU, the rate and currency keep their defaults, and only the raw purchase JSON
        // is sent.
        if (!TextUtils.isEmpty(skuName))
        {
            productPrice.rate = BillingFacade.getCachedValue(skuName) / 1E06;
            productPrice.currency = BillingFacade.getPurchaseInfo(skuName);
        }

        purchase.charge = productPrice;
        // The rate object is already attached to the payload, so setting its label afterwards
        // still reaches the request.
        productPrice.label = jsonPurchaseStr;

        final String requestName = StringDecoder.decode("", "");

        // When send returns true, an extra counter is incremented. The response callback
        // increments a different counter only when the reply has code 0.
        if (ApiClient.getInstance().send(requestName, purchase,
                new ApiCallback()
                {
                    @Override
                    public void onResponse(ApiResponse response)
                    {
                        try
                        {
                            if (!TextUtils.isEmpty(response.body))
                            {
                                String jsonContent = response.body;
                                JSONObject jsonObjResponse = new JSONObject(jsonContent);

                                long codeVal = jsonObjResponse
                                        .optLong(StringDecoder.decode("", ""));

                                if (codeVal != 0)
                                {
                                    String messageStr = jsonObjResponse
                                            .optString(StringDecoder.decode("", ""));

                                    Logger.warn(StringDecoder.decode("", ""),
                                            messageStr);
                                }
                                else
                                {
                                    Analytics.trackCountInternal(StringDecoder.decode("", ""),
                                            1, true);
                                }
                            }
                        }
                        catch (Exception someException)
                        {
                        }
                    }
                }))
        {
            Analytics.trackCountInternal(StringDecoder.decode("", ""),
                    1, true);
        }
    }

    /**
     * Handles a purchase update only when it is non-null, not covered by a valid server record,
     * and its order id starts with a fixed prefix. The first SKU's micro-unit value is converted
     * by currency and reported to revenue and analytics when positive. A CrashReporter event with
     * the SKU info, currency and cached value is recorded whenever a SKU is present.
     */
    @Override
    public void onPurchaseUpdated(Purchase purchase, String cachedLabel)
    {
        if (purchase == null)
        {
            return;
        }

        try
        {
            // A purchase already covered by a still-valid server record, or one whose JSON cannot
            // be parsed, stops here.
            if (!isNewPurchase(purchase))
            {
                return;
            }

            final String orderId = purchase.getOrderId();

            if (!TextUtils.isEmpty(orderId))
            {
                if (orderId.startsWith(StringDecoder.decode("", "")))
                {
                    ArrayList<String> skuList = purchase.getSkus();
                    String skuName = "";

                    // Only the first SKU is used; a purchase with an empty SKU list keeps the
                    // empty name and skips all reporting below.
                    if (skuList.size() > 0)
                    {
                        skuName = skuList.get(0);
                    }

                    if (!TextUtils.isEmpty(skuName))
                    {
                        // The value from getRemainingTime(sku, true) is treated as a micro-unit
                        // price and divided by 1E06. AppUtils.convertValue then normalizes it for
                        // the currency code.
                        double itemPrice = BillingFacade.getRemainingTime(skuName, true)
                                / 1E06;

                        String currencyCode = BillingFacade.getPurchaseInfo(skuName);

                        double normalizedPrice = AppUtils.convertValue(currencyCode, itemPrice);

                        // A zero or negative price skips revenue reporting, but the CrashReporter
                        // event below is still recorded.
                        if (itemPrice > 0)
                        {
                            if (!TextUtils.isEmpty(purchase.getOrderId()))
                            {
                                new EventReporter().report(cachedLabel, normalizedPrice, orderId);
                            }

                            RevenueTracker.getInstance().logInAppPurchase(purchase, cachedLabel, skuName);

                            if (!TextUtils.isEmpty(purchase.getOrderId()))
                            {
                                if (AppFlags.isDebugMode())
                                {
                                    // Revenue goes to the second analytics tracker only in debug
                                    // mode.
                                    analytics2.AnalyticsTracker.getInstance().trackRevenue(cachedLabel, normalizedPrice);
                                }
                            }
                        }

                        // The event label defaults to one value and switches to another when
                        // cachedLabel equals a specific string.
                        String trackerLabel = StringDecoder.decode("", "");

                        if (TextUtils.equals(cachedLabel, StringDecoder.decode("", "")))
                        {
                            trackerLabel = StringDecoder.decode("", "");
                        }

                        // Has its own try block, so a failure in the event string or the reporter
                        // only prints and does not abort the method.
                        try
                        {
                            CrashReporter.trackEventWithValue(AppState.getApplication(),
                                    trackerLabel, BillingFacade.getSkuInfo(skuName)
                                            + StringDecoder.decode("", "")
                                            + currencyCode + StringDecoder.decode("", "")
                                            + BillingFacade.getCachedValue(skuName));
                        }
                        catch (Exception someException)
                        {
                            someException.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Exception someException)
        {
            someException.printStackTrace();
        }
    }

    /**
     * Forwards the purchase detail as the report data and the uuid as its signature field.
     */
    @Override
    public void onPurchase(String purchaseDetail, String uuid)
    {
        Logger.info(TAG, StringDecoder.decode("", ""));

        reportPurchase(purchaseDetail, uuid);
    }

    /**
     * Returns false when a still-valid server record exists for the order string read from the
     * purchase's original JSON, and tracks that record. Returns true when there is no such record.
     * Any parse failure also returns false, so the caller skips the purchase.
     */
    private boolean isNewPurchase(Purchase purchase)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());

            String orderStr = jsonObject.getString(StringDecoder.decode("", ""));

            if (itemsByOrderId != null)
            {
                if (!itemsByOrderId.isEmpty())
                {
                    EntryBatch.EntryRecord cachedPurchase = itemsByOrderId
                            .get(orderStr);

                    if (cachedPurchase != null)
                    {
                        if (cachedPurchase.expiresAt >= ServerTimeSync.getInstance()
                                .elapsedSinceSync())
                        {
                            Logger.info(TAG, StringDecoder.decode("", ""));
                            // trackItem appends to a list, so the same record can be added to
                            // pendingItems once per matching purchase update.
                            trackItem(cachedPurchase);
                            return false;
                        }
                    }
                }
            }

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Consumes a server item by numeric id. It skips ids already in the ignored set when checkSet
     * is true, rejects ids that are not numbers or are negative, and logs the removal. The id is
     * then added to the ignored set and persisted before the consume request is sent.
     */
    private void consumeItem(String id, boolean checkSet)
    {
        HashSet<String> ignoredPurchaseSet = loadIgnoredSet();

        if (checkSet)
        {
            if (ignoredPurchaseSet.contains(id))
            {
                return;
            }
        }

        long itemId = -1;

        try
        {
            // For example, "42" gives 42, while "abc" throws, is printed and leaves the -1 that
            // the next check rejects.
            itemId = Long.parseLong(id);
        }
        catch (Exception someException)
        {
            someException.printStackTrace();
        }

        if (itemId < 0)
        {
            Logger.warn(TAG, StringDecoder.decode("", ""));

            return;
        }

        // Runs before the request so the orderToCode entry for this id is used and then removed
        // here.
        reportRemoval(id, itemId);

        // The id is recorded as ignored whatever the server later replies. A failed request is
        // therefore not repeated by consumeIfNew, and later syncs skip the item.
        ignoredPurchaseSet.add(id);
        saveIgnoredSet(ignoredPurchaseSet);

        CounterPayload purchaseItem = new CounterPayload();
        purchaseItem.count = itemId;

        // The request body carries the id as its count. A non-zero reply code is only logged.
        ApiClient.getInstance().send(StringDecoder.decode("", ""), purchaseItem,
                new ApiCallback()
                {
                    @Override
                    public void onResponse(ApiResponse response)
                    {
                        try
                        {
                            if (!TextUtils.isEmpty(response.body))
                            {
                                String jsonContent = response.body;
                                JSONObject jsonObjResponse = new JSONObject(jsonContent);

                                long codeVal = jsonObjResponse
                                        .optLong(StringDecoder.decode("", ""));

                                if (codeVal != 0)
                                {
                                    String messageStr = jsonObjResponse
                                            .optString(StringDecoder.decode("", ""));

                                    Logger.warn(StringDecoder.decode("", ""),
                                            messageStr);
                                }
                            }
                        }
                        catch (Exception someException)
                        {
                        }
                    }
                });
    }

    /**
     * Finds the code and the orderId of a consumed item by scanning both mapping tables for the id
     * as a value; the first match wins. The REMOVE event is logged only when orderToCode has a
     * match. For example, with codeToOrder {c9→42} and orderToCode {p1→42}, id "42" gives code c9
     * and orderId p1, logs the event and removes p1.
     */
    private void reportRemoval(String id, long payloadVersion)
    {
        String skuName = "";
        String orderId = "";

        for (Map.Entry<String, String> entry : codeToOrder.entrySet())
        {
            String currentVal = entry.getValue();

            // The key found here is an item code, even though it is stored in skuName and passed
            // as the event's code argument.
            if (id.equals(currentVal))
            {
                skuName = entry.getKey();

                break;
            }
        }

        for (Map.Entry<String, String> entry : orderToCode.entrySet())
        {
            String currentVal = entry.getValue();

            if (id.equals(currentVal))
            {
                orderId = entry.getKey();

                BillingFacade.logPurchaseEvent(EventNames.REMOVE, null,
                        orderId, StringDecoder.decode("", ""),
                        payloadVersion, skuName,
                        BillingFacade.getCachedValue(orderId) / 1E06,
                        BillingFacade.getPurchaseInfo(orderId), 0, null, null);

                break;
            }
        }

        // Only orderToCode loses its entry; the codeToOrder entry for the same id stays.
        if (!TextUtils.isEmpty(orderId))
        {
            orderToCode.remove(orderId);
        }
    }

    /**
     * Handles a sync list. Type-1 items not in the ignored set become JSON grant objects, are
     * logged as GRANT and recorded in both mapping tables. Type-3 items remove a pending report by
     * the uuid nested in their payload, and other types are ignored. The array goes to
     * HandlerRouter.handleSource whenever the list is non-empty, even when every item was skipped.
     */
    private void handleSyncResponse(String jsonContent)
    {
        ItemBatch responseItems = new ListResponseParser<ItemBatch>().parseListResponse(jsonContent);

        if (responseItems != null)
        {
            if (responseItems.records != null)
            {
                if (!responseItems.records.isEmpty())
                {
                    Logger.info(TAG, StringDecoder.decode("", ""));

                    HashSet<String> ignoredPurchaseSet = loadIgnoredSet();

                    JSONArray jsonArray = new JSONArray();

                    for (ItemBatch.ItemRecord item : responseItems.records)
                    {
                        if (item.type == 1)
                        {
                            // The id is turned into a string so it matches the ids stored by
                            // consumeItem.
                            if (ignoredPurchaseSet.contains(item.id + ""))
                            {
                                Logger.info(TAG, StringDecoder.decode("", "") + item.id);
                                CrashReporter.recordIfChanged(StringDecoder.decode("", "") + item.id);

                                continue;
                            }

                            try
                            {
                                JSONObject itemValues = new JSONObject();

                                itemValues.put(StringDecoder.decode("", ""), item.orderId);
                                itemValues.put(StringDecoder.decode("", ""), item.id + "");
                                itemValues.put(StringDecoder.decode("", ""), item.code);
                                itemValues.put(StringDecoder.decode("", ""), item.label);

                                try
                                {
                                    // The payload is parsed and re-serialized as JSON, then
                                    // Base64-encoded without line breaks. If the payload is not
                                    // valid JSON, this field is left out and the object is still
                                    // added.
                                    itemValues.put(StringDecoder.decode("", ""), Base64.encodeToString(
                                            new JSONObject(item.payload).toString().getBytes(), Base64.NO_WRAP));
                                }
                                catch (Exception someException)
                                {
                                    someException.printStackTrace();
                                }

                                // If any earlier put fails, the object is dropped from the array.
                                // The GRANT event and the mappings below still happen because they
                                // sit outside this try block.
                                jsonArray.put(itemValues);
                            }
                            catch (Exception someException)
                            {
                            }

                            BillingFacade.logPurchaseEvent(EventNames.GRANT, null,
                                    item.orderId, StringDecoder.decode("", ""),
                                    item.id, item.code,
                                    BillingFacade.getCachedValue(item.orderId) / 1E06,
                                    BillingFacade.getPurchaseInfo(item.orderId), 0, null, null);

                            // A later item with the same orderId or code overwrites the earlier
                            // mapping.
                            orderToCode.put(item.orderId, item.id + "");
                            codeToOrder.put(item.code, item.id + "");
                        }
                        else if (item.type == 3)
                        {
                            Logger.info(TAG, StringDecoder.decode("", ""));

                            try
                            {
                                JSONObject jsonObject = new JSONObject(item.payload);

                                // A missing nested object throws and is printed, leaving
                                // pendingPurchases unchanged.
                                JSONObject jsonArg = jsonObject
                                        .getJSONObject(StringDecoder.decode("", ""));

                                String uuid = jsonArg
                                        .optString(StringDecoder.decode("", ""));

                                if (pendingPurchases != null)
                                {
                                    pendingPurchases.remove(uuid);
                                }
                            }
                            catch (Exception someException)
                            {
                                someException.printStackTrace();
                            }
                        }
                    }

                    Logger.info(TAG, StringDecoder.decode("", ""));

                    HandlerRouter.getInstance().handleSource(jsonArray.toString());
                }
            }
        }
    }

    /**
     * Handles an item list. Each record becomes a JSON object that includes its expiry, is cached
     * by orderId, is tracked if not expired, is logged as GRANT and is recorded in both mapping
     * tables. The array goes to HandlerRouter.handleTitle. Unlike handleSyncResponse, no record is
     * checked against the ignored set.
     */
    private void cacheItems(String jsonContent)
    {
        Logger.info(TAG, StringDecoder.decode("", ""));
        EntryBatch responseItems
                = new ItemsResponseParser<EntryBatch>().parseItems(jsonContent);

        if (responseItems != null)
        {
            if (responseItems.records != null)
            {
                if (!responseItems.records.isEmpty())
                {
                    Logger.info(TAG, StringDecoder.decode("", ""));

                    JSONArray jsonArray = new JSONArray();

                    for (EntryBatch.EntryRecord pendingPurchase : responseItems.records)
                    {
                        try
                        {
                            JSONObject itemValues = new JSONObject();

                            itemValues.put(StringDecoder.decode("", ""), pendingPurchase.orderId);
                            itemValues.put(StringDecoder.decode("", ""), pendingPurchase.id + "");
                            itemValues.put(StringDecoder.decode("", ""), pendingPurchase.code);
                            itemValues.put(StringDecoder.decode("", ""), pendingPurchase.expiresAt);
                            itemValues.put(StringDecoder.decode("", ""), pendingPurchase.label);

                            try
                            {
                                itemValues.put(StringDecoder.decode("", ""), Base64.encodeToString(
                                        new JSONObject(pendingPurchase.payload).toString().getBytes(), Base64.NO_WRAP));
                            }
                            catch (Exception someException)
                            {
                                someException.printStackTrace();
                            }

                            jsonArray.put(itemValues);
                        }
                        catch (Exception someException)
                        {
                        }

                        // A later record with the same orderId replaces the earlier one in the
                        // cache.
                        itemsByOrderId.put(pendingPurchase.orderId, pendingPurchase);

                        trackItem(pendingPurchase);
                        BillingFacade.logPurchaseEvent(EventNames.GRANT, null,
                                pendingPurchase.orderId, StringDecoder.decode("", ""),
                                pendingPurchase.id, pendingPurchase.code,
                                BillingFacade.getCachedValue(pendingPurchase.orderId) / 1E06,
                                BillingFacade.getPurchaseInfo(pendingPurchase.orderId), 0, null, null);

                        orderToCode.put(pendingPurchase.orderId, pendingPurchase.id + "");
                        codeToOrder.put(pendingPurchase.code, pendingPurchase.id + "");
                    }

                    Logger.info(TAG, StringDecoder.decode("", ""));

                    HandlerRouter.getInstance()
                            .handleTitle(jsonArray.toString());
                }
            }
        }
    }

    /**
     * Appends a record under a lock on the list, but only when its expiry is not before the synced
     * elapsed time; otherwise it only logs. For example, expiresAt 1000 is added at elapsed 999
     * and skipped at 1001. Null input is ignored.
     */
    private void trackItem(EntryBatch.EntryRecord pendingPurchase)
    {
        if (pendingPurchase != null)
        {
            synchronized (pendingItems)
            {
                if (pendingPurchase.expiresAt >= ServerTimeSync.getInstance()
                        .elapsedSinceSync())
                {
                    pendingItems.add(pendingPurchase);

                    Logger.debug(TAG, StringDecoder.decode("", "") + pendingPurchase.orderId);
                }
                else
                {
                    Logger.debug(TAG, StringDecoder.decode("", "") + pendingPurchase.orderId);
                }
            }
        }
    }

    /**
     * Public entry point that respects the ignored set, so repeated calls with the same id send
     * the consume request at most once.
     */
    public void consumeIfNew(String id)
    {
        consumeItem(id, true);
    }

    /**
     * Returns the value of the first config item whose detail productId equals the SKU. It
     * searches the secondary list for subscriptions and the primary list otherwise, and items
     * without detail are skipped. It returns -1 when there is no config, no list or no match.
     */
    private long findItemId(String skuNameValue, boolean itemIsSubscription)
    {
        long itemId = -1;

        if (config == null)
        {
            return itemId;
        }

        List<OptionsHolder.OptionItem> configItems = config.primary;

        if (itemIsSubscription)
        {
            configItems = config.secondary;
        }

        if (configItems != null)
        {
            if (configItems.size() > 0)
            {
                for (int configIndex = 0; configIndex < configItems.size(); configIndex++)
                {
                    OptionsHolder.OptionItem currentItem = configItems.get(configIndex);

                    if (currentItem.detail != null)
                    {
                        if (TextUtils.equals(currentItem.detail.productId,
                                skuNameValue))
                        {
                            itemId = currentItem.value;

                            break;
                        }
                    }
                }
            }
        }

        return itemId;
    }

    /**
     * Requests the product config with a payload naming two list entries. A reply with a non-empty
     * body is passed to applyConfig, and an empty reply is ignored without retry.
     */
    private void requestConfig()
    {
        ListPayload purchases = new ListPayload();

        List<String> itemList = new LinkedList<>();

        itemList.add(StringDecoder.decode("", ""));
        itemList.add(StringDecoder.decode("", ""));

        purchases.items = itemList;

        ApiClient.getInstance().send(StringDecoder.decode("", ""), purchases,
                new ApiCallback()
                {
                    @Override
                    public void onResponse(ApiResponse response)
                    {
                        if (!TextUtils.isEmpty(response.body))
                        {
                            applyConfig(response.body);
                        }
                    }
                });
    }

    /**
     * Parses the config reply and stops on a null parse, a non-zero code (logging its message) or
     * missing data. Otherwise it stores the config, builds the SKU arrays and loads them with the
     * account id set first, then restores purchases and resends pending reports.
     */
    private void applyConfig(String jsonContent)
    {
        ResponseParser<OptionsHolder.OptionGroup> responseParser
                = new ResponseParser<>();

        ServerResponse<OptionsHolder.OptionGroup> parsedResponse
                = responseParser.parseResponse(jsonContent);

        if (parsedResponse == null)
        {
            return;
        }

        if (parsedResponse.code != 0)
        {
            Logger.warn(TAG,
                    parsedResponse.message);

            return;
        }

        OptionsHolder.OptionGroup configOptions
                = parsedResponse.data;

        if (configOptions == null)
        {
            return;
        }

        // Replaced before the arrays are built, so findItemId and onReady use the new lists from
        // here on.
        config = configOptions;

        List<OptionsHolder.OptionItem> primaryItems = configOptions.primary;
        List<OptionsHolder.OptionItem> secondaryItems = configOptions.secondary;

        String[] skuList = null;
        String[] subList = null;

        if (primaryItems != null)
        {
            if (primaryItems.size() > 0)
            {
                // Each array has one slot per config item, and a slot stays null when that item
                // has no detail.
                skuList = new String[primaryItems.size()];

                for (int i = 0; i < primaryItems.size(); i++)
                {
                    if (primaryItems.get(i).detail != null)
                    {
                        skuList[i] = primaryItems.get(i).detail.productId;
                    }
                }
            }
        }

        if (secondaryItems != null)
        {
            if (secondaryItems.size() > 0)
            {
                subList = new String[secondaryItems.size()];

                for (int j = 0; j < secondaryItems.size(); j++)
                {
                    if (secondaryItems.get(j).detail != null)
                    {
                        subList[j] = secondaryItems.get(j).detail.productId;
                    }
                }
            }
        }

        // Both arrays are stored together, so an absent list replaces any earlier array with null.
        if ((skuList != null) || (subList != null))
        {
            productIds = skuList;
            subscriptionIds = subList;

            // Concatenating with an empty string turns the user id into a string whatever its
            // type.
            final String userId = "" + AccountManager.getInstance().getUserId();
            BillingFacade.setAccountId(userId);

            BillingFacade.loadSkus(skuList, subList);
        }

        // Runs for every applied config, even one with no SKUs, and comes before retryPending.
        BillingFacade.restorePurchases();

        retryPending();
    }

    /**
     * Reloads the last stored SKU arrays. It does nothing before a config with at least one list
     * has been applied.
     */
    public void applyProductIds()
    {
        if ((productIds != null) || (subscriptionIds != null))
        {
            BillingFacade.loadSkus(productIds, subscriptionIds);
        }
    }

    /**
     * Once billing is ready, builds one JSON object per configured product whose facade SKU info
     * is non-empty, using the facade's cached value, price, expiry and currency. Primary products
     * go to handleLabel and secondary products to handleExtra. The secondary objects also carry
     * the parsed purchase history, and each array is sent only when non-empty.
     */
    @Override
    public void onReady()
    {
        if (config != null)
        {
            if (config.primary != null)
            {
                JSONArray jsonArray = new JSONArray();

                for (OptionsHolder.OptionItem product : config.primary)
                {
                    String cachedValueDetail = null;

                    if (product.detail != null)
                    {
                        cachedValueDetail = BillingFacade
                                .getSkuInfo(product.detail.productId);
                    }

                    // Products the facade has no SKU info for are left out instead of being sent
                    // with empty fields.
                    if (TextUtils.isEmpty(cachedValueDetail))
                    {
                        continue;
                    }

                    try
                    {
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put(StringDecoder.decode("", ""), product.detail.productId);

                        jsonObject.put(StringDecoder.decode("", ""), cachedValueDetail);

                        jsonObject.put(StringDecoder.decode("", ""), BillingFacade
                                .getCachedValue(product.detail.productId));

                        jsonObject.put(StringDecoder.decode("", ""), BillingFacade.getSkuPrice(product.detail.productId));

                        jsonObject.put(StringDecoder.decode("", ""), BillingFacade
                                .getExpiryTime(product.detail.productId));

                        // The same fixed decoded value is written for every product.
                        jsonObject.put(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));

                        jsonObject.put(StringDecoder.decode("", ""),
                                BillingFacade.getPurchaseInfo(product.detail.productId));

                        jsonArray.put(jsonObject);
                    }
                    catch (Exception someException)
                    {
                    }
                }

                if (jsonArray.length() > 0)
                {
                    HandlerRouter.getInstance()
                            .handleLabel(jsonArray.toString());
                }
            }
            if (config.secondary != null)
            {
                JSONArray jsonArray = new JSONArray();

                for (OptionsHolder.OptionItem subscription : config.secondary)
                {
                    String cachedValueDetail = null;

                    if (subscription.detail != null)
                    {
                        cachedValueDetail = BillingFacade
                                .getSkuInfo(subscription.detail.productId);
                    }

                    if (TextUtils.isEmpty(cachedValueDetail))
                    {
                        continue;
                    }

                    try
                    {
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put(StringDecoder.decode("", ""), subscription.detail.productId);

                        jsonObject.put(StringDecoder.decode("", ""), cachedValueDetail);

                        jsonObject.put(StringDecoder.decode("", ""), BillingFacade
                                .getCachedValue(subscription.detail.productId));

                        jsonObject.put(StringDecoder.decode("", ""),
                                BillingFacade.getSkuPrice(subscription.detail.productId));

                        jsonObject.put(StringDecoder.decode("", ""),
                                BillingFacade
                                        .getExpiryTime(subscription.detail.productId));

                        jsonObject.put(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));

                        jsonObject.put(StringDecoder.decode("", ""),
                                BillingFacade.getPurchaseInfo(subscription.detail.productId));

                        // Adds the purchase history from the facade for this subscription,
                        // converted by parseItems.
                        jsonObject.put(StringDecoder.decode("", ""),
                                parseItems(BillingFacade
                                        .getPurchaseHistory(subscription.detail.productId)));

                        jsonArray.put(jsonObject);
                    }
                    catch (Exception someException)
                    {
                    }
                }

                if (jsonArray.length() > 0)
                {
                    HandlerRouter.getInstance()
                            .handleExtra(jsonArray.toString());
                }
            }
        }
    }

    /**
     * Splits the input on a decoded separator into a set, so duplicate ids collapse to one.
     * String.split treats the separator as a regular expression and drops trailing empty parts.
     */
    public static HashSet<String> splitToSet(String input)
    {
        HashSet<String> newSet = new HashSet<>();

        String[] items = input.split(StringDecoder.decode("", ""));

        for (String currentString : items)
        {
            newSet.add(currentString);
        }

        return newSet;
    }

    /**
     * Joins the set with a separator after each entry, then deletes one character at the
     * separator's last position to drop the trailing one. The only caller, saveIgnoredSet, is
     * reached from consumeItem right after an id has been added, so the set is never empty there.
     */
    public static String joinSet(HashSet<String> inputSet)
    {
        StringBuilder outputString = new StringBuilder();

        for (String uuid : inputSet)
        {
            outputString.append(uuid);
            outputString.append(StringDecoder.decode("", ""));
        }

        outputString.deleteCharAt(outputString.lastIndexOf(StringDecoder.decode("", "")));

        return outputString.toString();
    }

    /**
     * Merges persisted pending reports back into memory; the activity argument is not used.
     */
    public void restoreState(Activity activity)
    {
        loadPending();
    }

    /**
     * Persists the pending reports and empties the in-memory map.
     */
    public void saveState(Activity activity)
    {
        savePending();
    }

    /**
     * Resends every pending report. It iterates a copy because reportPurchase puts entries back
     * into pendingPurchases during the loop, and doing that while iterating the live map would
     * throw. Each report is removed from the live map first, and reportPurchase re-adds it under
     * its order string until a code-0 reply confirms it.
     */
    private void retryPending()
    {
        if (pendingPurchases != null)
        {
            if (!pendingPurchases.isEmpty())
            {
                HashMap<String, OrderPayload.OrderLine> pendingPurchasesMap = new HashMap<>(pendingPurchases);

                for (Iterator<Map.Entry<String, OrderPayload.OrderLine>> iter = pendingPurchasesMap.entrySet().iterator(); iter.hasNext();)
                {
                    Map.Entry<String, OrderPayload.OrderLine> entry = iter.next();

                    pendingPurchases.remove(entry.getKey());

                    OrderPayload.OrderLine purchase = entry.getValue();

                    Logger.info(TAG, StringDecoder.decode("", ""));
                    // The stored code holds the original purchase data and the note holds its
                    // signature, as set in reportPurchase.
                    reportPurchase(purchase.code, purchase.note);

                    iter.remove();
                }
            }
        }
    }

    /**
     * Builds an order line from the purchase data, signature and package name, and adds price and
     * currency when the data names a SKU. The line is stored as pending under its order string
     * before sending, so an unconfirmed report survives for retryPending. It is removed only on a
     * code-0 reply.
     */
    private void reportPurchase(final String data, final String signature)
    {
        Logger.info(TAG, StringDecoder.decode("", ""));
        Analytics.trackCountInternal(StringDecoder.decode("", ""),
                1, true);

        try
        {
            OrderPayload.OrderLine purchase = new OrderPayload.OrderLine();

            purchase.code = data;
            purchase.note = signature;

            purchase.label = AppState.getApplication().getPackageName();

            String orderStr = null;

            try
            {
                JSONObject jsonObject = new JSONObject(data);
                // optString with an empty default means missing fields yield empty strings rather
                // than exceptions.
                orderStr = jsonObject.optString(StringDecoder.decode("", ""), "");
                String skuName = jsonObject.optString(StringDecoder.decode("", ""), "");

                if (!TextUtils.isEmpty(skuName))
                {
                    purchase.price = BillingFacade.getCachedValue(skuName) / 1E06;
                    purchase.name = BillingFacade.getPurchaseInfo(skuName);
                }

                // Purchases without an order string are sent once but never kept for retry.
                if (!TextUtils.isEmpty(orderStr))
                {
                    pendingPurchases.put(orderStr, purchase);
                }
            }
            catch (Exception someException)
            {
                someException.printStackTrace();
            }

            OrderPayload newInAppPurchase = new OrderPayload();
            newInAppPurchase.detail = purchase;

            final String requestName = StringDecoder.decode("", "");

            // Copied into a final local because orderStr is reassigned, and the callback can only
            // capture variables that are effectively final.
            final String finalOrderId = orderStr;
            if (ApiClient.getInstance().send(requestName, newInAppPurchase,
                    new ApiCallback()
                    {
                        @Override
                        public void onResponse(ApiResponse response)
                        {
                            try
                            {
                                if (!TextUtils.isEmpty(response.body))
                                {
                                    String jsonContent = response.body;
                                    JSONObject jsonObjResponse = new JSONObject(jsonContent);

                                    long codeVal = jsonObjResponse.optLong(StringDecoder.decode("", ""));

                                    if (codeVal != 0)
                                    {
                                        String messageStr = jsonObjResponse
                                                .optString(StringDecoder.decode("", ""));

                                        Logger.warn(StringDecoder.decode("", ""),
                                                messageStr);
                                    }
                                    else
                                    {
                                        Analytics.trackCountInternal(StringDecoder.decode("", ""),
                                                1, true);

                                        // A non-zero code or an empty body leaves the entry
                                        // pending, so the next applied config resends it.
                                        if (!TextUtils.isEmpty(finalOrderId))
                                        {
                                            pendingPurchases.remove(finalOrderId);
                                        }
                                    }
                                }
                            }
                            catch (Exception someException)
                            {
                            }
                        }
                    }))
            {
                // Counted when send returns true, separately from the success counter in the
                // callback.
                Analytics.trackCountInternal(StringDecoder.decode("", ""),
                        1, true);
            }
        }
        catch (Exception someException)
        {
            someException.printStackTrace();
        }
    }
}
