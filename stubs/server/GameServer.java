// Stand-in for the app's own game server (reached over the socket session): a WebSocket server on 127.0.0.1
// (okhttp mockwebserver) speaking the packet/message format of app/protocol, written from the client's side of it.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class GameServer {

    // packet types: handshake, heartbeat, data; message kinds: request, notify, response, push
    static final int HANDSHAKE = 1, HEARTBEAT = 3, DATA = 4;
    static final int REQUEST = 0, NOTIFY = 1, RESPONSE = 2, PUSH = 3;

    // A request or notice the server received.
    public static class Request {
        public final int id;
        public final String route;
        public final String body;

        Request(int id, String route, String body) {
            this.id = id;
            this.route = route;
            this.body = body;
        }
    }

    private static GameServer shared;

    private final MockWebServer server = new MockWebServer();
    private final List<WebSocket> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, Queue<String>> answers = new HashMap<>();
    private final Queue<String> anyAnswers = new ArrayDeque<>();
    private final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private final int heartbeatSeconds = 30;
    private volatile int heartbeats;

    // The one server of this JVM, started on first use (the app caches its server urls).
    public static synchronized GameServer start() {
        if (shared == null) {
            shared = new GameServer();
            try {
                shared.server.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest request) {
                        return new MockResponse().withWebSocketUpgrade(shared.new Session());
                    }
                });
                shared.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    // Answers the next request on this route (or, with route null, the next request on any route) with this body;
    // unqueued requests get "{}".
    public synchronized void queueAnswer(String route, String body) {
        if (route == null) {
            anyAnswers.add(body);
            return;
        }
        Queue<String> q = answers.get(route);
        if (q == null) {
            q = new ArrayDeque<>();
            answers.put(route, q);
        }
        q.add(body);
    }

    // The next request or notice received, or null after the timeout.
    public Request takeRequest(long timeoutMs) throws InterruptedException {
        return requests.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public int heartbeats() {
        return heartbeats;
    }

    public int openSessions() {
        return sessions.size();
    }

    public void push(String route, String body) {
        send(DATA, message(PUSH, 0, route, body));
    }

    // Closes every open session from the server's side.
    public void close(int code, String reason) {
        for (WebSocket ws : sessions) {
            ws.close(code, reason);
        }
        sessions.clear();
    }

    // Drops queued answers and received requests (between tests).
    public synchronized void clear() {
        answers.clear();
        anyAnswers.clear();
        requests.clear();
    }

    private void send(int type, byte[] body) {
        for (WebSocket ws : sessions) {
            ws.send(ByteString.of(packet(type, body)));
        }
    }

    private synchronized String answerFor(String route) {
        Queue<String> q = answers.get(route);
        if (q != null && !q.isEmpty()) {
            return q.poll();
        }
        return anyAnswers.isEmpty() ? "{}" : anyAnswers.poll();
    }

    static byte[] packet(int type, byte[] body) {
        byte[] out = new byte[4 + body.length];
        out[0] = (byte) type;
        out[1] = (byte) (body.length >> 16);
        out[2] = (byte) (body.length >> 8);
        out[3] = (byte) body.length;
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    static byte[] message(int kind, int id, String route, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(kind << 1);
        if (kind == REQUEST || kind == RESPONSE) {
            do {
                int b = id & 0x7f;
                id >>>= 7;
                out.write(id != 0 ? b | 0x80 : b);
            } while (id != 0);
        }
        if (kind != RESPONSE) {
            byte[] r = route.getBytes(StandardCharsets.UTF_8);
            out.write(r.length);
            out.write(r, 0, r.length);
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    class Session extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            sessions.add(ws);
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            byte[] p = bytes.toByteArray();
            int type = p[0];
            int length = (p[1] & 0xff) << 16 | (p[2] & 0xff) << 8 | (p[3] & 0xff);
            byte[] body = new byte[length];
            System.arraycopy(p, 4, body, 0, length);
            switch (type) {
                case HANDSHAKE:
                    String hello = "{\"code\":200,\"sys\":{\"heartbeat\":" + heartbeatSeconds + "}}";
                    ws.send(ByteString.of(packet(HANDSHAKE, hello.getBytes(StandardCharsets.UTF_8))));
                    break;
                case HEARTBEAT:
                    heartbeats++;
                    ws.send(ByteString.of(packet(HEARTBEAT, new byte[0])));
                    break;
                case DATA:
                    onData(ws, body);
                    break;
                default:
                    break;
            }
        }

        private void onData(WebSocket ws, byte[] m) {
            int pos = 0;
            int kind = (m[pos] >> 1) & 7;
            boolean shortRoute = (m[pos++] & 1) != 0;
            int id = 0;
            if (kind == REQUEST) {
                int shift = 0, b;
                do {
                    b = m[pos++] & 0xff;
                    id |= (b & 0x7f) << shift;
                    shift += 7;
                } while (b >= 0x80);
            }
            String route;
            if (shortRoute) {
                route = String.valueOf((m[pos] & 0xff) << 8 | (m[pos + 1] & 0xff));
                pos += 2;
            } else {
                int n = m[pos++] & 0xff;
                route = new String(m, pos, n, StandardCharsets.UTF_8);
                pos += n;
            }
            String body = new String(m, pos, m.length - pos, StandardCharsets.UTF_8);
            requests.add(new Request(id, route, body));
            if (kind == REQUEST) {
                ws.send(ByteString.of(packet(DATA, message(RESPONSE, id, null, answerFor(route)))));
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            sessions.remove(ws);
            ws.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sessions.remove(ws);
        }
    }
}
