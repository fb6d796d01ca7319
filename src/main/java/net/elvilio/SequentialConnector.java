/*
 * Opens slots one at a time on a main-looper timer and keeps the first socket to open. start runs
 * connectNext at once, and each run opens the next slot and schedules the one after it with a
 * growing delay. The first onOpen stops the timer, cancels and removes every other socket, and
 * schedules backoff for a winner that is not slot 0. It then signals done and passes the socket to
 * the callback.
 */
package net.elvilio;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import util.StringDecoder;

public class SequentialConnector extends WebSocketConnector {

    private Handler handler            = new Handler(Looper.getMainLooper());
    /**
     * Index of the slot that connectNext opens next; it stays at the last index once all slots
     * have started.
     */
    private int     nextIndex          = 0;

    SequentialConnector(ConnectorParams params) {
        super(params);
    }

    @Override
    public void start() {
        super.start();
        connectNext.run();
    }

    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            reset();
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable error, Response response) {
            reset();
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Only the first open is acted on.
            if (connected)
                return;

            connected = true;
            handler.removeCallbacks(connectNext);

            // keep the socket that opened first, cancel all other attempts
            for (int i = 0; i < slots.length; ++i) {
                ConnectionSlot slot = slots[i];
                if (slot != null && slot.socket != null) {
                    if (slot.socket == webSocket) {
                        current = slot;
                        if (slot.index != 0) {
                            // Example: index 1 gives 2 and index 2 gives 5; when slot 0 wins,
                            // nothing is scheduled.
                            slot.backoff.schedule(slot.index * 3 - 1);
                        }
                    }
                    else {
                        slot.socket.cancel();
                        slots[i] = null;
                    }
                }
            }

            callback.done();
            // Listeners are cleared only after done, so this listener stops hearing the winner's
            // close or failure once the callback owns the socket.
            if (webSocket instanceof TrackedWebSocket) {
                try {
                    ((TrackedWebSocket) webSocket).clearListeners();
                }
                catch(Exception ignored) {
                }
            }
            callback.onConnected(SequentialConnector.this, (TrackedWebSocket) webSocket, response);
        }
    };

    // opens one slot after another, each with a longer delay
    Runnable connectNext = new Runnable() {
        @Override
        public void run() {
            if (nextIndex > slots.length - 1)
                return;

            ConnectionSlot slot = slots[nextIndex];
            slot.index = nextIndex;
            slot.socket = new TrackedWebSocket(slot.url, listener);

            if (nextIndex >= slots.length - 1)
                return;
            nextIndex++;
            // Delays grow by a second per step: slot 0 opens at start, slot 1 after 2000 ms, and
            // slot 2 after a further 3000 ms.
            handler.postDelayed(connectNext, (nextIndex + 1) * 1000L);
        }
    };

    @Override
    String name() {
        return StringDecoder.decode("", "");
    }

}
