/*
 * EventBus and MessageBus share one set of listeners. A listener added through either bus is
 * reached by a post on either bus, only for its own id. It is called once even when it was added
 * twice, and always on the main looper. Removing it through either method of either bus stops
 * delivery.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postReachesListenersOfItsIdOnceOnTheMainThread() throws Exception {
        final List<String> got = new ArrayList<>();
        MessageListener a = new MessageListener() {
            @Override
            public void onMsg(int id, Object payload) {
                got.add("a" + id + payload + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        MessageListener b = (id, payload) -> got.add("b" + id + payload);
        EventBus.getInstance().subscribe(a, 41);
        // a is added a second time for 41, yet each post reaches it once.
        EventBus.getInstance().register(a, 41);
        MessageBus.getInstance().register(b, 42);

        MessageBus.getInstance().post(41, "x");
        EventBus.getInstance().post(42, "y");
        assertEquals(List.of("a41xtrue", "b42y"), got);

        Thread t = new Thread(() -> EventBus.getInstance().post(41, "z"));
        t.start();
        t.join();
        // A post from another thread is queued on the main looper, so nothing arrives until idle()
        // runs it.
        assertEquals(2, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a41ztrue", got.get(2));

        EventBus.getInstance().unregister(a);
        MessageBus.getInstance().unsubscribe(b);
        EventBus.getInstance().post(41, "w");
        EventBus.getInstance().post(42, "w");
        assertEquals(3, got.size());
    }
}
