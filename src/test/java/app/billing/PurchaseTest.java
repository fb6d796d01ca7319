/*
 * Drives a whole purchase through the app under Robolectric. buyGem starts the session, sets up
 * billing against a GameServer, signs in as a guest so the device id comes from the server's
 * answer, then asks for "gem" with "promo" and returns everything the server received. The two
 * tests differ only in whether the billing flow is made to pay first. An unpaid flow must still
 * send the promo but never a purchase token. A paid one must carry the device id and the server's
 * order number 42.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.pubmatic.sdk.omsdk.POBMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.AnalyticsRun;
import app.constants.SessionManager;
import app.session.DeviceInfoManager;
import app.startup.AppState;
import events.EventBus;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseTest {
    /**
     * Collects the calls the billing code makes into the game. It is cleared just before the
     * purchase, so only the purchase's own calls are counted.
     */
    private final BillingRun.Game game = new BillingRun.Game();

    /** The game asks to buy "gem" with a promo; the server pre-orders it as order 42. What the server gets next. */
    private String buyGem(boolean paid) throws Exception {
        SessionManager.getInstance().initialize(); // as the SDK start does: takes bus 17
        GameServer server = BillingRun.setUp(RuntimeEnvironment.getApplication(), game);
        BillingRun.loadProducts(server);
        if (paid) {
            BillingClient.payNextFlow();
        }
        DeviceInfoManager.getInstance().deviceId = null; // none from an earlier test: the login gives it
        // The queued login answer carries the device id "dev-1", which the assertion below expects
        // to find in DeviceInfoManager.
        server.queueAnswer(null, "{\"\":{\"\":\"dev-1\"}}");
        Bundle guest = new Bundle();
        guest.putBoolean("", true);
        EventBus.getInstance().post(17, guest); // as the login screen's guest sign-in does
        // Lets the guest sign-in and its answer run through before the id is checked.
        BillingRun.idle(300);
        assertEquals("dev-1", DeviceInfoManager.getInstance().getId());
        // Gives the app a current activity that has gone through its full setup before the
        // purchase starts.
        AppState.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Drops the login traffic so that the returned text holds only what the purchase sends.
        server.clear();
        // Queues the pre-order answer numbered 42, which the paid test expects to see in the
        // profile field of the Play order.
        server.queueAnswer(null, "{\"\":{\"\":42}}");
        game.calls.clear();
        POBMonitor.cku("gem", "promo");
        // Returns what the server got while it waited after the purchase request.
        return AnalyticsRun.received(server, 500);
    }

    @Test
    public void unpaidFlowPreOrdersAndPostsNothing() throws Exception {
        String received = buyGem(false);
        assertTrue(received, received.contains("\"message\":\"promo\""));
        // With no purchase token in the traffic, no purchase was posted for verification.
        assertFalse(received, received.contains("purchaseToken"));
        assertTrue(game.calls.toString(), game.count("key") > 0);
    }

    @Test
    public void paidPurchaseIsPostedWithTheServersOrderForVerification() throws Exception {
        String received = buyGem(true);
        assertTrue(received, received.contains("\"message\":\"promo\""));
        // the Play order carries the device and the server's order number
        assertTrue(received, received.contains("\\\"obfuscatedAccountId\\\":\\\"dev-1\\\""));
        assertTrue(received, received.contains("\\\"obfuscatedProfileId\\\":\\\"42\\\""));
    }
}
