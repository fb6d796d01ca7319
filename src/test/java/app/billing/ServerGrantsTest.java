/*
 * Tests both directions in which granted items travel between billing, the server and the game. A
 * purchase already owned on Play when products load is sent to the server. A server push is handed
 * to the game, and the game's consume call then reaches the server with a count of one.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.pubmatic.sdk.omsdk.POBMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.AnalyticsRun;
import server.GameServer;

/** Restore, the server's grants and the game's consume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerGrantsTest {
    private final BillingRun.Game game = new BillingRun.Game();

    @Test
    public void ownedPurchasesAreRestoredToTheServer() throws Exception {
        GameServer server = BillingRun.setUp(RuntimeEnvironment.getApplication(), game);
        // The purchase is registered before products load, so the load finds it already owned; a
        // purchaseState of 0 marks it as purchased.
        BillingClient.addPurchase("{\"orderId\":\"GPA.owned\",\"productId\":\"gem\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"t1\"}", "sig");
        BillingRun.loadProducts(server);
        String received = AnalyticsRun.received(server, 300);
        assertTrue(received, received.contains("GPA.owned"));
    }

    @Test
    public void grantReachesTheGameAndItsConsumeTheServer() throws Exception {
        GameServer server = BillingRun.setUp(RuntimeEnvironment.getApplication(), game);
        // a grant (type 1) of item 1; each record's keys are one hidden string
        server.push("", "{\"\":[{\"\":1}]}");
        BillingRun.idle(300);
        // The item id reaches the game as the string "1", although the push sent the number 1.
        assertTrue(game.calls.toString(), game.calls.contains("source:[{\"\":\"1\"}]"));

        // Drops the grant traffic so that only the consume's message is checked.
        server.clear();
        POBMonitor.asfwq("1");
        String received = AnalyticsRun.received(server, 300);
        assertTrue(received, received.contains("{\"count\":1}"));
    }
}
