/*
 * Tests BillingFacade on top of BillingClient. load resets the client, adds one product, sets
 * whether product details are supported, then initializes the facade with a recording listener and
 * loads "gem". It idles the main looper after each asynchronous step. The first test reads the
 * price, currency and micros to tell which form the facade used. The second launches an unpaid
 * flow and then a paid one on both paths and checks what reaches the listener.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Play's product details where it has them, else SKU details; on either, only a paid flow hands on a purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingPathTest {
    // one product in both of Play's forms, priced apart to tell which one the app read
    private static final String GEM = "{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$1.00\","
            + "\"price_amount_micros\":1000000,\"price_currency_code\":\"EUR\",\"oneTimePurchaseOfferDetails\":"
            + "{\"formattedPrice\":\"$0.99\",\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}";

    /**
     * Keeps the JSON of every purchase or subscription it is handed and counts status changes;
     * readiness and updates are ignored.
     */
    private static class Listener implements BillingListener {
        final List<String> purchases = new ArrayList<>();
        int statuses;

        @Override
        public void onReady() {
        }

        @Override
        public void onPurchase(String originalJson, String signature) {
            purchases.add(originalJson);
        }

        @Override
        public void onSkuStatusChanged(String sku) {
            statuses++;
        }

        @Override
        public void onPurchaseUpdated(Purchase purchase, String sku) {
        }

        @Override
        public void onSubscriptionPurchased(String json) {
            purchases.add(json);
        }
    }

    private static Listener load(boolean productDetails) {
        // Resets the client so that each load, including each pass of the loop below, starts from
        // nothing.
        BillingClient.reset();
        try {
            BillingClient.addProduct(GEM);
        } catch (Exception e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
        BillingClient.setFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS, productDetails);
        BillingFacade.init(RuntimeEnvironment.getApplication());
        Listener listener = new Listener();
        BillingFacade.setListener(listener);
        // Runs what init posted before products are loaded.
        shadowOf(Looper.getMainLooper()).idle();
        BillingFacade.loadSkus(new String[]{"gem"}, null);
        shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    @Test
    public void productDetailsWhereSupportedElseSkuDetails() {
        load(true);
        // $0.99 and USD exist only in the one-time offer details, so the product-details path was
        // read.
        assertEquals("$0.99", BillingFacade.getSkuInfo("gem"));
        assertEquals("USD", BillingFacade.getPurchaseInfo("gem"));
        load(false);
        assertEquals("$1.00", BillingFacade.getSkuInfo("gem"));
        // $1.00 and 1000000 micros come from the SKU fields, so the SKU-details path was read.
        assertEquals(1000000, BillingFacade.getCachedValue("gem"));
    }

    @Test
    public void onEitherPathOnlyAPaidFlowHandsOnAPurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (boolean productDetails : new boolean[]{true, false}) {
            Listener listener = load(productDetails);
            // The unpaid flow for order 42 must change the status once but hand on no purchase.
            BillingFacade.launchPurchase(activity, "gem", "dev-1", 42, "promo", null, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, listener.purchases.size());
            // The count is 1 on each pass because load builds a new listener each time.
            assertEquals(1, listener.statuses);

            // Pays only the next flow, the one for order 43.
            BillingClient.payNextFlow();
            BillingFacade.launchPurchase(activity, "gem", "dev-1", 43, "promo", null, null);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one purchase is handed on, and its profile field carries 43, the number
            // passed to launchPurchase.
            assertEquals(1, listener.purchases.size());
            assertTrue(listener.purchases.get(0), listener.purchases.get(0).contains("\"obfuscatedProfileId\":\"43\""));
        }
    }
}
