/*
 * Wraps an OkHttp WebSocket, acts as its listener, and relays each event to a list of registered
 * listeners by posting to MainThread's handler. It keeps a state code that the connectors read to
 * count attempts still connecting. It also records an analytics entry when the connection starts,
 * opens, closes or fails, with the time elapsed since construction. Construction starts the
 * connection at once; sends and close pass straight to the inner socket.
 */
package net.elvilio;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import threading.MainThread;
import util.StringDecoder;

public class TrackedWebSocket extends WebSocketListener implements WebSocket {

    /**
     * Only equality matters: RaceConnector compares getState() with connecting.
     */
    public interface SocketState {
        int connecting = 48;
        int open = 64;
        int closed = 80;
        int failed = 96;
    }

    private final String url;
    private final WebSocket socket;
    /**
     * Handler runnables read this list when they run, so clearing it silences events that are
     * already queued but have not yet run.
     */
    private final List<WebSocketListener> listeners = new LinkedList<>();
    private long startTime = 0L;
    /**
     * Written on the socket's callback thread for closed and failed, but inside a handler runnable
     * for open.
     */
    private int state;

    public TrackedWebSocket(String url, WebSocketListener listener) {
        this.url  = url;
        this.state = SocketState.connecting;

        addListener(listener);

        // Each wrapper builds its own client, which pings every 60 seconds and gives up connecting
        // after 15 seconds.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .pingInterval(60L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // startTime is taken just before the start record and the connect call, so later records
        // measure from the start of the connection.
        startTime = System.currentTimeMillis();
        Analytics.instance().record(StringDecoder.decode("", ""),
                url,
                0L,
                "");
        // Passing this as the OkHttp listener routes every socket event through the overrides
        // below.
        this.socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public int getState() {
        return this.state;
    }

    public void clearListeners() {
        try {
            listeners.clear();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Request request() {
        return null;
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    /**
     * Listeners are cleared before cancelling, so events the cancelled socket still reports reach
     * no listener; they still update state and analytics.
     */
    @Override
    public void cancel() {
        try {
            clearListeners();
            if (socket != null) {
                socket.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public long queueSize() {
        return 0L;
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    /**
     * The add is queued rather than done at once, and a listener already present is skipped, so
     * duplicates never accumulate. From the constructor it is queued before the socket exists,
     * ahead of any event posted later on the same handler.
     */
    public void addListener(final WebSocketListener listener) {

        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    return;
                }

                listeners.add(listener);
            }
        });
    }

    public String getUrl() {
        return url;
    }

    /**
     * Does the same as cancel.
     */
    public void cancelAndClear() {
        try {
            clearListeners();
            if (socket != null) {
                socket.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, final int code, final String reason) {
        // Set before posting, so a connector counting connecting sockets sees this one drop out
        // even before its listeners run.
        this.state = SocketState.closed;

        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener listener : listeners) {
                    listener.onClosed(TrackedWebSocket.this, code, reason);
                }
            }
        });

        Analytics.instance().record(StringDecoder.decode("", ""),
                url,
                (System.currentTimeMillis() - startTime),
                reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, final int code, final String reason) {
        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener listener : listeners) {
                    listener.onClosing(TrackedWebSocket.this, code, reason);
                }
            }
        });
    }

    @Override
    public void onFailure(WebSocket webSocket, final Throwable error, final Response response) {
        this.state = SocketState.failed;

        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener listener : listeners) {
                    listener.onFailure(TrackedWebSocket.this, error, response);
                }
            }
        });

        // Falls back to an empty reason only when error is null; a null message from getMessage is
        // passed on as null.
        String reason = "";
        if (error != null) {
            reason = error.getMessage();
        }

        Analytics.instance().record(StringDecoder.decode("", ""),
                url,
                (System.currentTimeMillis() - startTime),
                reason);
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener listener : listeners) {
                    listener.onMessage(TrackedWebSocket.this, text);
                }
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, final ByteString bytes) {
        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener listener : listeners) {
                    listener.onMessage(TrackedWebSocket.this, bytes);
                }
            }
        });
    }

    @Override
    public void onOpen(WebSocket webSocket, final Response response) {
        // notify the registered listeners through the shared handler
        MainThread.handler().post(new Runnable() {
            @Override
            public void run() {
                // open from the time the listeners hear it (connectors count sockets still connecting)
                state = SocketState.open;
                for (WebSocketListener listener : listeners) {
                    listener.onOpen(TrackedWebSocket.this, response);
                }
            }
        });

        // Recorded immediately, while the state changes to open only when the posted runnable
        // runs.
        Analytics.instance().record(StringDecoder.decode("", ""),
                url,
                (System.currentTimeMillis() - startTime),
                "");
    }
}
