/*
 * Checks billing from two ends. A full SdkBootstrap start must leave POBMonitor.cgb true after 100
 * ms of idling. With BillingRun's setup, the server's product config must bring the GEM price data
 * Play gave to the game.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pubmatic.sdk.omsdk.POBMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.SdkBootstrap;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductListTest {

    @Test
    public void appStartConnectsPlayAndTellsTheGameBillingIsReady() throws Exception {
        SdkBootstrap.getInstance().init(RuntimeEnvironment.getApplication());
        BillingRun.idle(100);
        assertTrue(POBMonitor.cgb());
    }

    @Test
    public void serverConfigBringsPlaysPricesToTheGame() throws Exception {
        BillingRun.Game game = new BillingRun.Game();
        GameServer server = BillingRun.setUp(RuntimeEnvironment.getApplication(), game);
        BillingRun.loadProducts(server);

        // Takes the oldest request still held after setup, with a timeout of 100, and it must be
        // the product query caused by the config.
        GameServer.Request asked = server.takeRequest(100);
        assertEquals("{\"items\":[\"\",\"\"]}", asked.body);
        // each row's keys are one hidden string, so a row keeps its last value: the currency Play gave
        assertTrue(game.calls.toString(), game.calls.contains("label:[{\"\":\"USD\"}]"));
        // Besides the label, the game must also have had at least one "extra" call.
        assertTrue(game.calls.toString(), game.count("extra") > 0);
    }
}
