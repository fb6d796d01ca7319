/*
 * Tests the socket session against GameServer. Before each test, connect clears the server, points
 * remote config at it, subscribes one listener to bus topics 5 and 16, starts a session and waits
 * for it to be done. The listener records each event as an "id:payload" string, so the tests can
 * assert on plain strings. The tests cover handshake events, heartbeats and pushes, requests
 * matched to their answers, and reconnecting after a server close, either after a delay or as soon
 * as the network comes back.
 */
package app.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.ActivityStack;
import app.payload.ContactPayload;
import app.startup.ConfigKeys;
import config.remote.RemoteConfig;
import events.EventBus;
import events.MessageListener;
import network.ApiClient;
import network.ApiResponse;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SocketSessionTest {

    /**
     * Each test instance starts its own GameServer, and connect clears it before use.
     */
    private final GameServer server = GameServer.start();
    private final List<Object> bus = new ArrayList<>();
    /**
     * An ApiResponse payload is flattened to its type followed by its body. Example: type onNotice
     * with body {"n":1} on topic 16 becomes "16:onNotice{"n":1}"; any other payload uses its
     * string form.
     */
    private final MessageListener listener = (id, payload) -> bus.add(id + ":" + (payload instanceof ApiResponse
            ? ((ApiResponse) payload).type + ((ApiResponse) payload).body : payload));

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round. It never
     * fails on timeout; the assertion after it does.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void connect() throws Exception {
        server.clear();
        ConfigKeys.defaultKeys = new String[]{server.url()};
        RemoteConfig.getInstance().refreshConfig();
        // The listener is subscribed before the session starts so that its first events are
        // recorded.
        EventBus.getInstance().subscribe(listener, 5);
        EventBus.getInstance().subscribe(listener, 16);
        SessionManager.getInstance().startSession();
        waitFor(() -> SessionManager.getInstance().isDone());
        assertTrue(SessionManager.getInstance().isDone());
    }

    @Test
    public void sessionHandshakesBeatsAndDeliversPushes() throws Exception {
        // Three session events on topic 5 must have arrived during connect.
        assertTrue(bus.contains("5:33") && bus.contains("5:35") && bus.contains("5:37"));
        waitFor(() -> server.heartbeats() > 0);
        assertTrue(server.heartbeats() > 0);

        server.push("onNotice", "{\"n\":1}");
        waitFor(() -> bus.contains("16:onNotice{\"n\":1}"));
        assertTrue(bus.contains("16:onNotice{\"n\":1}"));
    }

    @Test
    public void requestGetsItsAnswerById() throws Exception {
        ContactPayload payload = new ContactPayload();
        payload.email = "a@b.c";
        final List<String> answers = new ArrayList<>();
        // Only one answer is queued, yet both callbacks must fire; the second one's body is
        // expected to be "{}".
        server.queueAnswer("contact", "{\"code\":0,\"first\":1}");
        // send returns true while the session is up; after a close it returns false, as the
        // reconnect test shows.
        assertTrue(ApiClient.getInstance().send("contact", payload, r -> answers.add("1" + r.type + r.body)));
        // A null payload goes out with the body "{}".
        assertTrue(ApiClient.getInstance().send("contact", null, r -> answers.add("2" + r.body)));

        List<GameServer.Request> got = new ArrayList<>();
        // Takes requests until two "contact" ones have arrived or a wait of 5000 returns null.
        // Other routes are skipped.
        for (GameServer.Request r; got.size() < 2 && (r = server.takeRequest(5000)) != null; ) {
            if (r.route.equals("contact")) got.add(r); // the app sends its own requests once the session is up
        }
        assertEquals(2, got.size());
        assertEquals("a@b.c", new JSONObject(got.get(0).body).getString("email"));
        assertEquals("{}", got.get(1).body);
        waitFor(() -> answers.size() == 2);
        // Each callback tags its answer with 1 or 2, so the list shows that every answer went to
        // its own request.
        assertEquals(List.of("1contact{\"code\":0,\"first\":1}", "2{}"), answers);
    }

    @Test
    public void serverCloseLeadsToBackOffReconnect() throws Exception {
        // The activity is pushed onto ActivityStack for this test and removed at its end, so later
        // tests start without it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(activity);
        // The server closes the session with code 1000.
        server.close(1000, "bye");
        waitFor(() -> bus.contains("5:36"));
        assertTrue(bus.contains("5:36"));
        // While disconnected, send refuses the request and returns false.
        assertFalse(ApiClient.getInstance().send("x", null, r -> { }));

        // Advances the main looper clock by one second so that a delayed reconnect can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> SessionManager.getInstance().isDone());
        assertTrue(SessionManager.getInstance().isDone());
        // Exactly one open session shows that the reconnect did not leave extra sessions behind.
        assertEquals(1, server.openSessions());
        ActivityStack.getInstance().removeActivity(activity);
    }

    @Test
    public void networkComingBackReconnectsAtOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(activity);
        server.close(1000, "bye");
        waitFor(() -> bus.contains("5:36"));
        // Posts false and then true on topic 4 with no clock advance, unlike the delayed-reconnect
        // test.
        EventBus.getInstance().post(4, false);
        EventBus.getInstance().post(4, true);
        waitFor(() -> SessionManager.getInstance().isDone());
        assertTrue(SessionManager.getInstance().isDone());
        ActivityStack.getInstance().removeActivity(activity);
    }
}
