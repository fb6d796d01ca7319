/*
 * Sets up the billing tests. Play's client is reset to sell GEM, the game is attached, the session
 * comes up through AnalyticsRun, and billing is wired in SdkInitializer's order. loadProducts
 * queues CONFIG as the server's next answer before triggering the ready report, so the product
 * request gets it. idle sleeps and pumps the main looper for at least the given wall-clock time,
 * so work posted meanwhile still runs.
 */
package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import app.analytics.AnalyticsRun;
import app.bridge.HandlerRouter;
import app.bridge.RecordingGame;
import app.constants.SessionManager;
import billing.BillingFacade;
import server.GameServer;

/** What the billing job tests share: billing set up as SdkInitializer does, on the session to the stand-in server. */
class BillingRun {
    static final String GEM = "{\"productId\":\"gem\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":"
            + "{\"formattedPrice\":\"$0.99\",\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}";
    // Every key the app reads from its server is a hidden string (""), so one key carries each value.
    static final String CONFIG = "{\"\":{\"\":[{\"\":{\"\":\"gem\"}}]}}";

    /** The game's side: notes the billing calls HandlerRouter hands it. */
    static class Game extends RecordingGame {
        @Override
        public boolean handleLabel(String value) {
            calls.add("label:" + value);
            return true;
        }

        @Override
        public boolean handleKey(String value) {
            calls.add("key:" + value);
            return true;
        }

        @Override
        public boolean handleSource(String value) {
            calls.add("source:" + value);
            return true;
        }
    }

    /** Play sells GEM; billing is set up as SdkInitializer does it; the session is up and idle. */
    static GameServer setUp(Application app, Game game) throws Exception {
        BillingClient.reset();
        BillingClient.addProduct(GEM);
        HandlerRouter.getInstance().setDelegate(game);
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        // The listeners are registered before BillingFacade.init and the callback after it,
        // matching SdkInitializer.
        PurchaseManager.getInstance().registerListeners();
        BillingFacade.init(app);
        PurchaseManager.getInstance().registerCallback();
        idle(100);
        return server;
    }

    /** The session's "ready" (bus 5, 37) asks the server for the product config, which is answered with CONFIG. */
    static void loadProducts(GameServer server) throws Exception {
        // Queued first, so the answer is waiting when reportFlags leads to the request.
        server.queueAnswer(null, CONFIG);
        SessionManager.getInstance().reportFlags();
        idle(300);
    }

    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // do-while runs at least one round even for 0 ms, and the final idle runs what was posted
        // during the last sleep. E.g. 100 ms gives about ten rounds of 10 ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
