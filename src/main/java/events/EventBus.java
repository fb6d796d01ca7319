/*
 * Keeps listeners per integer id in a map guarded by the instance lock; post moves to the main
 * thread when needed and delivers to a copy of that id's list.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The app's one message bus: post(id, payload) reaches onMsg of every listener of that id, on the main thread.
public class EventBus {

    /**
     * Made lazily under the class lock on first getInstance, so callers share one instance per
     * process.
     */
    private static EventBus instance;
    private final Map<Integer, List<MessageListener>> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected EventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void subscribe(MessageListener listener, int id) {
        List<MessageListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        // Duplicates are dropped per id, but one listener may be under several ids.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void register(MessageListener listener, int id) {
        subscribe(listener, id);
    }

    /**
     * Removes the listener under every id; lists left empty stay in the map.
     */
    public synchronized void unsubscribe(MessageListener listener) {
        for (List<MessageListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void unregister(MessageListener listener) {
        unsubscribe(listener);
    }

    public void post(final int id, final Object payload) {
        // Off the main thread the call re-posts itself through the main Handler and returns at
        // once, so delivery happens later, on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(id, payload);
                }
            });
            return;
        }
        List<MessageListener> targets;
        synchronized (this) {
            List<MessageListener> list = listeners.get(id);
            if (list == null) {
                return;
            }
            // Listeners run outside the lock on this copy, so one may subscribe or unsubscribe
            // during delivery; one removed mid-delivery still gets this message.
            targets = new ArrayList<>(list);
        }
        for (MessageListener listener : targets) {
            listener.onMsg(id, payload);
        }
    }
}
