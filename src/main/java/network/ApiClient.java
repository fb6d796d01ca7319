/*
 * Turns a route and payload into a request frame: toJson maps the payload to JSON, FrameEncoder
 * wraps it, and SocketEvents sends it as a data packet. Requests that expect an answer get an
 * increasing id and a Pending entry. onResponse takes the entry back by id, and dropPending
 * forgets all entries when the session ends. The counter and the map are guarded by the instance
 * lock.
 */
package network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.analytics.Logger;
import app.constants.SessionManager;
import app.protocol.FrameEncoder;
import callback.ApiCallback;
import messaging.SocketEvents;

// Requests to the app's server over the socket session. The payload's public fields go as a JSON body;
// the answer comes back with the request's id and reaches the callback on the main thread.
public class ApiClient {

    private static final String TAG = "ApiClient";
    private static ApiClient instance;

    private int lastId = 0;
    /**
     * An entry lives until its answer arrives, its send fails or the session ends; an answer for
     * an unknown id is ignored.
     */
    private final Map<Integer, Pending> pending = new HashMap<>();

    private static class Pending {
        final String route;
        final ApiCallback callback;

        Pending(String route, ApiCallback callback) {
            this.route = route;
            this.callback = callback;
        }
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public boolean send(String route, Object payload, ApiCallback callback) {
        return request(route, payload, callback, false);
    }

    public boolean post(String route, Object payload, ApiCallback callback, boolean notify) {
        return request(route, payload, callback, notify);
    }

    // notify: sent as a notice the server does not answer. False when the session is not up or the send failed.
    public boolean request(String route, Object payload, ApiCallback callback, boolean notify) {
        // Nothing is built or queued while SessionManager does not report isDone.
        if (!SessionManager.getInstance().isDone()) {
            return false;
        }
        int id = 0;
        try {
            byte[] body = toJson(payload).toString().getBytes(StandardCharsets.UTF_8);
            synchronized (this) {
                // Notices keep id 0 and get no entry. A request's entry is stored before sending,
                // so an answer cannot arrive ahead of it.
                if (!notify) {
                    id = ++lastId;
                    pending.put(id, new Pending(route, callback));
                }
            }
            byte[] frame = FrameEncoder.encodeFrame(id, notify ? SocketEvents.MESSAGE_NOTIFY : SocketEvents.MESSAGE_REQUEST,
                    0, route, body);
            if (SocketEvents.getInstance().send(SocketEvents.PACKET_DATA, frame)) {
                return true;
            }
        } catch (Exception e) {
            Logger.warn(TAG, "not sent: " + route, e);
        }
        // Reached on a failed send or an exception; the entry is taken back so no callback is left
        // waiting. For notices and early exceptions the id is 0, and since request ids start at 1
        // nothing is removed.
        synchronized (this) {
            pending.remove(id);
        }
        return false;
    }

    // An answer from the server (on the main thread, where the socket delivers).
    public void onResponse(int id, String body) {
        Pending p;
        synchronized (this) {
            p = pending.remove(id);
        }
        // The callback gets the route stored at send time together with the answer's body; a null
        // callback just clears the entry.
        if (p != null && p.callback != null) {
            p.callback.onResponse(new ApiResponse(p.route, body));
        }
    }

    // The session ended: its requests get no answer.
    public synchronized void dropPending() {
        pending.clear();
    }

    /**
     * Example: an object with public fields name="a", count=2 and tag=null becomes
     * {"name":"a","count":2}. Null fields are left out, while a null top-level value or collection
     * element becomes an empty object.
     */
    static Object toJson(Object value) throws Exception {
        if (value == null) {
            return new JSONObject();
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String
                || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            // Keys go through String.valueOf, so a null key becomes the text null.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJson(Array.get(value, i)));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        // getFields reads only public fields, inherited ones included; static fields are skipped.
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object fieldValue = field.get(value);
            if (fieldValue != null) {
                json.put(field.getName(), toJson(fieldValue));
            }
        }
        return json;
    }
}
