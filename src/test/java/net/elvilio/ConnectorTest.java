/*
 * Tests the two websocket connectors against a live GameServer and dead local ports. The shared
 * callback records either the URL of the socket that connects, which it then cancels, or "failed".
 * Results reach it on the main looper, so waitFor idles that looper while it polls. RaceConnector
 * tries every URL at once and reports only the one that opens, or a single failure when none does.
 * SequentialConnector tries the next URL two seconds of looper time after the previous one fails.
 */
package net.elvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Response;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    private final List<String> events = new ArrayList<>();
    private final WebSocketConnector.Callback callback = new WebSocketConnector.Callback() {
        @Override
        public void onConnected(TrackedWebSocket ws, Response response) {
            events.add(ws.getUrl());
            ws.cancel();
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }
    };

    /**
     * Binding port 0 picks a free port; closing it at once leaves nothing listening there, so a
     * connect to it is refused.
     */
    private static String deadUrl() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return "ws://127.0.0.1:" + port + "/";
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds; on a timeout it returns quietly and the
        // next assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void raceTakesTheUrlThatOpensAndFailsOnceWhenNoneDoes() throws Exception {
        String live = GameServer.start().url();
        new RaceConnector(new ConnectorParams(new String[]{deadUrl(), live}, callback)).start();
        waitFor(() -> !events.isEmpty());
        // The extra wait lets a second, late report reach events before the exact-list check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(live), events);

        events.clear();
        new RaceConnector(new ConnectorParams(new String[]{deadUrl(), deadUrl()}, callback)).start();
        waitFor(() -> !events.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void sequenceTriesTheNextUrlAfterTwoSeconds() throws Exception {
        String live = GameServer.start().url();
        SequentialConnector c = new SequentialConnector(new ConnectorParams(new String[]{deadUrl(), live}, callback));
        c.start();
        waitFor(() -> c.slots[0].socket.getState() == TrackedWebSocket.SocketState.failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);
        // The second slot has no socket yet, because no attempt starts before the delay.
        assertNull(c.slots[1].socket);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of(live), events);

        events.clear();
        SequentialConnector dead = new SequentialConnector(new ConnectorParams(new String[]{deadUrl(), deadUrl()}, callback));
        dead.start();
        waitFor(() -> dead.slots[0].socket.getState() == TrackedWebSocket.SocketState.failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
    }
}
