/*
 * Abstract client for a single WebSocket URL built on OkHttp: connect opens a new socket,
 * disconnect cancels it, and send writes binary frames. OkHttp calls the listener on its own
 * threads; the listener logs each event and posts state changes and the abstract callbacks to the
 * main looper, so subclasses get onSocketOpened, onBinaryMessage, onSocketClosed and onSocketError
 * on the main thread. State goes to CONNECTING on connect, CONNECTED on open, and CLOSED on
 * closing, closed or disconnect; a failure leaves it unchanged.
 */
package websocket;

import android.os.Handler;
import android.os.Looper;

import app.analytics.Logger;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import util.StringDecoder;

public abstract class WebSocketClient {
    private final String logTag = StringDecoder.decode("", "");
    private WebSocket webSocket;
    private int state = ConnectionState.IDLE;
    private String url = "";

    /**
     * Created with the main looper when the object is built; all subclass callbacks are posted
     * through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every value has bit 6 set and differs in the low two bits: IDLE is 64, CONNECTING 65,
     * CONNECTED 66 and CLOSED 67.
     */
    public interface ConnectionState {
        int IDLE       = 1 << 6;
        int CONNECTING = 1 << 6 | 1;
        int CONNECTED  = 1 << 6 | 1 << 1;
        int CLOSED     = 1 << 6 | 1 << 1 | 1;
    }

public WebSocketClient(String str) {
        this.url = str;
    }

    private void setState(int newState) {
        state = newState;
    }

    public void connect() {
        // The previous socket is kept so it can be cancelled only after the new one has been
        // requested, which lets connect also serve as reconnect.
        WebSocket oldWebSocket = webSocket;
        setState(ConnectionState.CONNECTING);

        // A new OkHttp client is built on each connect, with a ping every 60 seconds and a
        // 15-second connect timeout.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .pingInterval(60, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        // The call returns at once; the outcome of the handshake arrives later through
        // socketListener.
        webSocket = okHttpClient.newWebSocket(request, socketListener);

        if (oldWebSocket != null) {
            oldWebSocket.cancel();
        }
    }

    public void disconnect() {
        // State becomes CLOSED only when a socket exists, and any exception from cancel is
        // swallowed; cancel drops the connection without a close handshake.
        WebSocket webSocket = this.webSocket;

        if (webSocket != null) {
            try {
                webSocket.cancel();
            } catch (Exception ignored) {}
            setState(ConnectionState.CLOSED);
        }
    }

    public boolean send(byte[] bArr) {
        try {
            // Returns false, without throwing, when connect has not yet been called, because the
            // null dereference is caught, and also when OkHttp refuses the frame.
            return this.webSocket.send(ByteString.of(bArr));
        } catch (Exception e) {
            return false;
        }
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    public abstract void onBinaryMessage(ByteBuffer byteBuffer);

    public abstract void onSocketClosed(int i, String str);

    public abstract void onSocketError(String str);

    public abstract void onSocketOpened();

    private final WebSocketListener socketListener = new WebSocketListener() {
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + reason);
            WebSocketClient.this.getMainHandler().post(new Runnable() {
                public void run() {
                    WebSocketClient.this.setState(ConnectionState.CLOSED);
                    WebSocketClient.this.onSocketClosed(code, reason);
                }
            });
        }

        // This handler also sets CLOSED and calls onSocketClosed, so one shutdown can reach
        // subclasses twice: once on closing and once on closed.
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + reason);
            WebSocketClient.this.getMainHandler().post(new Runnable() {
                public void run() {
                    WebSocketClient.this.setState(ConnectionState.CLOSED);
                    WebSocketClient.this.onSocketClosed(code, reason);
                }
            });
        }

        // Neither the throwable nor the response is passed on; subclasses receive only a fixed
        // message, and the state is left as it was.
        public void onFailure(WebSocket webSocket, Throwable th, Response response) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            WebSocketClient.this.getMainHandler().post(new Runnable() {
                public void run() {
                    WebSocketClient.this.onSocketError(StringDecoder.decode("", ""));
                }
            });
        }

        // Text frames are only logged and are never passed to subclasses.
        public void onMessage(WebSocket webSocket, String str) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Logger.log(StringDecoder.decode("", ""), str);
        }

        public void onOpen(WebSocket webSocket, Response response) {
            // Logs the URL and the handshake response message before posting the CONNECTED state
            // and onSocketOpened.
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url);
            Logger.log(StringDecoder.decode("", ""), response.message());
            WebSocketClient.this.getMainHandler().post(new Runnable() {
                public void run() {
                    WebSocketClient.this.setState(ConnectionState.CONNECTED);
                    WebSocketClient.this.onSocketOpened();
                }
            });
        }

        public void onMessage(WebSocket webSocket, final ByteString byteString) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            Logger.log(StringDecoder.decode("", ""), "" + byteString);
            WebSocketClient.this.getMainHandler().post(new Runnable() {
                public void run() {
                    // The payload is copied into a new byte array and wrapped, so the buffer
                    // subclasses receive is independent of the frame.
                    WebSocketClient.this.onBinaryMessage(ByteBuffer.wrap(byteString.toByteArray()));
                }
            });
        }
    };
}
