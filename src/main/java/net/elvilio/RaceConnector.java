/*
 * Opens a socket to every slot's URL at once and keeps whichever opens first. All sockets share
 * one listener. onOpen numbers sockets in the order they open and hands the first to the callback,
 * and every open, close or failure calls cancelPending. When few enough attempts remain,
 * cancelPending runs once to schedule backoffs, cancel every socket but the winner, and signal
 * done.
 */
package net.elvilio;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import util.StringDecoder;

public class RaceConnector extends WebSocketConnector {

    /**
     * Set once cancelPending has done its wrap-up, so later events cannot cancel sockets or call
     * done a second time.
     */
    private boolean finished  = false;
    private int nextOrder = 0;
    private int openCount = 0;

    RaceConnector(ConnectorParams params) {
        super(params);
    }

    private void cancelPending() {
        if (finished)
            return;

        int pending = 0;
        for (ConnectionSlot slot : slots) {
            if (slot.socket.getState() == TrackedWebSocket.SocketState.connecting)
                ++pending;
        }

        // finish once nothing is connecting, or at most one attempt is left after a success
        if (!(connected && pending <= 1) && pending != 0)
            return;

        // Example: with three slots and one socket open, wrap-up waits while two are still
        // connecting and runs once one or none is left.
        finished = true;

        for (ConnectionSlot slot : slots) {
            if (slot.order != 0 && slot.order != slots.length) {
                // order counts opens from 1. Slots that never opened (0) or opened last (order
                // equals slots.length) get no backoff. Example: three slots, winner with order 1
                // and openCount 1 gives 6 - 1 - 1 - 1 = 3.
                slot.backoff.schedule(slots.length * 2 - slot.order - openCount - 1);
            }
            if (slot != current) {
                slot.socket.cancel();

            }
        }

        callback.done();
    }

    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            cancelPending();
            reset();
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable error, @Nullable Response response) {
            cancelPending();
            reset();
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            for (int i = 0; i < slots.length; ++i) {
                ConnectionSlot slot = slots[i];
                if (slot == null || slot.socket == null || slot.socket != webSocket) {
                    continue;
                }

                ++openCount;
                // Later openers still get an order and raise openCount after a winner exists,
                // which changes the backoff values.
                slot.order = ++nextOrder;
                if (connected)
                    continue;

                connected = true;
                current = slot;
                // Emptying the winner's listener list stops this connector's listener from hearing
                // the winner's later close or failure.
                try {
                    ((TrackedWebSocket) webSocket).clearListeners();
                }
                catch(Exception ignored) {
                }

                callback.onConnected(RaceConnector.this, (TrackedWebSocket) webSocket, response);
            }

            cancelPending();
        }
    };

    @Override
    public void start() {
        super.start();
        for (ConnectionSlot slot : slots) {
            slot.socket = new TrackedWebSocket(slot.url, listener);
        }
    }

    @Override
    String name() {
        return StringDecoder.decode("", "");
    }
}
