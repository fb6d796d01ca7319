/*
 * Drives a socket session through its SessionManager states. onOpen sends the handshake, and the
 * server's handshake answer makes the session ready and starts heartbeats. Data packets go on to
 * ApiClient or the event bus, and a kick or a closed or failed socket ends the session. Each
 * received message is unpacked inside one try block, so a malformed packet is logged and skipped.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.analytics.Logger;
import app.constants.SessionManager;
import app.constants.SocketClient;
import app.protocol.FrameEncoder;
import app.protocol.PacketCodec;
import events.EventBus;
import network.ApiClient;
import network.ApiResponse;
import okio.ByteString;

// Protocol of the socket session: handshake, heartbeats, data messages (answers to ApiClient, server pushes), kick.
// Each WebSocket message is one PacketCodec packet; a data packet's body is one FrameEncoder message.
public class SocketEvents {

    public static final int PACKET_HANDSHAKE = 1;
    public static final int PACKET_HANDSHAKE_ACK = 2;
    public static final int PACKET_HEARTBEAT = 3;
    public static final int PACKET_DATA = 4;
    public static final int PACKET_KICK = 5;

    public static final int MESSAGE_REQUEST = 0;
    public static final int MESSAGE_NOTIFY = 1;
    public static final int MESSAGE_RESPONSE = 2;
    public static final int MESSAGE_PUSH = 3;

    private static final String TAG = "SocketEvents";
    private static SocketEvents instance;

    /**
     * Bound to the main looper, so heartbeat sends run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Default interval in seconds, kept until a handshake announces a positive one.
     */
    private int heartbeatSeconds = 30;
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            sendHeartbeat();
        }
    };

    public static synchronized SocketEvents getInstance() {
        if (instance == null) {
            instance = new SocketEvents();
        }
        return instance;
    }

    public void onOpen() {
        SessionManager.getInstance().setState(SessionManager.STATE_HANDSHAKE);
        // The state is set before sending, so it is already handshake when the answer arrives; the
        // body carries an empty sys object.
        send(PACKET_HANDSHAKE, "{\"sys\":{}}".getBytes(StandardCharsets.UTF_8));
    }

    public void onClosed(int code, String reason) {
        sessionLost();
    }

    public void onFailure(String message) {
        sessionLost();
    }

    private void sessionLost() {
        ApiClient.getInstance().dropPending();
        // after a kick the session stays idle: no reconnect
        if (SessionManager.getInstance().getState() != SessionManager.STATE_IDLE) {
            SessionManager.getInstance().setState(SessionManager.STATE_LOST);
        }
    }

    public void onMessage(ByteString bytes) {
        try {
            PacketCodec.Packet packet = PacketCodec.unpack(bytes.toByteArray());
            // Heartbeat, handshake-ack and unknown packet types from the server are ignored.
            switch (packet.getType()) {
                case PACKET_HANDSHAKE:
                    onHandshake(new String(packet.getPayload(), StandardCharsets.UTF_8));
                    break;
                case PACKET_DATA:
                    onData(FrameEncoder.parseFrame(packet.getPayload()));
                    break;
                case PACKET_KICK:
                    // Pending requests are dropped here as well as on close, so no callback waits
                    // on a kicked session.
                    ApiClient.getInstance().dropPending();
                    SessionManager.getInstance().setState(SessionManager.STATE_IDLE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.warn(TAG, "bad packet", e);
        }
    }

    // The server's answer to the handshake: {"code":200,"sys":{"heartbeat":seconds,...}}; posted on bus 8 (server time).
    private void onHandshake(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // Any code but 200, including a missing one read as 0, marks the session lost and sends no
        // ack.
        if (json.optInt("code") != 200) {
            SessionManager.getInstance().setState(SessionManager.STATE_LOST);
            return;
        }
        JSONObject sys = json.optJSONObject("sys");
        // A missing or non-positive heartbeat keeps the previous interval, 30 seconds at first.
        if (sys != null && sys.optInt("heartbeat") > 0) {
            heartbeatSeconds = sys.optInt("heartbeat");
        }
        // Order matters: the ack goes out and the state becomes ready before sendHeartbeat checks
        // isDone.
        send(PACKET_HANDSHAKE_ACK, null);
        SessionManager.getInstance().setState(SessionManager.STATE_READY);
        EventBus.getInstance().post(8, new ApiResponse("", body));
        sendHeartbeat();
    }

    private void onData(FrameEncoder.Frame frame) {
        String body = new String(frame.getPayload(), StandardCharsets.UTF_8);
        // Request and notify frames from the server fall through both branches and are dropped.
        if (frame.getType() == MESSAGE_RESPONSE) {
            ApiClient.getInstance().onResponse(frame.getId(), body);
        } else if (frame.getType() == MESSAGE_PUSH) {
            // pushes go to both typed channels; their listeners pick theirs by type/action
            ApiResponse push = new ApiResponse(frame.getName(), body);
            EventBus.getInstance().post(9, push);
            EventBus.getInstance().post(16, push);
        }
    }

    // Sends a heartbeat while the session is up, and again every heartbeat interval.
    public void sendHeartbeat() {
        // Removing the pending run first keeps a single timer, however often this is called.
        handler.removeCallbacks(heartbeatTask);
        if (SessionManager.getInstance().isDone()) {
            send(PACKET_HEARTBEAT, null);
        }
        // Rescheduled even when nothing was sent. The 1000L keeps the product long, so 25 seconds
        // gives 25000 ms.
        handler.postDelayed(heartbeatTask, heartbeatSeconds * 1000L);
    }

    public boolean send(int type, byte[] body) {
        // Returns whether SocketClient accepted the packed bytes; a null body is handed to
        // PacketCodec as it is.
        return SocketClient.getInstance().sendBytes(PacketCodec.pack(type, body));
    }
}
