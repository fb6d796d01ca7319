/*
 * Holds the single WebSocket link. connect builds its topic list once from the RemoteConfig keys,
 * cancels any previous socket and asks WebSocketConnector for a new one. On success the socket is
 * stored and this listener attached. Every listener callback first checks that the event comes
 * from the current socket, so events from cancelled sockets are ignored. Traffic and lifecycle
 * events are forwarded to SocketEvents, and closes and failures are also posted on EventBus
 * channels 2 and 3. sendBytes and sendText write through whichever socket is current, returning
 * false when there is none.
 */
package app.constants;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.analytics.AppSession;

import app.analytics.Logger;

import app.ads2.AnalyticsTracker;

import app.device.DeviceInfo;

import app.startup.AppFlags;

import app.telemetry.CrashReporter;

import events.EventBus;

import config.remote.RemoteConfig;

import messaging.SocketEvents;

import net.elvilio.TrackedWebSocket;

import net.elvilio.WebSocketConnector;

import app.core.TrackingLimits;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import util.StringDecoder;

public class SocketClient extends WebSocketListener {

    /**
     * The decoded tag is shared by all of this class's log calls.
     */
    private final static String logTag = StringDecoder.decode("", "");
    /**
     * This is null between a cancel or close and the next successful connect. The listener
     * callbacks compare against it to discard stale events.
     */
    private TrackedWebSocket socket;
    private String sessionId = "";
    private static SocketClient instance;
    String[] topics;
    private boolean forceReconnect = false;
    /**
     * Set by requestReconnect and cleared on a successful connect. resolveId uses it when the
     * device id is empty.
     */
    private String pendingId = null;

    // Takes the last separated segment of the id, if it passes validation.
    private String parseId(String originalId) {
        String value = "";
        if (TextUtils.isEmpty(originalId)) {
            return value;
        }

        if (!TextUtils.isEmpty(originalId) && originalId.contains(StringDecoder.decode("", ""))) {
            // split treats its argument as a regular expression. The id needs at least two parts,
            // and only the last is kept if isHexByte accepts it; otherwise "" is returned.
            String[] parts = originalId.split(StringDecoder.decode("", ""));
            if (parts.length > 1) {
                String lastPart = parts[parts.length - 1];
                if (DeviceInfo.isHexByte(lastPart)) {
                    value = lastPart;
                }
            }

        }
        return value;
    }

    /**
     * Picks the id in priority order: the parsed device id, then pendingId, then
     * DeviceInfo.getHashSuffix. The local variable shadows the field, which this method does not
     * change.
     */
    private String resolveId() {
        String sessionId;
        String deviceId = AppSession.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            // A nonempty device id that fails parsing yields "" here, with no fallback to
            // pendingId.
            sessionId = parseId(deviceId);
            Logger.info(logTag, StringDecoder.decode("", "") + sessionId);
        } else {
            if (pendingId != null) {
                sessionId = pendingId;
                Logger.info(logTag, StringDecoder.decode("", "") + sessionId);
            } else {
                sessionId = DeviceInfo.getHashSuffix();
                Logger.info(logTag, StringDecoder.decode("", "") + sessionId);
            }
        }
        return sessionId;
    }

    private void clearSocket() {
        this.socket = null;
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void connect() {
        // The topics are computed only on the first call and cached, so later changes to the
        // RemoteConfig keys are not picked up.
        if (this.topics == null) {
            this.topics = new String[RemoteConfig.getInstance().getKeys().length];
            String requestNameSuffix = AppFlags.isCurrentVariant() ? StringDecoder.decode("", "")
                    : StringDecoder.decode("", "");
            for (int i = 0; i < this.topics.length; i++) {
                this.topics[i] = RemoteConfig.getInstance().getKeys()[i] + requestNameSuffix + StringDecoder.decode("", "");
                Logger.debug(logTag, this.topics[i]);
            }
        }
        TrackedWebSocket oldSocket = this.socket;
        // The field is nulled before the cancel, so callbacks from the old socket fail the socket
        // == ws check and cannot clear a newer one.
        this.socket = null;
        if (oldSocket != null) {
            oldSocket.cancelAndClear();
        }
        AnalyticsTracker.getInstance().reportForeground();
        TrackingLimits.getInstance().reset();
        WebSocketConnector.getInstance().connect(this.topics, new WebSocketConnector.Callback() {
            @Override
            public void onConnected(TrackedWebSocket ws, Response response) {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AnalyticsTracker.getInstance().reportResume();
                forceReconnect = false;
                pendingId = null;
                SocketClient.this.sessionId = ws.getUrl();
                // The socket must be stored before onOpen, whose current-socket check would
                // otherwise discard the open event.
                socket = ws;
                ws.addListener(SocketClient.this);
                onOpen(ws, response);
            }

            @Override
            public void onFailed() {
                // When socket is still null, the null == null check passes, so the failure runs
                // the normal close path and posts channel 2.
                onClosed(null, 0, "");
            }
        });

    }

    /**
     * This only sets flags and starts no connection. Both flags stay set until the next successful
     * connect clears them.
     */
    public void requestReconnect(String newId) {
        this.forceReconnect = true;
        this.pendingId = newId;
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        // Events from any socket other than the current one are dropped, including late closes of
        // cancelled sockets.
        if (socket != ws) return;
        clearSocket();
        Logger.debug(logTag, StringDecoder.decode("", "") + code + reason);
        SocketEvents.getInstance().onClosed(code, reason);
        EventBus.getInstance().post(2, null);
        CrashReporter.recordIfChanged(StringDecoder.decode("", "") + code + reason);
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        if (socket != ws) return;
        Logger.debug(logTag, StringDecoder.decode("", ""));
        ws.close(code, reason); // answer the server's close, so that onClosed follows
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, @Nullable Response response) {
        if (socket != ws) return;
        clearSocket();
        Logger.debug(logTag, StringDecoder.decode("", ""));
        SocketEvents.getInstance().onFailure(StringDecoder.decode("", ""));
        EventBus.getInstance().post(3, null);
        // If the throwable has no message, the text "null" is appended.
        CrashReporter.recordIfChanged(StringDecoder.decode("", "") + t.getMessage());
    }

    @Override
    public void onMessage(WebSocket ws, ByteString bytes) {
        if (socket != ws) return;
        SocketEvents.getInstance().onMessage(bytes);
    }

    @Override
    public void onOpen(WebSocket ws, okhttp3.Response response) {
        if (socket != ws) return;
        Logger.debug(logTag, StringDecoder.decode("", ""));
        SocketEvents.getInstance().onOpen();
    }

    public boolean sendBytes(byte[] data) {
        try {
            // The field is read once, so a close clearing it between the null check and the send
            // cannot cause a NullPointerException.
            TrackedWebSocket ws = socket;
            if (ws == null) return false;
            return ws.send(ByteString.of(data));
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Unlike sendBytes, exceptions from send propagate to the caller.
     */
    boolean sendText(String text) {
        WebSocket ws = socket;
        if (ws == null) return false;
        return ws.send(text);
    }

    /**
     * After a connect this holds the URL of the connected socket, and it stays "" until then.
     */
    public String getSessionId() {
        return this.sessionId;
    }


    public void heartbeat() {
        SocketEvents.getInstance().sendHeartbeat();
    }
}
