/*
 * Factory.connect cancels any active attempt, sorts the urls by rank and starts a new connector,
 * which builds one ConnectionSlot per url. reset decides when the whole attempt has failed, and
 * cancel stops the other sockets once one is kept. Listener passes a connection on, or closes it
 * if the attempt was cancelled meanwhile. The failed flag makes the caller hear onFailed at most
 * once.
 */
package net.elvilio;

import java.util.Arrays;
import java.util.Comparator;

import okhttp3.Response;

// Opens one socket to the first server url that answers: RaceConnector (all at once) the first time,
// SequentialConnector (best-ranked url first, the next ones after growing delays) once urls have ranks.
public abstract class WebSocketConnector {

    public interface Callback {
        void onConnected(TrackedWebSocket ws, Response response);

        void onFailed();
    }

    private static final Factory factory = new Factory();

    ConnectionSlot[] slots;
    boolean connected = false;
    ConnectionSlot current;
    final Listener callback;
    private final ConnectorParams params;
    private boolean cancelled = false;
    private boolean failed = false;

    WebSocketConnector(ConnectorParams params) {
        this.params = params;
        // Listener is an inner instance, so it reads this connector's cancelled flag and params.
        this.callback = new Listener();
    }

    public static Factory getInstance() {
        return factory;
    }

    public void start() {
        slots = new ConnectionSlot[params.urls.length];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ConnectionSlot(params.urls[i]);
        }
    }

    // After a slot closed or failed: when every url was tried and none is open or connecting, the attempt failed.
    void reset() {
        if (connected || failed || cancelled) {
            return;
        }
        for (ConnectionSlot slot : slots) {
            if (slot == null) {
                continue;
            }
            // A slot with no socket yet, or one still connecting, may still succeed, so the
            // attempt is not failed yet.
            if (slot.socket == null || slot.socket.getState() == TrackedWebSocket.SocketState.connecting) {
                return;
            }
        }
        failed = true;
        params.callback.onFailed();
    }

    void cancel() {
        cancelled = true;
        if (slots == null) {
            return;
        }
        for (ConnectionSlot slot : slots) {
            // The current slot's socket is spared, so the connection it holds stays open.
            if (slot != null && slot.socket != null && slot != current) {
                slot.socket.cancel();
            }
        }
    }

    abstract String name();

    class Listener {
        // No more attempts will be made by this connector.
        void done() {
            // Clears the factory's active connector only while it is still this one, so a newer
            // attempt is not forgotten.
            factory.finished(WebSocketConnector.this);
        }

        void onConnected(WebSocketConnector connector, TrackedWebSocket ws, Response response) {
            if (cancelled) {
                ws.cancel();
                return;
            }
            params.callback.onConnected(ws, response);
        }
    }

    public static class Factory {
        private WebSocketConnector active;

        public synchronized void connect(String[] urls, Callback callback) {
            if (active != null) {
                active.cancel();
            }
            // Sorted on a copy, highest rank first, with unranked urls counted as 0. The sort is
            // stable, so ties keep the given order. Example: ranks b=2 and c=-1 turn [a, b, c]
            // into [b, a, c].
            String[] ordered = urls.clone();
            boolean ranked;
            synchronized (ConnectionSlot.ranks) {
                // A rank recorded for any url switches every later connect to the sequential
                // connector.
                ranked = !ConnectionSlot.ranks.isEmpty();
                Arrays.sort(ordered, Comparator.comparingInt((String url) -> {
                    Integer rank = ConnectionSlot.ranks.get(url);
                    return rank != null ? -rank : 0;
                }));
            }
            ConnectorParams params = new ConnectorParams(ordered, callback);
            active = ranked ? new SequentialConnector(params) : new RaceConnector(params);
            active.start();
        }

        synchronized void finished(WebSocketConnector connector) {
            if (active == connector) {
                active = null;
            }
        }
    }
}
